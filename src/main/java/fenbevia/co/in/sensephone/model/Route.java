/*
 * Serializable holder of three double fields and one String field, with no behaviour.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class Route implements Serializable {
    public double d;
    public String p;
    public double t;
    public double tt;
}
