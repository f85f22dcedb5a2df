/*
 * Firebase model of a deal that is also a list entry. The @Exclude getters give it a money icon,
 * its name as the label, an empty second line and no action icon. Searching looks at its name and
 * description, and a click opens ViewDealActivity. The stored fields use short @PropertyName keys
 * and link the deal to an account, a contact and a lead by ID.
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
import fenbevia.co.in.sensephone.sfa_ui.ViewDealActivity;

public class Deal extends FirebaseBase implements Serializable, ListItem {

    @Override
    @Exclude
    public int getResourceTypeImage() {
        return R.drawable.money;
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Deal;
    }

    @Override
    @Exclude
    public String getLabel() {
        return name;
    }

    /**
     * Always empty, so deals show a single line in lists.
     */
    @Override
    @Exclude
    public String getSecondLabel() {
        return "";
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        Intent intent = new Intent(context, ViewDealActivity.class);
        intent.putExtra("DealObject", this);
        context.startActivity(intent);
    }

    /**
     * Checks name and description only, skipping nulls. The query is used as given while the
     * fields are lowercased, so callers should lowercase it first.
     */
    @Override
    @Exclude
    public boolean match(String queryText) {
        if (name != null && name.toLowerCase().contains(queryText))
            return true;
        if (description != null && description.toLowerCase().contains(queryText))
            return true;

        return false;
    }

    @Override
    @Exclude
    public int getActionImage() {
        // Always -1, meaning no action icon is offered for deals.
        return -1;
    }

    @PropertyName("d")
    public int deleted;

    @PropertyName("t")
    public String name;

    /**
     * Boxed Integer, so it can be null when no value was stored, unlike an int field.
     */
    @PropertyName("dv")
    public Integer dealValue;

    @PropertyName("cd")
    public String closureDate;

    @PropertyName("ds")
    public String description;

    /**
     * List of integer status codes.
     */
    @PropertyName("s")
    public List<Integer> dealStatus;

    @PropertyName("aid")
    public String linkedAccountID;

    @PropertyName("cid")
    public String linkedContactID;

    @PropertyName("lid")
    public String linkedLeadID;

    @PropertyName("n")
    public String notes;
}
