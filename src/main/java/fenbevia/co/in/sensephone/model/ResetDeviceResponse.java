/*
 * Serializable response that carries only a masked mobile number string.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class ResetDeviceResponse implements Serializable {
    public String maskedMobileNumber;
}
