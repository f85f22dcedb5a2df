package fenbevia.co.in.sensephone.ui_ocr;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import retrofit2.Response;

import network.NetworkClient;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.chatgptApi.OpenAIRequest;
import fenbevia.co.in.sensephone.model.chatgptApi.OpenAIResponse;

/**
 * Sends an odometer photo to a chat completion API and exposes the reply, loading state and errors
 * as observable data.
 */
public class OdometerViewModel extends AndroidViewModel {

    private final MutableLiveData<String> readingResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<SidCameraX.PhotoResult> photoLiveData = new MutableLiveData<>();
    public LiveData<SidCameraX.PhotoResult> capturedPhoto = photoLiveData;

    NetworkClient apiProvider;

    /**
     * Constructor for the ViewModel. Injects the NetworkClient API provider using the application component.
     * @param application The application instance, used for accessing the dependency injection component.
     */
    public OdometerViewModel(@NonNull Application application) {
        super(application);

        ((ApplicationClass) application).getAppComponent().injectOdometerViewModel(this);
    }

    /**
     * Returns the LiveData object containing error messages that can be observed by UI components.
     * @return The LiveData containing error messages.
     */
    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the LiveData object containing the odometer reading result that can be observed by UI components.
     * @return The LiveData containing the odometer reading result.
     */
    public LiveData<String> getReading() {
        return readingResult;
    }

    /**
     * Returns the LiveData object containing the loading state, used to show loading progress in the UI.
     * @return The LiveData containing the loading state.
     */
    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    /**
     * Converts a Bitmap image into a Base64 encoded string.
     * @param bitmap The Bitmap image to encode.
     * @return The Base64 encoded string representation of the Bitmap.
     */
    private String encodeBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG at quality 90, encoded with NO_WRAP so the string has no line breaks, since it is
        // embedded in a data URL.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        String s = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        return s;
    }

    /**
     * Requests odometer reading from OpenAI's gpt-4o model using an image passed as a Bitmap. The function sends the image as a Base64-encoded JPEG along with a detailed prompt.
     * @param bitmap The odometer image to be processed.
     */
    public void requestReading(Bitmap bitmap) {
        // Post-style setters are used here, so the updates may be delivered later on the main
        // thread.
        loadingState.postValue(true); // show loader
        // Any earlier error is cleared before a new request starts.
        errorMessage.postValue(null);

        // The image is sent inline as a data URL rather than uploaded separately.
        String fullDataUrl = "data:image/jpeg;base64," + encodeBase64(bitmap);

        OpenAIRequest.Content content1 = new OpenAIRequest.Content();
        content1.type = "text";

        // The prompt fixes the reply format the caller must parse: an integer reading plus
        // per-digit confidences, or an invalid-image message.
        content1.text = "Check if the image shows a vehicle's odometer from any type of vehicle, such as a car, motorcycle, or scooter. " +
                "If no odometer or trip meter is visible at all, return only: 'Invalid image. Please upload a valid odometer photo.'. " +
                "If the image clearly shows a digital odometer, extract the numeric reading. " +
                "If the reading includes a decimal point, ignore the decimal and everything after it. " +
                "Return only the integer part of the reading. " +
                "Format: reading: '123456', confidence: [98%, 97%, 99%, 96%, 95%, 98%]. " +
                "Each percentage corresponds to the confidence for that digit in the same position. " +
                "If no main odometer is visible but a trip meter labeled 'TRIP A' or 'TRIP B' is clearly shown, extract the reading from that using the same rules. " +
                "If the image shows an analog odometer, extract the full 6-digit reading. Analog odometers typically have the first five digits on a black background with white numbers, and the sixth digit on a white background with black numbers. " +
                "If any digit appears halfway between numbers, assign 0% confidence to that digit. " +
                "In all valid cases, provide: reading: 'XXXXXX', confidence: [..% per digit]. " +
                "Do not include units like 'km' or 'miles' in the output.";

        OpenAIRequest.Content content2 = new OpenAIRequest.Content();
        content2.type = "image_url";
        content2.image_url = new OpenAIRequest.ImageUrl(fullDataUrl);

        OpenAIRequest.Message msg = new OpenAIRequest.Message();
        msg.role = "user";
        msg.content = Arrays.asList(content1, content2);

        OpenAIRequest request = new OpenAIRequest();
        request.model = "gpt-4o";
        request.messages = Arrays.asList(msg);

        apiProvider.getOpenAIApi().getChatCompletion(request).enqueue(new retrofit2.Callback<OpenAIResponse>() {
            @Override
            public void onResponse(retrofit2.Call<OpenAIResponse> call, Response<OpenAIResponse> response) {

                // The loader is hidden before the body is examined, so it clears on both success
                // and failure.
                loadingState.setValue(false); // always hide loader first

                // Success needs a 2xx response and a body; otherwise the status code and message
                // are reported.
                if (response.isSuccessful() && response.body() != null) {

                    OpenAIResponse body = response.body();
                    // The first choice's text is passed on raw; an empty choices list would throw
                    // here.
                    String reading = body.getChoices().get(0)
                            .getMessage()
                            .getContent();

                    readingResult.setValue(reading);


                    Log.d("OpenAI", "Odometer Reading: " + reading);
                } else {
                    errorMessage.setValue("Failed: " + response.code() + " " + response.message());
                    Log.e("OpenAI", "Failed: " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<OpenAIResponse> call, Throwable t) {

                // Network or parsing failures land here rather than in the response branch.
                loadingState.setValue(false); // always hide loader on failure
                errorMessage.setValue("Error: " + t.getMessage());

                Log.e("OpenAI", "Error: " + t.getMessage());

                Log.e("OpenAI", "Error: " + t.getMessage());
            }
        });
    }

    /**
     * Updates the LiveData containing the captured photo. This is useful for updating the UI with the photo.
     * @param photo The photo object containing the captured image.
     */
    public void setCapturedPhoto(SidCameraX.PhotoResult photo) {
        photoLiveData.postValue(photo);
    }
}
