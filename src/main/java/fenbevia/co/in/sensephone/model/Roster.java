/*
 * Roster entry for one date, with start and end times held as strings and exposed to Gson under
 * explicit keys. The getters parse the date through DateFormats.DATE_FORMAT into a Date. They
 * split each time on a colon into hour and minute ints, and getStartTime and getEndTime combine
 * date and time into a Calendar. A date that fails to parse yields null, while a malformed time
 * throws.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import app.util.DateFormats;

public class Roster implements Serializable {

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("startTime")
    public String startTime;

    @Expose
    @SerializedName("endTime")
    public String endTime;

    @Expose
    @SerializedName("employeeID")
    public String employeeID;
    public String name;
    @Expose
    @SerializedName("weeklyOff")
    public int weeklyOff;

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null when the date string does not parse, after the stack trace is printed.
     */
    public Date getDate() {
        try {
            return DateFormats.DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Expects text of the form H:M. "09: 30" gives 9 here and 30 in getStartM because of trim. A
     * missing colon throws ArrayIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public int getStartH() {
        return Integer.parseInt(startTime.split(":")[0].trim());
    }

    public int getStartM() {
        return Integer.parseInt(startTime.split(":")[1].trim());
    }

    public int getEndH() {
        return Integer.parseInt(endTime.split(":")[0].trim());
    }

    public int getEndM() {
        return Integer.parseInt(endTime.split(":")[1].trim());
    }

    /**
     * Starts from the parsed roster day, then sets hour and minute; a startTime of "18:45" gives
     * hour 18 and minute 45 on that day. Returns null only on ParseException, so a bad time string
     * still throws.
     */
    public Calendar getStartTime() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateFormats.DATE_FORMAT.parse(date));
            calendar.set(Calendar.HOUR_OF_DAY, getStartH());
            calendar.set(Calendar.MINUTE, getStartM());
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(DateFormats.DATE_FORMAT.parse(date));
                calendar.set(Calendar.HOUR_OF_DAY, getEndH());
                calendar.set(Calendar.MINUTE, getEndM());
                return calendar;
            } catch (ParseException e) {
                return null;
            }
        }
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWeeklyOff(int weeklyOff) {
        this.weeklyOff = weeklyOff;
    }

    @Override
    public String toString() {
        // Null times print as "null" instead of being parsed, so toString handles an unset time
        // but not a malformed one.
        return "date : " + date + " - " +
                "startH : " + (startTime != null ? getStartH() : "null") + " - " +
                "startM : " + (startTime != null ? getStartM() : "null") + " - " +
                "endH : " + (endTime != null ? getEndH() : "null") + " - " +
                "endM : " + (endTime != null ? getEndM() : "null");
    }

    /**
     * Returns an empty string for a null list. Otherwise it returns the list's toString, which
     * wraps each entry's toString in brackets, separated by commas.
     */
    public static String joinToString(List<Roster> workingStatuses) {
        if(workingStatuses==null){
            return "";
        }
        for(Roster r: workingStatuses){
            String shiftName = r.getName();
        }
        return workingStatuses.toString();
    }
}
