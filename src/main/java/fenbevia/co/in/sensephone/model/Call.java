/*
 * Firebase model of a logged call built on ActivityBase. The date, start time and end time are
 * kept as strings and parsed with DateFormats to derive millisecond timestamps for the start,
 * finish and reminder. The @Exclude getters are not written to the database; they supply list
 * labels and icons, and on click open CreateCallActivity with this call.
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
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;

public class Call extends ActivityBase {
    private static final String TAG = "Call";

    @PropertyName("ctp")
    public int callType;

    /**
     * Holds a list of integer codes rather than a single value; callPurpose uses the same shape.
     */
    @PropertyName("s")
    public List<Integer> callStatus;

    @PropertyName("st")
    public String callStartTime;

    @PropertyName("et")
    public String callEndTime;

    @PropertyName("cdr")
    public int callDuration;

    @PropertyName("cpn")
    public String callPhoneNumber;

    @PropertyName("cd")
    public String callDate;

    /**
     * Kept separate from the string times; none of the timestamp getters in this class read it.
     */
    @PropertyName("cst")
    public long callActualStartTime;

    @PropertyName("cp")
    public List<Integer> callPurpose;

    @PropertyName("cr")
    public String callResult;

    @PropertyName("sts")
    public int status;

    @Override
    @Exclude
    public String getLabel() {
        return title;
    }

    /**
     * callDate and callStartTime are parsed separately and joined through
     * AppUtils.combineDateAndTime. A null field or text not in the expected format yields 0
     * instead of throwing.
     */
    @Override
    @Exclude
    public long getStartTimestamp() {
        try {
            return AppUtils.combineDateAndTime(DateFormats.DATE_FORMAT.parse(callDate), DateFormats.TIME_FORMAT.parse(callStartTime)).getTime();
        } catch (ParseException | NullPointerException e) {
            // unparsable or missing date/time falls back to 0
        }
        return 0;
    }

    /**
     * Works like getStartTimestamp but uses callEndTime, so a missing end time gives 0 even when
     * the start time is valid.
     */
    @Override
    @Exclude
    public long getFinishTimestamp() {
        try {
            return AppUtils.combineDateAndTime(DateFormats.DATE_FORMAT.parse(callDate), DateFormats.TIME_FORMAT.parse(callEndTime)).getTime();
        } catch (ParseException | NullPointerException e) {
            // unparsable or missing date/time falls back to 0
        }
        return 0;
    }

    /**
     * Subtracts the inherited reminder from the start, so reminder must be in milliseconds. For
     * example, a start of 1,000,000 with a reminder of 300,000 gives 700,000. If the start failed
     * to parse, the start is 0 and the result is zero or negative.
     */
    @Override
    @Exclude
    public long getReminderTimestamp() {
        return getStartTimestamp() - reminder;
    }

    /**
     * The stored date and start time are reformatted with the display formats into "date time"
     * text. A parse failure or null field prints the stack trace and returns the literal text
     * "null".
     */
    @Override
    @Exclude
    public String getSecondLabel() {
        try {
            Date startDate = DateFormats.DATE_FORMAT.parse(callDate);
            Date time = DateFormats.TIME_FORMAT.parse(callStartTime);
            return String.format("%s %s", DateFormats.DISPLAY_DATE_FORMAT.format(startDate), DateFormats.DISPLAY_TIME_FORMAT.format(time));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return "null";
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        Intent intent = new Intent(context, CreateCallActivity.class);
        intent.putExtra("CallObject", this);
        context.startActivity(intent);
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Call;
    }

    @Override
    @Exclude
    public int getActionImage() {
        return R.drawable.phone_icon;
    }

    @Override
    @Exclude
    public int getResourceTypeImage() {
        return R.drawable.phone;
    }

    /**
     * Returns the raw callDate string, not a parsed date.
     */
    @Override
    @Exclude
    public String getDate() {
        return callDate;
    }
}
