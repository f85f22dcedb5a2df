/*
 * Holds the result of the number check, filled from JSON into its public fields through the empty
 * constructor.
 */
package fenbevia.co.in.sensephone.model.login;

/**
 * Reply to the mobile number check before the SMS code is sent: valid is 1 when the number
 * belongs to a user who may log in; otherwise message tells why not.
 */
public class MobileNumberCheckResponse {

    public int valid;
    public String message;

    public MobileNumberCheckResponse() {
    }

}
