/*
 * Firebase model of a lead that is also a list entry. It adds status, source and lost-reason code
 * lists, a converted value and a secondary person's name and mobile under short keys. The @Exclude
 * getters build labels, match search text, choose the phone icon and open ViewLeadActivity on
 * click, none of which are saved.
 */
package fenbevia.co.in.sensephone.model;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.common.ListItem;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.sfa_ui.ViewLeadActivity;

public class Lead extends BusinessContactBase implements Serializable, ListItem {

    @Override
    @Exclude
    public int getResourceTypeImage() {
        return R.drawable.baseline_account_circle_black_36;
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Lead;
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

    /**
     * Not part of ListItem; it builds the second person's name the same way getLabel builds the
     * first.
     */
    @Exclude
    public String getSecondaryNameLabel() {
        return secondaryFirstName+" "+secondaryLastName;
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        Intent intent = new Intent(context, ViewLeadActivity.class);
        intent.putExtra("LeadObject", this);
        context.startActivity(intent);
    }

    /**
     * Searches first name, last name and company, skipping nulls. Only field values are
     * lowercased, so the query should arrive in lowercase.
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
        // Leads have no phone fields, so only mobile and secondaryMobile decide whether the phone
        // icon appears. If neither is set, the method returns -1.
        if (mobile != null || secondaryMobile != null){
            return R.drawable.phone;
        }

        return -1;
    }

    /**
     * Each of these lists holds integer codes rather than text.
     */
    @PropertyName("lst")
    public List<Integer> leadStatus;

    @PropertyName("lso")
    public List<Integer> leadSource;

    @PropertyName("llr")
    public List<Integer> leadLostReason;

    @PropertyName("con")
    public int converted;

    @PropertyName("sfn")
    public String secondaryFirstName;

    @PropertyName("sln")
    public String secondaryLastName;

    @PropertyName("sm")
    public String secondaryMobile;

}
