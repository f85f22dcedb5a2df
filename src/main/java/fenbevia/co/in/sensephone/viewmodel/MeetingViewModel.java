/*
 * Holds one meeting for its form and maps picked places and check-in data onto it. Each setter
 * edits the shown meeting in place through change, so observers see every step. setMeeting also
 * fills the custom field holder, while updateMeeting only emits again. The check-in getters read
 * the shown meeting without a null check, so a meeting must be set first.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.AddressComponent;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.model.PlaceResult;

/**
 * The meeting the meeting form shows or edits: its links, reminder, picked place and check-in;
 * its custom field values go onto the form's custom field holder.
 */
public class MeetingViewModel extends ActivityRecordViewModel<Meeting> {

    public LiveData<Meeting> getMeeting() {
        return record;
    }

    public void setMeeting(Meeting value) {
        show(value);
    }

    /** The form changed the meeting: its observers see it again. */
    public void updateMeeting(Meeting value) {
        record.setValue(value);
    }

    /** The place picked for the meeting: its address, its parts (city, state, country, pin code) and point. */
    public void setPlace(PlaceResult place) {
        change(m -> {
            m.locationEntered = place.name;
            m.locationEnteredAddress1 = place.formatted_address;
            // Coordinates are copied only when the place has geometry with a location; otherwise
            // the previous lat and lng stay.
            if (place.geometry != null && place.geometry.location != null) {
                m.locationEnteredLat = place.geometry.location.lat;
                m.locationEnteredLng = place.geometry.location.lng;
            }
            // Each component sets at most one field, because the else-if chain takes the first
            // matching type: a part typed both locality and postal_code fills only the city.
            // Fields with no matching part keep their old values, so a place without postal_code
            // leaves the earlier pincode. A later part of the same type overwrites an earlier one.
            if (place.address_components != null) {
                for (AddressComponent part : place.address_components) {
                    if (part.types == null) continue;
                    if (part.types.contains("locality")) m.locationEnteredCity = part.long_name;
                    else if (part.types.contains("administrative_area_level_1")) m.locationEnteredState = part.long_name;
                    else if (part.types.contains("country")) m.locationEnteredCountry = part.long_name;
                    else if (part.types.contains("postal_code")) m.locationEnteredPincode = part.long_name;
                }
            }
        });
    }

    /** The check-in's address line 1, or null when the meeting has no check-in. */
    public String getCheckinAddress() {
        return record.getValue().checkinAddress1;
    }

    public double getCheckinLat() {
        // The value is read as a primitive double, so unlike getCheckinAddress there is no null
        // here for a missing check-in.
        return record.getValue().checkinLat;
    }

    public double getCheckinLng() {
        return record.getValue().checkinLng;
    }

    public void setCheckinAddress1(String value) {
        change(m -> m.checkinAddress1 = value);
    }

    public void setCheckinAddress2(String value) {
        change(m -> m.checkinAddress2 = value);
    }

    public void setCheckinCity(String value) {
        change(m -> m.checkinCity = value);
    }

    public void setCheckinCountry(String value) {
        change(m -> m.checkinCountry = value);
    }

    public void setCheckinPincode(String value) {
        change(m -> m.checkinPincode = value);
    }

    public void setCheckinLat(double value) {
        change(m -> m.checkinLat = value);
    }

    public void setCheckinLng(double value) {
        change(m -> m.checkinLng = value);
    }

    public void setCheckinTimestamp(long value) {
        change(m -> m.checkinTimestamp = value);
    }
}
