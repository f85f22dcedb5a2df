package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import com.google.firebase.database.Exclude;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

public class Client extends TaskClientBase implements Serializable {

    public boolean selected = false;

    @Exclude
    public AppUtils.EntityType getMarkerType() {
        return AppUtils.EntityType.CLIENT;
    }

    /**
     * Local-only flags; they carry no Expose annotation.
     */
    public boolean dirty = false;
    public boolean isExpanded = false;

   // Core fields
    public boolean isSelected = false;
    public boolean synced = false;

    // Shared entity fields
    @Expose
    @SerializedName("clientID")
    public String clientID = UUID.randomUUID().toString();

    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    @Expose
    @SerializedName("proprietorName")
    public String proprietorName;

    @Expose
    @SerializedName("clientName")
    public String clientName;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;

    @Expose
    @SerializedName("description")
    public String description;

    //Tied shared entity fields
    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    @Expose
    @SerializedName("radius")
    public float radius;

    @Expose
    @SerializedName("employeeID")
    public int employeeID;

    @Expose
    @SerializedName("visitID")
    public String visitID;

    @Expose
    @SerializedName("photoPath")
    public String photoPath;

    @Expose
    @SerializedName("beatID")
    public String beatID;

    @Expose
    @SerializedName("companyID")
    public int companyID;

    public List<CustomFieldsValue> customFields;

    public String internalClientID;

    public boolean isDuplicate;
    public boolean isDupPerformDone;

    public int jobTypeID;

    public int siteType;
    public int otpVerified;
    public List<CustomFieldsInput> customFieldsInputList;

    //BEAT opt fields
    public int canOverride;
    //Region to which it visible
    @SerializedName("visibleToProfileID")
    public int visibleToProfileID;
    //Client Category, could be null
    public Integer cat;
    public String city;
    public String pincode;

    public String polyline;

    public String customEntityID;
    public String customEntityName;

    public String getTitle() {
        return clientName;
    }

    @Override
    public String toString() {
        return "clientID:" + clientID + ",clientName:" + clientName + ",radius:" + radius;
    }

    /**
     * Separate from latitude and longitude, which can be changed.
     */
    public double origLat;
    public double origLon;
}
