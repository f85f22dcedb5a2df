/*
 * Serializable wrapper pairing one PlaceResult with a status string.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class PlaceDetailResponse implements Serializable {
    public PlaceResult result;
    public String status;
}
