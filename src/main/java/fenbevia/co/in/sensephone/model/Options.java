/*
 * Serializable holder for a single option value string.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class Options implements Serializable {
    public String optionValue;
}
