/*
 * A holiday span with start and end dates, a day count, an approval value, a reason and a
 * rejection reason.
 */
package fenbevia.co.in.sensephone.model;

public class HolidayRange {
    public String startDate;
    public String endDate;
    public int totalDays;
    public int approved;
    public String reason;
    public String rejectReason;
}
