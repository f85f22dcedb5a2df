/*
 * Read-only view of one odometer record: rate, employee, reading id, in and out readings with
 * their photo URLs, a skip value and reason, transport mode and processing date. All fields are
 * private, with getters but no setters or constructor arguments, so nothing in this class assigns
 * them and a fresh instance holds zeros and nulls.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class OdoReadingData implements Serializable {

    private double expenseRate;
    private int employeeID;
    private String odoReadingID;
    private int inReading, outReading;

    public String getOdoInPhotoURL() {
        return odoInPhotoURL;
    }

    public String getOdoOutPhotoURL() {
        return odoOutPhotoURL;
    }

    private String odoInPhotoURL, odoOutPhotoURL;
    /**
     * An int, not a boolean; getSkip returns the raw value as it is stored.
     */
    private int skip;
    private String skipReason;
    private int modeOfTransport;

    public String getProcessingDate() {
        return processingDate;
    }

    private String processingDate;

    public double getExpenseRate() {
        return expenseRate;
    }

    public int getEmployeeID() {
        return employeeID;
    }

    public String getOdoReadingID() {
        return odoReadingID;
    }

    public int getInReading() {
        return inReading;
    }

    public int getOutReading() {
        return outReading;
    }

    public int getSkip() {
        return skip;
    }

    public String getSkipReason() {
        return skipReason;
    }

    public int getModeOfTransport() {
        return modeOfTransport;
    }

}
