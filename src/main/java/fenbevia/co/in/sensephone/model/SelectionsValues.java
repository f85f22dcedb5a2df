/*
 * Serializable value entry holding selection text and its ID.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class SelectionsValues implements Serializable {
    public String selectionValue;
    public String selectionID;
}
