/*
 * State name and integer ID, read from the JSON keys s and id.
 */
package fenbevia.co.in.sensephone.model;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("s")
    public String state;
    @SerializedName("id")
    public int stateID;
}
