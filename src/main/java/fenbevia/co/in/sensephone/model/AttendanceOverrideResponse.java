/*
 * Serializable response body carrying a single integer response code for an attendance override.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class AttendanceOverrideResponse implements Serializable {
    public int response;
}
