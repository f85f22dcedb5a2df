package com.valnetia.sdk.models.createtrip;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A GeoJSON geometry: its type (e.g. "Point") and its coordinates, longitude first.
 */
@Keep
public class Coordinates {

    private String type;

    private List<Double> coordinates;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }
}
