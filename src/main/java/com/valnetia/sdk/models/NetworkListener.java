/*
 * Parcelable pair of a boxed connected flag and a type string. It is set through setters or the
 * two-argument constructor and carried through a Parcel by writeValue and readValue in the order
 * isConnected, then type.
 */
package com.valnetia.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class NetworkListener implements Parcelable {
    private Boolean isConnected;
    private String type;

    public static final Creator<NetworkListener> CREATOR = new Creator<NetworkListener>() {
        @Override
        public NetworkListener createFromParcel(Parcel parcel) {
            return new NetworkListener(parcel);
        }

        @Override
        public NetworkListener[] newArray(int i) {
            return new NetworkListener[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public NetworkListener() {
    }

    public Boolean getIsConnected() {
        return isConnected;
    }

    public String getType() {
        return type;
    }

    public void setIsConnected(Boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(isConnected);
        parcel.writeValue(type);
    }

    protected NetworkListener(Parcel parcel) {
        // Reads isConnected first to match writeToParcel. Either value comes back null if it was
        // written as null.
        this.isConnected = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.type = (String) parcel.readValue(String.class.getClassLoader());
    }

    /**
     * Takes type before isConnected, the reverse of the parcel order. Both values are stored as
     * given, including null.
     */
    public NetworkListener(String type, Boolean isConnected) {
        this.isConnected = isConnected;
        this.type = type;
    }
}
