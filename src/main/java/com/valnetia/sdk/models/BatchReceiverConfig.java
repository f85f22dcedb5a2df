/*
 * Parcelable settings bundle of three values: a network state string, a boxed Integer batch count
 * and a boxed Long batch window. Instances are built empty and filled by setters. writeToParcel
 * flattens them, and CREATOR rebuilds them through the protected Parcel constructor, both using
 * the order networkState, batchCount, batchWindow.
 */
package com.valnetia.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BatchReceiverConfig implements Parcelable {
    private String networkState;
    private Integer batchCount;
    private Long batchWindow;

    public BatchReceiverConfig() {
    }

    public static final Creator<BatchReceiverConfig> CREATOR = new Creator<BatchReceiverConfig>() {
        @Override
        public BatchReceiverConfig createFromParcel(Parcel parcel) {
            return new BatchReceiverConfig(parcel);
        }

        @Override
        public BatchReceiverConfig[] newArray(int i) {
            return new BatchReceiverConfig[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getBatchCount() {
        return batchCount;
    }

    public Long getBatchWindow() {
        return batchWindow;
    }

    public String getNetworkState() {
        return networkState;
    }

    public void setBatchCount(Integer batchCount) {
        this.batchCount = batchCount;
    }

    public void setBatchWindow(Long batchWindow) {
        this.batchWindow = batchWindow;
    }

    public void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(networkState);
        parcel.writeValue(batchCount);
        parcel.writeValue(batchWindow);
    }

    /**
     * The casts rely on the writer's order. Since writeValue records the boxed type, reading an
     * Integer where a Long was written, or the reverse, throws ClassCastException.
     */
    protected BatchReceiverConfig(Parcel parcel) {
        this.networkState = (String) parcel.readValue(String.class.getClassLoader());
        this.batchCount = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.batchWindow = (Long) parcel.readValue(Long.class.getClassLoader());
    }
}
