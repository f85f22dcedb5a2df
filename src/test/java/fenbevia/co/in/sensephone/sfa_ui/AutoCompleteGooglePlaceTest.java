/*
 * Builds the place picker, hands a Place straight to its autocomplete fragment through
 * selectPlace, and checks that the activity finishes with RESULT_OK and the same place under
 * "PlaceObject".
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;

/**
 * The CRM place picker hands the chosen place back to its caller and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class AutoCompleteGooglePlaceTest {

    @Test
    public void aChosenPlaceIsHandedBack() {
        AutoCompleteGooglePlace activity = Robolectric.buildActivity(AutoCompleteGooglePlace.class).setup().get();
        // The autocomplete fragment is looked up by its container id, so the layout must host it
        // under autocomplete_fragment.
        AutocompleteSupportFragment search = (AutocompleteSupportFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Only the id and display name are set, and the result check compares the id alone.
        Place place = Place.builder().setId("place-1").setDisplayName("Park Street").build();

        // Passes the place to the fragment as a chosen result, without any typed search.
        search.selectPlace(place);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("place-1", ((Place) shadowOf(activity).getResultIntent().getParcelableExtra("PlaceObject")).getId());
    }
}
