package fenbevia.co.in.sensephone.model;

import android.content.Context;

import interfaces.LabelData;

import pf.d_2;
import pf.f_2;

public abstract class ActivityBase extends FirebaseBase implements LabelData {

    @d_2
    public abstract String getDate();

    @f_2("t")
    public String title;
    @f_2("n")
    public String notes;

    @Override
    @d_2
    public boolean match(String query) {
        // Only the title is searched, case-insensitively for the title alone; the query is not
        // lowered, so it has to be lower case already. A null title throws.
        return title.toLowerCase().contains(query);
    }

    public abstract String getLabel();

    public abstract String getSecondLabel();

    public abstract int getResourceTypeImage();

    public abstract int getActionImage();

    public abstract void itemClicked(Context context);

    @f_2("tp")
    public int activityType;

    @f_2("lid")
    public String linkedLeadID;
    @f_2("cid")
    public String linkedContactID;
    @f_2("did")
    public String linkedDealID;
    @f_2("aid")
    public String linkedAccountID;

    @f_2("r")
    public int reminder;

    @f_2("o")
    public String outcome;

    @f_2("ds")
    public String description;

    public abstract long getStartTimestamp();

    public abstract long getFinishTimestamp();

    public abstract long getReminderTimestamp();

}
