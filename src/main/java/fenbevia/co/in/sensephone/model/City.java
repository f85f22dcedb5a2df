/*
 * City entry parsed by Gson: JSON key "id" fills stateID and "c" fills city.
 */
package fenbevia.co.in.sensephone.model;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("id")
    public int stateID;
    @SerializedName("c")
    public String city;
}
