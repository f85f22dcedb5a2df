/*
 * Builds CreateCustomClientActivity from an intent that carries a picked place and a position,
 * with one client field stored as JSON under "ccf". It then presses save and reads the Client back
 * out of the result. The field is a default, required, writable "Name" field; the list must show
 * exactly that one row, and the saved client must take its name from the place.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.PlaceResult;

/**
 * The older client form (the older new-client screen opens it when the company has client fields,
 * "ccf", with the picked place and position): the company's fields are listed, the picked place
 * names the client, and the client goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCustomClientActivityTest {

    @Test
    public void thePickedPlaceNamesTheClientThatGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        CustomFieldViewType name = new CustomFieldViewType();
        name.fieldID = "f1";
        name.fieldName = "Name";
        name.dataType = "varchar";
        // isDefault, isRequired and write are all 1.
        name.isDefault = 1;
        name.isRequired = 1;
        name.write = 1;
        // Gson writes a one-element JSON list, which is why the field list shows exactly one item.
        new SensephonePreferences(app).putString2("ccf", new Gson().toJson(List.of(name)));
        PlaceResult place = new PlaceResult();
        place.name = "Sharma Traders";
        // Only latitude and longitude are set on the "gps" fix.
        Location position = new Location("gps");
        position.setLatitude(18.5204);
        position.setLongitude(73.8567);
        // The extras are keyed "pickedPlace" and "ClientLocation", the keys the screen is started
        // with.
        Intent intent = new Intent(app, CreateCustomClientActivity.class)
                .putExtra("pickedPlace", place)
                .putExtra("ClientLocation", position);

        CreateCustomClientActivity activity = Robolectric.buildActivity(CreateCustomClientActivity.class, intent).setup().get();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Nothing is typed in the field before saving; the client's name must come from the picked
        // place.
        activity.findViewById(R.id.bt_save).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The client comes back as a Serializable extra under "ClientObject".
        Client client = (Client) shadow.getResultIntent().getSerializableExtra("ClientObject");
        assertEquals("Sharma Traders", client.clientName);
    }
}
