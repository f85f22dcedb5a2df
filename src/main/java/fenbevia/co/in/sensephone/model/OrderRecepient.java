package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import mapping.Persisted;

/**
 * Email recipient of an order, linked back to the order by orderID.
 */
public class OrderRecepient implements Serializable {
    @Persisted
    public String id;

    @Persisted
    public String orderID;
    public String email;

    public OrderRecepient() {
        id = UUID.randomUUID().toString();
    }
}
