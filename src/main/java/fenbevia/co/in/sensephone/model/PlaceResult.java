/*
 * Place details whose snake_case field names serve directly as JSON keys; address_components
 * starts null.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class PlaceResult implements Serializable {
    public PlaceGeometry geometry;
    public List<AddressComponent>  address_components = null;
    public String formatted_address;
    public String name;
}
