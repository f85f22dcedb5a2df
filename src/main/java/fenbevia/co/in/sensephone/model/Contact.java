/*
 * Firebase model of a contact that doubles as a list entry. It inherits the name, company and
 * mobile fields and adds phones, a secondary address and a linked account ID under short
 * @PropertyName keys. The @Exclude getters supply its icon, labels, search matching, action icon
 * and click handling without being saved.
 */
package fenbevia.co.in.sensephone.model;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.common.ListItem;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.sfa_ui.ViewContactActivity;

public class Contact extends BusinessContactBase implements Serializable, ListItem {

    @Override
    @Exclude
    public int getResourceTypeImage() {
        return R.drawable.baseline_contact_phone_black_36;
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Contact;
    }

    @Override
    @Exclude
    public String getLabel() {
        // Joins first and last name with a single space.
        return firstName+" "+lastName;
    }

    @Override
    @Exclude
    public String getSecondLabel() {
        return company;
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        // The view screen must read the object under the same "ContactObject" key.
        Intent intent = new Intent(context, ViewContactActivity.class);
        intent.putExtra("ContactObject", this);
        context.startActivity(intent);
    }

    /**
     * True when first name, last name or company contains the query, with null fields skipped.
     * Only field values are lowercased, so a mixed-case query matches nothing that has capitals.
     */
    @Override
    @Exclude
    public boolean match(String queryText) {
        if (firstName != null && firstName.toLowerCase().contains(queryText))
            return true;
        if (lastName != null && lastName.toLowerCase().contains(queryText))
            return true;
        if (company != null && company.toLowerCase().contains(queryText))
            return true;

        return false;
    }

    @Override
    @Exclude
    public int getActionImage() {
        // Any non-null number among mobile, phone and secondaryPhone shows the phone icon;
        // otherwise the method returns -1 instead of a drawable id.
        if (mobile != null || phone != null || secondaryPhone != null){
            return R.drawable.phone;
        }
        return -1;
    }

    @PropertyName("p")
    public String phone;

    @PropertyName("sp")
    public String secondaryPhone;

    @PropertyName("sal1")
    public String secondaryAddressLine1;

    @PropertyName("sal2")
    public String secondaryAddressLine2;

    @PropertyName("sac")
    public String secondaryCity;

    @PropertyName("sas")
    public String secondaryState;

    @PropertyName("sap")
    public String secondaryPincode;

    @PropertyName("sacn")
    public String secondaryCountry;

    /**
     * ID of the account this contact belongs to.
     */
    @PropertyName("aid")
    public String linkedAccountID;

}
