package fenbevia.co.in.sensephone.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.geo.GeoPoint;

import interfaces.LabelData;

import pf.f_2;

public abstract class BusinessContactBase extends FirebaseBase implements Serializable, LabelData {

    //Constructor
    public BusinessContactBase() {
    }

    public abstract String getLabel();

    public abstract String getSecondLabel();

    public abstract int getResourceTypeImage();

    public abstract int getActionImage();

    @f_2("fn")
    public String firstName;
    @f_2("ln")
    public String lastName;
    @f_2("c")
    public String company;
    @f_2("img")
    public String imgURL;

    @f_2("e")
    public String email;
    @f_2("se")
    public String secondaryEmail;
    @f_2("m")
    public String mobile;
    @f_2("n")
    public String notes;

    @f_2("al1")
    public String addressLine1;
    @f_2("al2")
    public String addressLine2;
    @f_2("ll")
    public List<GeoPoint> locationList;
    @f_2("ac")
    public String city;
    @f_2("as")
    public String state;
    @f_2("acn")
    public String country;
    // Pin code
    @f_2("ap")
    public String pinCode;

    /**
     * Created lazily, so callers never get null and can add to the list directly.
     */
    public List<GeoPoint> getLocationList() {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }
        return locationList;
    }

    public abstract void itemClicked(Context context);
}
