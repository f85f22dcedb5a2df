/*
 * Holds place predictions from a places search; getMarkerType always reports the PLACE entity
 * type.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

import app.util.AppUtils;

public class GooglePlacesResponse implements Serializable {

    public List<Place> predictions;

    public AppUtils.EntityType getMarkerType() {
        return AppUtils.EntityType.PLACE;
    }

}
