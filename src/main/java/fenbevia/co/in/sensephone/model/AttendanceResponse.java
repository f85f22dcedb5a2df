/*
 * Attendance reply with a success flag, a message and a count of consecutive bad days.
 */
package fenbevia.co.in.sensephone.model;

public class AttendanceResponse {

    public boolean success;
    public String message;
    public int consecutiveBadDays;
}
