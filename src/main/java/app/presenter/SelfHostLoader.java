/*
 * Downloads JSON from a given URL and parses it into a SelfHostResponse, returning null when
 * anything fails.
 */
package app.presenter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import network.RemoteDataSource;

import fenbevia.co.in.sensephone.model.SelfHostResponse;

public class SelfHostLoader {

    RemoteDataSource api;

    public SelfHostLoader(RemoteDataSource api) {
        this.api = api;
    }

    /**
     * Blocks on the network call. Any exception from the request, the stream or Gson parsing
     * becomes null, and an empty body also makes Gson return null, so callers must treat null as
     * failure.
     */
    public SelfHostResponse fetchSelfHost(String url) {
        try {
            InputStream inputStream = api.getService().getSelfHost(url).getBody().in();
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
            Type type = new com.google.gson.reflect.TypeToken<SelfHostResponse>() {}.getType();
            return gson.fromJson(new InputStreamReader(inputStream), type);
        } catch (Exception e) {
            return null;
        }
    }
}
