/*
 * Abstract base for activity items stored in Firebase under short property keys. Subclasses supply
 * the labels, images, click handling and the date and timestamps. The shared fields carry the
 * title, notes, type, reminder, outcome, description and links to a lead, contact, deal or
 * account.
 */
package fenbevia.co.in.sensephone.model;

import android.content.Context;

import interfaces.LabelData;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

public abstract class ActivityBase extends FirebaseBase implements LabelData, fenbevia.co.in.sensephone.common.ListItem {

    @Exclude
    public abstract String getDate();

    @PropertyName("t")
    public String title;
    @PropertyName("n")
    public String notes;

    @Override
    @Exclude
    public boolean match(String query) {
        // Only the title is lowercased, so matching is case-insensitive only when the caller
        // passes a lowercase query; the title must be non-null.
        return title.toLowerCase().contains(query);
    }

    public abstract String getLabel();

    public abstract String getSecondLabel();

    public abstract int getResourceTypeImage();

    public abstract int getActionImage();

    public abstract void itemClicked(Context context);

    @PropertyName("tp")
    public int activityType;

    @PropertyName("lid")
    public String linkedLeadID;
    @PropertyName("cid")
    public String linkedContactID;
    @PropertyName("did")
    public String linkedDealID;
    @PropertyName("aid")
    public String linkedAccountID;

    @PropertyName("r")
    public int reminder;

    @PropertyName("o")
    public String outcome;

    @PropertyName("ds")
    public String description;

    public abstract long getStartTimestamp();

    public abstract long getFinishTimestamp();

    public abstract long getReminderTimestamp();

}
