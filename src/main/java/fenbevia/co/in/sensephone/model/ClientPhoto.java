/*
 * Upload item linking a photo path to a client, with Gson keys "ppath" and "clientID". A
 * non-exposed dirty flag starts false.
 */
package fenbevia.co.in.sensephone.model;

import interfaces.UploadItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientPhoto implements UploadItem {
    @Expose
    @SerializedName("ppath")
    public String ppath;

    @Expose
    @SerializedName("clientID")
    public String clientID;

    public boolean dirty = false;
}
