/*
 * Serializable geometry holder that wraps one PlaceLocation for a place result.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class PlaceGeometry implements Serializable {
    public PlaceLocation location;
}
