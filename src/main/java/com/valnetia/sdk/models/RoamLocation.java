/*
 * Parcelable location record that bundles an Android Location with the user id, activity,
 * recorded-at and timezone-offset strings, battery and network status, optional JSON metadata and
 * two nested Parcelables, BatchLocation and BatchReceiverConfig. It is filled by the ten-argument
 * constructor or by setters and sent through a Parcel. writeToParcel writes ten values in a fixed
 * order, and the protected Parcel constructor reads them back in that order. That constructor
 * rebuilds the nested objects through their own CREATORs via readValue and reparses metadata from
 * its JSON text.
 */
package com.valnetia.sdk.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RoamLocation implements Parcelable {
    private String activity;
    private BatchLocation batchLocations;
    private BatchReceiverConfig batchReceiverConfig;
    private Long batteryStatus;
    private Boolean networkStatus;
    private String recordedAt;
    private String timezoneOffset;
    /**
     * Location is itself Parcelable, so writeValue and readValue carry it along with the other
     * fields without extra conversion.
     */
    private Location location;
    private String userId;
    private JSONObject metadata;

    /**
     * Android uses this to rebuild an instance from a parcel. Both nested types expose their own
     * CREATOR, which the readValue calls in the Parcel constructor depend on.
     */
    public static final Creator<RoamLocation> CREATOR = new Creator<RoamLocation>() {
        @Override
        public RoamLocation createFromParcel(Parcel parcel) {
            return new RoamLocation(parcel);
        }

        @Override
        public RoamLocation[] newArray(int i) {
            return new RoamLocation[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public RoamLocation() {
    }

    public String getActivity() {
        return activity;
    }

    public BatchLocation getBatchLocations() {
        return batchLocations;
    }

    public BatchReceiverConfig getBatchReceiverConfig() {
        return batchReceiverConfig;
    }

    public Long getBatteryStatus() {
        return batteryStatus;
    }

    public Location getLocation() {
        return location;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public Boolean getNetworkStatus() {
        return networkStatus;
    }

    public String getRecordedAt() {
        return recordedAt;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setBatchLocations(BatchLocation batchLocations) {
        this.batchLocations = batchLocations;
    }

    public void setBatchReceiverConfig(BatchReceiverConfig batchReceiverConfig) {
        this.batchReceiverConfig = batchReceiverConfig;
    }

    public void setBatteryStatus(Long batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public void setNetworkStatus(Boolean networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setRecordedAt(String recordedAt) {
        this.recordedAt = recordedAt;
    }

    public void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * writeValue handles the nested Parcelable fields and Location as Parcelables. The metadata
     * JSONObject is not a Parcelable or a plain value type, so writeValue will not accept it;
     * it is written as its JSON string instead.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(activity);
        parcel.writeValue(batchLocations);
        parcel.writeValue(batchReceiverConfig);
        parcel.writeValue(batteryStatus);
        parcel.writeValue(networkStatus);
        parcel.writeValue(recordedAt);
        parcel.writeValue(timezoneOffset);
        parcel.writeValue(location);
        parcel.writeValue(userId);
        // A null metadata is written as a null value. The reader's null check then turns it back
        // into null instead of trying to parse it.
        parcel.writeValue(metadata == null ? null : metadata.toString());
    }

    /**
     * Reads follow writeToParcel's order field for field. A change to either method must be
     * mirrored in the other, or every later cast can fail.
     */
    protected RoamLocation(Parcel parcel) {
        this.activity = (String) parcel.readValue(String.class.getClassLoader());
        this.batchLocations = (BatchLocation) parcel.readValue(BatchLocation.class.getClassLoader());
        this.batchReceiverConfig = (BatchReceiverConfig) parcel.readValue(BatchReceiverConfig.class.getClassLoader());
        this.batteryStatus = (Long) parcel.readValue(Long.class.getClassLoader());
        this.networkStatus = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.recordedAt = (String) parcel.readValue(String.class.getClassLoader());
        this.timezoneOffset = (String) parcel.readValue(String.class.getClassLoader());
        this.location = (Location) parcel.readValue(Location.class.getClassLoader());
        this.userId = (String) parcel.readValue(String.class.getClassLoader());
        // Metadata comes back as text. For example, {"k":1} is parsed into a new JSONObject with
        // the same content, not the same instance that was written.
        String metadataJson = (String) parcel.readValue(String.class.getClassLoader());
        try {
            this.metadata = metadataJson == null ? null : new JSONObject(metadataJson);
        } catch (JSONException e) {
            this.metadata = null;
        }
    }

    /**
     * networkStatus is a primitive here and is boxed on assignment, so this constructor never
     * leaves it null. The other references, including metadata and location, are stored as passed,
     * so later changes the caller makes to them show through.
     */
    public RoamLocation(String userId, Location location, String activity, String recordedAt, String timezoneOffset, JSONObject metadata, Long batteryStatus, boolean networkStatus, BatchLocation batchLocation, BatchReceiverConfig batchReceiverConfig) {
        this.userId = userId;
        this.location = location;
        this.activity = activity;
        this.recordedAt = recordedAt;
        this.timezoneOffset = timezoneOffset;
        this.metadata = metadata;
        this.batteryStatus = batteryStatus;
        this.networkStatus = networkStatus;
        this.batchLocations = batchLocation;
        this.batchReceiverConfig = batchReceiverConfig;
    }
}
