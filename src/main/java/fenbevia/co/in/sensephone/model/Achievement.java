/*
 * Serializable record pairing a profile and employee with a target value, the amount achieved and
 * a list of selections.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class Achievement implements Serializable {

    public int profileID;
    public int employeeID;
    public double targetValue;
    public double targetAchieved;
    public List<Selections> selectionsList;

}
