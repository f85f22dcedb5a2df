/*
 * Serializable text record of one activity: its type, time and description.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class Activities implements Serializable {

    public String type;
    public String time;
    public String description;

}
