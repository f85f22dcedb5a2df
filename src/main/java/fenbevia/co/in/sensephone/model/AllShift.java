/*
 * Serializable shift description with week bounds, start and end times and days. weekOff and
 * workingDays start as empty lists rather than null.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllShift implements Serializable {

    public String firstDayOfWeek;
    public String lastDayOfWeek;
    public List<String> weekOff = new ArrayList<>();
    public List<String> workingDays = new ArrayList<>();
    public String startTime;
    public String endTime;
    public String days;
}
