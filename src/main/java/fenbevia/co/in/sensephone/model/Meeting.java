/*
 * Holds a scheduled meeting as stored in Firebase Realtime Database. Each field is mapped by
 * @PropertyName to a short key, and every derived getter is marked @Exclude so it is computed
 * rather than stored. The date string md is combined with the start or end time string to give the
 * start, finish and reminder timestamps. It is also combined with the start time to give the
 * display label under the title. Clicking the item opens CreateMeetingActivity with this object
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
import fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity;

public class Meeting extends ActivityBase {

    // record/ update geofence entered/ exited time
    @PropertyName("get")
    public long geofenceEnterTime;
    /**
     * MeetingGeofenceBroadcastReceiver sets geofenceEnterTime on a dwell transition. It writes
     * this exit time on a later exit only if the enter time is non-zero. Both hold
     * System.currentTimeMillis() values, and 0 means nothing was recorded.
     */
    @PropertyName("gext")
    public long geofenceExitTime;

    @Override
    @Exclude
    public String getDate() {
        // Returns the raw md string, the same string the timestamp getters parse with
        // DateFormats.dateFormat.
        return date;
    }

    @Override
    @Exclude
    public AppUtils.EntityType getEntityType() {
        return AppUtils.EntityType.Meeting;
    }

    @Override
    @Exclude
    public long getFinishTimestamp() {
        // Parses endTime as a time and date as a date, then merges them with
        // AppUtils.combineDateAndTime into epoch milliseconds. A ParseException or
        // NullPointerException gives 0 instead of throwing, so callers must treat 0 as having no
        // valid end.
        try {
            Date tempDate = DateFormats.timeFormat.parse(endTime);
            Date dateDate = DateFormats.dateFormat.parse(date);

            Date combined = AppUtils.combineDateAndTime(dateDate, tempDate);
            return combined.getTime();
        }
        catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Date, start and end are kept as strings rather than numbers, so every timestamp getter
     * depends on them parsing with DateFormats.dateFormat and timeFormat.
     */
    @PropertyName("md")
    public String date;
    @PropertyName("mst")
    public String startTime;
    @PropertyName("met")
    public String endTime;

    @PropertyName("s")
    public List<Integer> meetingStatus;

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

    // check-in
    @PropertyName("chts")
    public long checkinTimestamp;
    @PropertyName("clat")
    public double checkinLat;
    @PropertyName("clng")
    public double checkinLng;
    @PropertyName("cal1")
    public String checkinAddress1;
    @PropertyName("cal2")
    public String checkinAddress2;
    @PropertyName("cap")
    public String checkinPincode;
    @PropertyName("cac")
    public String checkinCity;
    @PropertyName("cas")
    public String checkinState;
    @PropertyName("cacn")
    public String checkinCountry;
    @PropertyName("cds")
    public String checkinDescription;

    @Override
    @Exclude
    public String getSecondLabel() {
        try {
            Date date = DateFormats.timeFormat.parse(startTime);
            Date dateDate = DateFormats.dateFormat.parse(this.date);
            // Formats the parsed date and start time for display, joined by a single space. On
            // failure the stack trace is printed and the literal text "null" is returned.
            return String.format("%s %s", DateFormats.displayDateFormat.format(dateDate), DateFormats.displayTimeFormat.format(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return "null";
    }

    @Override
    @Exclude
    public long getStartTimestamp() {
        // Works like getFinishTimestamp but uses startTime. The reminder timestamp is built on
        // this value, so a parse failure here also shifts the reminder.
        try {
            Date tempDate = DateFormats.timeFormat.parse(startTime);
            Date dateDate = DateFormats.dateFormat.parse(date);

            Date combined = AppUtils.combineDateAndTime(dateDate, tempDate);
            return combined.getTime();
        }
        catch (ParseException | NullPointerException e) {
            return 0;
        }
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
        return R.drawable.meeting;
    }

    @Override
    @Exclude
    public long getReminderTimestamp() {
        // Subtracts reminder from the start, e.g. a start of 1,000,000 and a reminder of 300,000
        // gives 700,000. When the start cannot be parsed, the start is 0 and the result is minus
        // the reminder.
        return getStartTimestamp() - this.reminder;
    }

    @Override
    @Exclude
    public void itemClicked(Context context) {
        Intent intent = new Intent(context, CreateMeetingActivity.class);
        // The activity reads this meeting from the extra keyed "MeetingObject". The geofence exit
        // notification uses the same key.
        intent.putExtra("MeetingObject", this);
        context.startActivity(intent);
    }


}
