/*
 * Holds a leave's start day, end day, status text and reason, all set as strings by the
 * constructor. Only the reason has a getter and setter; the other three are package-private.
 */
package fenbevia.co.in.sensephone.model;

public class LeavesDataClass {

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    String leaveStartingDay;
    String leaveEndingDay;
    String statusCv;
    String reasonDescription;

    public LeavesDataClass(String leaveStartingDay, String leaveEndingDay, String statusCv, String reasonDescription) {
        this.leaveStartingDay = leaveStartingDay;
        this.leaveEndingDay = leaveEndingDay;
        this.statusCv = statusCv;
        this.reasonDescription = reasonDescription;
    }

}
