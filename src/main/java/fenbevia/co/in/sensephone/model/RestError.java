/*
 * Error body whose JSON key error is read into errorDetails.
 */
package fenbevia.co.in.sensephone.model;

import com.google.gson.annotations.SerializedName;

public class RestError {
    @SerializedName("error")
    public String errorDetails;

}
