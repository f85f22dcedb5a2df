/*
 * Firebase model of an account record that also serves as a list entry. The ListItem overrides
 * give its icon, entity type, labels, search match, action icon and click behaviour. Each is
 * marked @Exclude so the database mapper neither writes nor reads them. The public fields are
 * stored under the short keys given by @PropertyName. The name, company and mobile fields are
 * inherited from BusinessContactBase.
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
import fenbevia.co.in.sensephone.sfa_ui.ViewAccountActivity;

public class Account extends BusinessContactBase implements Serializable, ListItem {

    @Override
    @Exclude
    public int getResourceTypeImage() {
        return R.drawable.ic_office_building_black_36dp;
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Account;
    }

    /**
     * The label falls back step by step. Both names give "first last", a single name is shown
     * alone, and with neither name the company is used, which may itself be null. For example,
     * firstName "A" and lastName null gives "A".
     */
    @Override
    @Exclude
    public String getLabel() {
        if(firstName != null && lastName != null){
            return firstName+" "+lastName;
        }else if(firstName != null){
            return firstName;
        }else if(lastName != null){
            return lastName;
        }
        return company;
    }

    /**
     * When neither name is set, getLabel already shows the company. In that case the second line
     * is blank so the company does not appear twice; otherwise it is the company.
     */
    @Override
    @Exclude
    public String getSecondLabel() {
        if(firstName==null && lastName==null)
            return "";
        else
            return company;
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        // The receiving screen must read the object under the same "AccountObject" key.
        Intent intent = new Intent(context, ViewAccountActivity.class);
        intent.putExtra("AccountObject", this);
        context.startActivity(intent);
    }

    /**
     * Matches when first name, last name or company contains the query, and null fields are
     * skipped. Only the field values are lowercased, so the query must already be lowercase to
     * match text that has capitals.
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
        // A non-null number, even an empty one, is enough to show the phone icon. Otherwise the
        // method returns -1 instead of a drawable id.
        if (mobile != null || phone != null || secondaryPhone != null){
            return R.drawable.phone;
        }

        return -1;
    }

    /**
     * The short key is what is stored in the database, so changing it would stop existing records
     * from filling this field.
     */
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
     * ID of the lead this account is linked to.
     */
    @PropertyName("lid")
    public String linkedLeadID;

}
