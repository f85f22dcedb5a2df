/*
 * Email recipient of an order. id and orderID are excluded from Firebase mapping, and each new
 * instance gets a random UUID as id.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import com.google.firebase.database.Exclude;

public class OrderRecepient implements Serializable {
    @Exclude
    public String id;

    @Exclude
    public String orderID;
    public String email;

    public OrderRecepient() {
        id = UUID.randomUUID().toString();
    }
}
