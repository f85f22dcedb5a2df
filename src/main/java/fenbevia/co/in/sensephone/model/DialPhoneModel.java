/*
 * Pairs a contact name with a number to dial; the constructor takes the name first, then the
 * number.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class DialPhoneModel implements Serializable {
    public String contactNumber;
    public String contactName;

    public DialPhoneModel(String contactName, String contactNumber) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }
}
