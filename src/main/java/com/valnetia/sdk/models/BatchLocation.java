/*
 * Parcelable value object for a single position fix: accuracy, altitude, bearing, latitude,
 * longitude and speed as boxed Doubles, plus a provider string. It crosses component boundaries
 * through an Android Parcel. writeToParcel writes the seven fields in a fixed order, and CREATOR
 * rebuilds an instance through the protected Parcel constructor, which reads them back in that
 * same order.
 */
package com.valnetia.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BatchLocation implements Parcelable {
    private Double accuracy;
    private Double altitude;
    private Double bearing;
    private Double latitude;
    private Double longitude;
    private String provider;
    private Double speed;

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an empty array
     * of size i.
     */
    public static final Creator<BatchLocation> CREATOR = new Creator<BatchLocation>() {
        @Override
        public BatchLocation createFromParcel(Parcel parcel) {
            return new BatchLocation(parcel);
        }

        @Override
        public BatchLocation[] newArray(int i) {
            return new BatchLocation[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public BatchLocation() {
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Double getBearing() {
        return bearing;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setBearing(Double bearing) {
        this.bearing = bearing;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue writes a type tag before each value, so null fields round-trip as null.
        // writeDouble would instead throw on unboxing a null Double.
        parcel.writeValue(accuracy);
        parcel.writeValue(altitude);
        parcel.writeValue(bearing);
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeValue(provider);
        parcel.writeValue(speed);
    }

    /**
     * Reads must follow writeToParcel's order exactly. Adding, removing or reordering a field on
     * one side only shifts every later read and can make the casts throw ClassCastException.
     */
    protected BatchLocation(Parcel parcel) {
        this.accuracy = (Double) parcel.readValue(Double.class.getClassLoader());
        this.altitude = (Double) parcel.readValue(Double.class.getClassLoader());
        this.bearing = (Double) parcel.readValue(Double.class.getClassLoader());
        this.latitude = (Double) parcel.readValue(Double.class.getClassLoader());
        this.longitude = (Double) parcel.readValue(Double.class.getClassLoader());
        this.provider = (String) parcel.readValue(String.class.getClassLoader());
        this.speed = (Double) parcel.readValue(Double.class.getClassLoader());
    }
}
