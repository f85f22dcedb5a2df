package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.AddressComponent;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.SFATask;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The CRM task the task form shows or edits: its links, reminder, completion and picked place;
 * its custom field values go onto the form's custom field holder.
 */
public class SfaTaskViewModel extends ViewModel {
    private final MutableLiveData<SFATask> task = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    public LiveData<SFATask> getTask() {
        return task;
    }

    public void setTask(SFATask value) {
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        task.setValue(value);
    }

    /** The form changed the task: its observers see it again. */
    public void updateTask(SFATask value) {
        task.setValue(value);
    }

    private void change(java.util.function.Consumer<SFATask> edit) {
        SFATask value = task.getValue();
        edit.accept(value);
        task.setValue(value);
    }

    public void setReminder(int reminder) {
        change(t -> t.reminder = reminder);
    }

    /** When the task was marked complete; 0 for not complete. */
    public void setCompletedTs(long time) {
        change(t -> t.completionTime = time);
    }

    public void setLinkedAccountId(String id) {
        change(t -> t.linkedAccountID = id);
    }

    public String getLinkedAccountId() {
        return task.getValue().linkedAccountID;
    }

    public void setLinkedContactId(String id) {
        change(t -> t.linkedContactID = id);
    }

    public void setLinkedLeadId(String id) {
        change(t -> t.linkedLeadID = id);
    }

    public void setLinkedDealId(String id) {
        change(t -> t.linkedDealID = id);
    }

    /** The place picked for the task: its address, its parts (city, state, country, pin code) and point. */
    public void setPlace(PlaceResult place) {
        change(t -> {
            t.locationEntered = place.name;
            t.locationEnteredAddress1 = place.formatted_address;
            if (place.geometry != null && place.geometry.location != null) {
                t.locationEnteredLat = place.geometry.location.lat;
                t.locationEnteredLng = place.geometry.location.lng;
            }
            if (place.address_components != null) {
                for (AddressComponent part : place.address_components) {
                    if (part.types == null) continue;
                    if (part.types.contains("locality")) t.locationEnteredCity = part.long_name;
                    else if (part.types.contains("administrative_area_level_1")) t.locationEnteredState = part.long_name;
                    else if (part.types.contains("country")) t.locationEnteredCountry = part.long_name;
                    else if (part.types.contains("postal_code")) t.locationEnteredPincode = part.long_name;
                }
            }
        });
    }
}
