/*
 * Serializable instruction entry naming a package and an activity, with instruction text and a
 * list of image strings.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class SettingInstruction implements Serializable {
    public String packageName;
    public String activity;
    public String instructions;
    public List<String> image;

}
