/*
 * Holds a geometry's type and its coordinate list for a trip request, filled only through setters;
 * neither field is read in this class.
 */
package com.valnetia.sdk.models.createtrip;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A GeoJSON geometry: its type (e.g. "Point") and its coordinates, longitude first.
 */
@Keep
public class Coordinates {

    private String type;

    /**
     * For a point, index 0 holds the longitude and index 1 the latitude.
     */
    private List<Double> coordinates;

    public void setType(String type) {
        this.type = type;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }
}
