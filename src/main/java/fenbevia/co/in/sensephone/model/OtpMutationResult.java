/*
 * Serializable OTP result with a success flag, a numeric otp and error text.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class OtpMutationResult implements Serializable {
    public boolean success;
    public int otp;
    public String error;
}
