/*
 * Line item of an order. Gson carries it under short keys, Firebase mapping skips id, orderID and
 * skuID, and Parcel carries it between components. A new item gets a random UUID as id. Amount,
 * tax and discount values are stored doubles, and nothing here computes them from quantity and
 * price. The nested SKU is parceled inside the item.
 */
package fenbevia.co.in.sensephone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;
import com.google.firebase.database.Exclude;

public class OrderItem implements Parcelable {
    @Exclude
    public String id;
    @SerializedName("pd")
    public String productDescription;
    @SerializedName("qty")
    public double quantity;
    @SerializedName("prc")
    public double price;
    @SerializedName("dis")
    public double discount;
    @SerializedName("amt")
    public double amount;
    public double listPrice;
    public double discountAmount;
    public double discountPercentage;
    @Exclude
    public String orderID;
    @Exclude
    public String skuID;

    @SerializedName("taxAmt")
    public double totalTaxAmount;

    @SerializedName("sku")
    public SKU sku;

    public OrderItem() {
        this.id = UUID.randomUUID().toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve flat fields are written before the SKU, and the protected constructor must read
        // them in exactly this sequence. Here listPrice, discountPercentage and discountAmount
        // come after totalTaxAmount, which differs from their declaration order.
        dest.writeString(this.id);
        dest.writeString(this.orderID);
        dest.writeString(this.skuID);
        dest.writeString(this.productDescription);
        dest.writeDouble(this.quantity);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.totalTaxAmount);
        dest.writeDouble(this.listPrice);
        dest.writeDouble(this.discountPercentage);
        dest.writeDouble(this.discountAmount);
        dest.writeParcelable(this.sku, flags);
    }

    protected OrderItem(Parcel in) {
        this.id = in.readString();
        this.orderID = in.readString();
        this.skuID = in.readString();
        this.productDescription = in.readString();
        this.quantity = in.readDouble();
        this.price = in.readDouble();
        this.discount = in.readDouble();
        this.amount = in.readDouble();
        this.totalTaxAmount = in.readDouble();
        this.listPrice = in.readDouble();
        this.discountPercentage = in.readDouble();
        this.discountAmount = in.readDouble();
        // Passing SKU's class loader lets the parcel rebuild the nested SKU through SKU.CREATOR.
        this.sku = in.readParcelable(SKU.class.getClassLoader());
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
