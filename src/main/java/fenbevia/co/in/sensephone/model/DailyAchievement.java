/*
 * Records one employee's progress for one profile on one date; the date is held as a string.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class DailyAchievement implements Serializable {

    public double actualProgress;

    public String date;

    public int employeeID;

    public int profileID;
}
