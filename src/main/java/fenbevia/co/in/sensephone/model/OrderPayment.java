/*
 * Payment line of an order, keyed in JSON as colID, amt and md, with orderID left out of Firebase
 * mapping. Each new payment gets a random UUID as its ID.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;
import com.google.firebase.database.Exclude;

public class OrderPayment implements Serializable {
    @SerializedName("colID")
    public String orderPaymentID;
    @SerializedName("amt")
    public double amount;
    @SerializedName("md")
    public int paymentType;

    @Exclude
    public String orderID;

    public OrderPayment() {
        orderPaymentID = UUID.randomUUID().toString();
    }
}
