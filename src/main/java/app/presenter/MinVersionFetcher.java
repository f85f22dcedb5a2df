/*
 * Fetches the minimum supported app version synchronously and parses the JSON body into a
 * MinVersion with Gson. A 401 response becomes an AuthenticationException, and any other failure
 * returns null.
 */
package app.presenter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.AuthenticationException;
import fenbevia.co.in.sensephone.model.MinVersion;

import network.RemoteDataSource;

public class MinVersionFetcher {

    RemoteDataSource api;

    public MinVersionFetcher(RemoteDataSource api) {
        this.api = api;
    }


    /**
     * Blocks the calling thread until the response body has been read and parsed.
     */
    public MinVersion fetchMinVersion() throws AuthenticationException {
        //Call the api synchronously

        try {

                // The platform argument is the fixed string "android".
                Response resp = api.getApi().getMinimumAndroidVersionSync("android");
                InputStream responseStream = resp.getBody().in();
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                Type type = new com.google.gson.reflect.TypeToken<MinVersion>() {
                }.getType();
                return gson.fromJson(new InputStreamReader(responseStream), type);

        } catch (Exception e) {
            // Every exception lands here, including Gson parse errors and IO errors while reading
            // the body. Only a RetrofitError carrying status 401 is turned into an
            // AuthenticationException.
            if (e instanceof RetrofitError) {
                RetrofitError error = (RetrofitError) e;
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    throw new AuthenticationException("foo");
                }
            }
        }
        // Reached for every failure other than 401, so callers must handle null.
        return null;
    }

}
