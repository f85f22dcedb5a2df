/*
 * Abstract Firebase base for business contacts, storing names, company, image, emails, mobile,
 * notes and address under short property keys. Subclasses provide the labels, images and click
 * handling. getLocationList lazily creates the location list so callers never see null.
 */
package fenbevia.co.in.sensephone.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.geo.GeoPoint;

import interfaces.LabelData;

import com.google.firebase.database.PropertyName;

public abstract class BusinessContactBase extends FirebaseBase implements Serializable, LabelData {

    //Constructor
    public BusinessContactBase() {
    }

    public abstract String getLabel();

    public abstract String getSecondLabel();

    public abstract int getResourceTypeImage();

    public abstract int getActionImage();

    @PropertyName("fn")
    public String firstName;
    @PropertyName("ln")
    public String lastName;
    @PropertyName("c")
    public String company;
    @PropertyName("img")
    public String imgURL;

    @PropertyName("e")
    public String email;
    @PropertyName("se")
    public String secondaryEmail;
    @PropertyName("m")
    public String mobile;
    @PropertyName("n")
    public String notes;

    @PropertyName("al1")
    public String addressLine1;
    @PropertyName("al2")
    public String addressLine2;
    @PropertyName("ll")
    public List<GeoPoint> locationList;
    @PropertyName("ac")
    public String city;
    @PropertyName("as")
    public String state;
    @PropertyName("acn")
    public String country;
    // Pin code
    @PropertyName("ap")
    public String pinCode;

    /**
     * Creates and keeps an empty list on first access, so later adds persist on this object.
     */
    public List<GeoPoint> getLocationList() {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }
        return locationList;
    }

    public abstract void itemClicked(Context context);
}
