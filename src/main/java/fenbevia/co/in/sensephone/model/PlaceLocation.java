/*
 * Coordinates are stored as boxed Double, so either one can be null when unset.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class PlaceLocation implements Serializable {
    public Double lat;
    public Double lng;
}
