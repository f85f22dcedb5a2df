/*
 * Gathers one employee's summary for a date: actual and expected shifts, travel legs, tracked and
 * odometer distances, activity totals, the attendance outcome with any override request, and
 * ratings. Activity counts arrive as strings, while the closing float totals count days.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class EmpDailySummary implements Serializable {
    public String date;

    public List<EmpShifts> shifts;

    public List<String> rkPolyline;

    public List<EmpTravel> travels;

    public double rkDistance;

    public String totalTimeTracked;

    public String totalClientVisits;

    public String totalForms;

    public String totalEvidences;

    public String totalPendingTasks;

    /**
     * Boxed Integer, so it can be null when no odometer distance is set, unlike the primitive
     * rkDistance.
     */
    public Integer odoDistance;

    public List<OdoReadingData> odoReadingsData;

    public int totalExpectedHrs;

    public List<EmpShifts> expectedShifts;

    public String attendanceReason;

    public String leaveType;

    public String attendanceCounted;

    public int attendanceResultCode;

    public int attendanceResultCode2;

    public int overrideRequestState;

    public String overrideRequestReason;

    public String overrideRejectionReason;

    public String complianceRating;

    public String setupRating;

    public float totalDaysPresent;
    public float totalDaysAbsent;
    public float totalHolidays;
    public float totalWeeklyOff;
    public float totalDaysOnLeave;
    public float totalDaysPendingApproval;
}
