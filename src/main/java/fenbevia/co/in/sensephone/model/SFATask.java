/*
 * Holds a sales task with a due date and an optional due time, stored in Firebase under short
 * @PropertyName keys with its computed getters excluded. Unlike a meeting, it has a single point
 * in time. The start timestamp just returns the finish timestamp, and the reminder timestamp
 * counts back from that due moment. Clicking the task opens CreateSfaTaskActivity with the task
 * attached.
 */
package fenbevia.co.in.sensephone.model;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.sfa_ui.CreateSfaTaskActivity;

public class SFATask extends ActivityBase {
    @Override
    @Exclude
    public String getDate() {
        return dueDate;
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Task;
    }

    @Override
    @Exclude
    public long getFinishTimestamp() {
        // The due date is parsed first and is required. A missing or unparseable date, or an
        // unparseable due time, ends in the catch and returns 0.
        try {
            Date dateDate = DateFormats.dateFormat.parse(dueDate);
            Date combined;
            // A null or empty due time both count as unset and take the fallback branch.
            if(dueTime != null && !"".equals(dueTime)) {
                Date tempDate = DateFormats.timeFormat.parse(this.dueTime);
                combined = AppUtils.combineDateAndTime(dateDate, tempDate);
            }
            else { // due time is not specified in this case
                // The due date is joined with the fixed time string "2359", parsed by the same
                // time format, so a task with no due time still gets a finish timestamp on its due
                // date.
                combined = AppUtils.combineDateAndTime(dateDate, DateFormats.timeFormat.parse("2359"));
            }
            return combined.getTime();
        }
        catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    @PropertyName("ct")
    public long completionTime;

    @PropertyName("dd")
    public String dueDate;

    @PropertyName("dt")
    public String dueTime;

    @PropertyName("s")
    public List<Integer> taskStatus;

    @PropertyName("l")
    public String locationEntered;

    @PropertyName("lal1")
    public String locationEnteredAddress1;
    @PropertyName("lal2")
    public String locationEnteredAddress2;
    @PropertyName("lac")
    public String locationEnteredCity;
    @PropertyName("las")
    public String locationEnteredState;
    @PropertyName("lacn")
    public String locationEnteredCountry;
    @PropertyName("lap")
    public String locationEnteredPincode;
    @PropertyName("llat")
    public double locationEnteredLat;
    @PropertyName("llng")
    public double locationEnteredLng;

    @Override
    @Exclude
    public String getSecondLabel() {
        try {

            Date dateDate = DateFormats.dateFormat.parse(this.dueDate);
            // Only the due date is shown; the due time is left out of this label even when it is
            // set.
            return DateFormats.displayDateFormat.format(dateDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // The literal text "null" is shown when dueDate is missing or cannot be parsed.
        return "null";
    }

    @Override
    @Exclude
    public long getStartTimestamp() {
        return getFinishTimestamp(); // This entity has a single timestamp
    }

    @Override
    @Exclude
    public String getLabel() {
        return this.title;
    }

    @Override
    @Exclude
    public int getActionImage() {
        return -1;
    }

    @Override
    @Exclude
    public int getResourceTypeImage() {
        return R.drawable.ic_calendar_check_black_36dp;
    }

    @Override
    @Exclude
    public long getReminderTimestamp() {
        // Because start equals the due moment, a task due at 5,000,000 with a reminder of 600,000
        // gives 4,400,000. A task with no valid date gives minus the reminder.
        return getStartTimestamp() - this.reminder;
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        Intent intent = new Intent(context, CreateSfaTaskActivity.class);
        // CreateSfaTaskActivity receives this task under the extra key "SfaTaskObject".
        intent.putExtra("SfaTaskObject", this);
        context.startActivity(intent);
    }
}
