/*
 * Serializable pairing of a selector string with its SelectionsValues.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class Selections implements Serializable {
    public String selector;
    public SelectionsValues selectionValues;
}
