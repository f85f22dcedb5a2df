/*
 * Holds one shift's start and end as epoch milliseconds, with a name, duration text and a flag for
 * expected shifts.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.Calendar;

import app.util.DateFormats;

public class EmpShifts implements Serializable {

    public EmpShifts(long start, long end, String name) {
        this.start = start;
        this.end = end;
        this.name = name;
    }

    public EmpShifts() {
    }

    public long start;

    public long end;

    public String name;

    public String duration;

    public boolean isExpectedShift;

    /**
     * Converts start to a Date and formats it with DateFormats.DATE_FORMAT, so a shift that
     * crosses midnight reports the day it began; end is not used.
     */
    public String getDate() {
        Calendar calMin = Calendar.getInstance();
        calMin.setTimeInMillis(start);
        return DateFormats.DATE_FORMAT.format(calMin.getTime());
    }
}
