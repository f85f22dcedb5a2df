/*
 * Holds the single response string returned by OTP verification.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class VerifyOTPResponse implements Serializable {
    public String response;
}
