/*
 * Product SKU that Gson maps under short keys and that passes between Android components as a
 * Parcelable. Besides catalog fields it carries UI state: quantity starts at 0 and isExpanded
 * starts false, and both are parceled. customFields is not written to the parcel, so it is null
 * after a round trip.
 */
package fenbevia.co.in.sensephone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

public class SKU implements Parcelable {
    @SerializedName("skuID")
    public String skuID;
    @SerializedName("act")
    public int active;
    @SerializedName("cat")
    public String category;
    @SerializedName("desc")
    public String description;
    @SerializedName("lp")
    public double listPrice;
    @SerializedName("skuN")
    public String productName;

    @SerializedName("skuIn")
    public String internalSku;
    @SerializedName("gst")
    public double gst;
    @SerializedName("maxDis")
    public double discount;
    public String skuImage1;
    public String skuImage2;
    public String skuImage3;
    public int showGstRate;
    public int showDiscAmt;
    public int quantity = 0;
    public boolean isExpanded = false;

    public Double discountV2;

    public List<CustomFieldsInput> customFields;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format, and the protected constructor reads in the
        // same sequence.
        dest.writeString(this.skuID);
        dest.writeInt(this.active);
        dest.writeString(this.category);
        dest.writeString(this.description);
        dest.writeDouble(this.listPrice);
        dest.writeString(this.productName);
        dest.writeString(this.internalSku);
        dest.writeDouble(this.gst);
        dest.writeDouble(this.discount);
        dest.writeString(this.skuImage1);
        dest.writeString(this.skuImage2);
        dest.writeString(this.skuImage3);
        dest.writeInt(this.showGstRate);
        dest.writeInt(this.showDiscAmt);
        dest.writeInt(this.quantity);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        // Because discountV2 is a nullable Double, a presence byte comes first. Null writes only
        // 0, while 5.0 writes 1 and then 5.0.
        if (discountV2 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountV2);
        }
    }

    /**
     * This no-arg constructor has to be declared explicitly, because adding the Parcel constructor
     * removes the implicit default one.
     */
    public SKU() {
    }

    protected SKU(Parcel in) {
        this.skuID = in.readString();
        this.active = in.readInt();
        this.category = in.readString();
        this.description = in.readString();
        this.listPrice = in.readDouble();
        this.productName = in.readString();
        this.internalSku = in.readString();
        this.gst = in.readDouble();
        this.discount = in.readDouble();
        this.skuImage1 = in.readString();
        this.skuImage2 = in.readString();
        this.skuImage3 = in.readString();
        this.showGstRate = in.readInt();
        this.showDiscAmt = in.readInt();
        this.quantity = in.readInt();
        this.isExpanded = in.readByte() != 0;

        // Reads the presence byte first. A 0 restores null without reading a double; any other
        // value reads the double that follows.
        byte tmpDiscountV2 = in.readByte();
        if (tmpDiscountV2 == 0) {
            discountV2 = null;
        } else {
            discountV2 = in.readDouble();
        }

    }

    public static final Creator<SKU> CREATOR = new Creator<SKU>() {
        @Override
        public SKU createFromParcel(Parcel source) {
            return new SKU(source);
        }

        @Override
        public SKU[] newArray(int size) {
            return new SKU[size];
        }
    };
}
