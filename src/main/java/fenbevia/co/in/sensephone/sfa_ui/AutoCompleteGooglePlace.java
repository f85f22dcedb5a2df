/*
 * Hosts a Places autocomplete widget and returns the chosen place to the activity that started
 * this one for a result. onCreate initializes the Places SDK only if it is not already
 * initialized. It limits the returned place data to ID and display name and registers a selection
 * listener. A selection ends the activity with RESULT_OK and the place in the result, while an
 * error is only logged.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.Arrays;

import fenbevia.co.in.sensephone.R;

public class AutoCompleteGooglePlace extends AppCompatActivity {

    /**
     * Used as the log tag for both the selection and error messages.
     */
    String tag = "AutoCompleteGooglePlace";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_complete_google_place);

        // Initialize the SDK
        if (!Places.isInitialized())
            Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), "YOUR_API_KEY");

// Get the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

// Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME));

// Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // Only the ID and display name were requested, so other Place getters return no
                // data here.
                Log.i(tag, "Place: " + place.getDisplayName() + ", " + place.getId());
                Intent resultIntent = new Intent();
                // Place is Parcelable, and the caller reads it back under the "PlaceObject" key.
                resultIntent.putExtra("PlaceObject",place);
                // The result must be set before finish() so that it reaches the calling activity.
                setResult(RESULT_OK, resultIntent);
               finish();
            }


            @Override
            public void onError(Status status) {
                // No result is set and the screen stays open, so the user can search again;
                // backing out gives the caller Android's default RESULT_CANCELED.
                Log.i(tag, "An error occurred: " + status);
            }
        });
    }
}
