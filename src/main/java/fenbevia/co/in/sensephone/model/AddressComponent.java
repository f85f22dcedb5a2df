/*
 * Serializable address part with long and short names and a list of type tags that starts null.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class AddressComponent implements Serializable {

    public String long_name;
    public String short_name;
    public List<String> types = null;
}
