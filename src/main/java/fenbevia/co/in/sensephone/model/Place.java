/*
 * Serializable place with place_id and description; getMarkerType always reports
 * AppUtils.EntityType.PLACE.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

import app.util.AppUtils;

public class Place implements Serializable{
    public String place_id;
    public String description;

    public AppUtils.EntityType getMarkerType(){
        return AppUtils.EntityType.PLACE;
    }
}
