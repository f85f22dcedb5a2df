/*
 * Order record handled three ways: Gson maps it to short JSON keys through @SerializedName,
 * Firebase database mapping skips fields marked @Exclude, and Android Parcel moves it between
 * components. The parcel write and the Parcel constructor must use the same field order. Only the
 * scalar and String fields go into the parcel, so client, orderItems, recepients, payments and
 * customFields are null after a parcel round trip. Each new instance gets a random UUID as
 * orderID.
 */
package fenbevia.co.in.sensephone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;
import com.google.firebase.database.Exclude;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

public class Order extends TaskClientBase implements Parcelable {

    public String orderID;
    public String taskID;
    @Exclude
    public String clientID;
    @SerializedName("ts")
    public long timestamp;
    public float lat, lon;
    @SerializedName("pdt")
    public String processingDate;
    @SerializedName("ot")
    public double value;

    @SerializedName("otTax")
    public double taxValue;
    @SerializedName("ct")
    public float paymentCollected;
    @SerializedName("dt")
    public String date;
    @SerializedName("cl")
    public Client client;
    public int otpVerified;
    @SerializedName("li")
    public List<OrderItem> orderItems;
    @SerializedName("rpts")
    public List<OrderRecepient> recepients;
    public String orderStatus;
    @SerializedName("col")
    public List<OrderPayment> payments;
    public List<CustomFieldsInput> customFields;
    /**
     * Excluded from Firebase mapping but still parceled as one byte, 1 for true and 0 for false.
     */
    @Exclude
    public boolean synced = false;

    public Order() {
        this.orderID = UUID.randomUUID().toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The protected constructor reads the same
        // fields in the same sequence, so a new field must be added at the same position in both.
        dest.writeString(this.orderID);
        dest.writeString(this.taskID);
        dest.writeString(this.clientID);
        dest.writeLong(this.timestamp);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lon);
        dest.writeString(this.processingDate);
        dest.writeDouble(this.value);
        dest.writeDouble(this.taxValue);
        dest.writeFloat(this.paymentCollected);
        dest.writeString(this.date);
        dest.writeInt(this.otpVerified);
        dest.writeString(this.orderStatus);
        dest.writeByte((byte) (this.synced ? 1 : 0));
    }

    protected Order(Parcel in) {
        this.orderID = in.readString();
        this.taskID = in.readString();
        this.clientID = in.readString();
        this.timestamp = in.readLong();
        this.lat = in.readFloat();
        this.lon = in.readFloat();
        this.processingDate = in.readString();
        this.value = in.readDouble();
        this.taxValue = in.readDouble();
        this.paymentCollected = in.readFloat();
        this.date = in.readString();
        this.otpVerified = in.readInt();
        this.orderStatus = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written above.
        this.synced = in.readByte() != 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
