/*
 * Holds the minimum app version as a float and the account validity as text, read from the
 * minVersion and accountValidTill keys.
 */
package fenbevia.co.in.sensephone.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinVersion {


    @Expose
    @SerializedName("minVersion")
    public float minVersion;
    @Expose
    @SerializedName("accountValidTill")
    public String accountValidTill;
}
