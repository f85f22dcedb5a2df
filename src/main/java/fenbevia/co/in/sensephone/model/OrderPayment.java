package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import mapping.ApiKey;
import mapping.Persisted;

/**
 * One payment collected against an order; a random UUID is assigned as its ID on creation.
 */
public class OrderPayment implements Serializable {
    @ApiKey("colID")
    public String orderPaymentID;
    @ApiKey("amt")
    public double amount;
    @ApiKey("md")
    public int paymentType;

    @Persisted
    public String orderID;

    public OrderPayment() {
        orderPaymentID = UUID.randomUUID().toString();
    }
}
