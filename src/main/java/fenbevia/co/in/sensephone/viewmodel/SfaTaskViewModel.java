/*
 * Holds one CRM task for its form. setTask fills the custom fields and the record, updateTask
 * emits a changed task again, and the setters edit the shown task in place through change.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.AddressComponent;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.SFATask;

/**
 * The CRM task the task form shows or edits: its links, reminder, completion and picked place;
 * its custom field values go onto the form's custom field holder.
 */
public class SfaTaskViewModel extends ActivityRecordViewModel<SFATask> {

    public LiveData<SFATask> getTask() {
        return record;
    }

    public void setTask(SFATask value) {
        show(value);
    }

    /** The form changed the task: its observers see it again. */
    public void updateTask(SFATask value) {
        record.setValue(value);
    }

    /** When the task was marked complete; 0 for not complete. */
    public void setCompletedTs(long time) {
        change(t -> t.completionTime = time);
    }

    /** The place picked for the task: its address, its parts (city, state, country, pin code) and point. */
    public void setPlace(PlaceResult place) {
        change(t -> {
            // The name and formatted address are always overwritten, even with null from the
            // place.
            t.locationEntered = place.name;
            t.locationEnteredAddress1 = place.formatted_address;
            // The point changes only when geometry and location are both present; otherwise the
            // task's old point stays.
            if (place.geometry != null && place.geometry.location != null) {
                t.locationEnteredLat = place.geometry.location.lat;
                t.locationEnteredLng = place.geometry.location.lng;
            }
            if (place.address_components != null) {
                for (AddressComponent part : place.address_components) {
                    if (part.types == null) continue;
                    // The first matching type wins for each part, and fields with no match keep
                    // their old values. A place whose parts are locality Pune and postal_code
                    // 411001 sets the city and pincode but leaves the previous state and country
                    // untouched.
                    if (part.types.contains("locality")) t.locationEnteredCity = part.long_name;
                    else if (part.types.contains("administrative_area_level_1")) t.locationEnteredState = part.long_name;
                    else if (part.types.contains("country")) t.locationEnteredCountry = part.long_name;
                    else if (part.types.contains("postal_code")) t.locationEnteredPincode = part.long_name;
                }
            }
        });
    }
}
