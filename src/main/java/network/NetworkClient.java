/*
 * The constructor builds one Retrofit instance with Gson for JSON bodies and main-thread
 * callbacks. It then creates the API proxy that the getter hands out for every call.
 */
package network;

import fenbevia.co.in.sensephone.model.chatgptApi.OpenAIRequest;
import fenbevia.co.in.sensephone.model.chatgptApi.OpenAIResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * HTTP client of the outside reading service that reads an odometer photo (a chat completion API):
 * the base address is given by whoever builds the client (a missing trailing slash is added).
 * Replies are delivered on the main thread, as Retrofit does on a device.
 */
public class NetworkClient {

    /** The chat completion call: the request carries the prompt and the photo as a data URL. */
    public interface OpenAIApi {
        /**
         * A relative path, so it resolves under the base address; for a base ending in /api the
         * call goes to /api/v1/chat/completions.
         */
        @POST("v1/chat/completions")
        Call<OpenAIResponse> getChatCompletion(@Body OpenAIRequest request);
    }

    private final OpenAIApi openAIApi;

    public NetworkClient(String baseUrl) {
        // Retrofit's builder rejects a base URL whose path does not end in a slash, so one is
        // appended when missing. The main-thread handler's post method serves as the executor that
        // delivers replies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        // The proxy is created once here and reused for every request.
        openAIApi = retrofit.create(OpenAIApi.class);
    }

    public OpenAIApi getOpenAIApi() {
        return openAIApi;
    }
}
