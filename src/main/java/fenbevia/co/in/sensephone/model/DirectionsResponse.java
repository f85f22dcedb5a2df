/*
 * Result of a directions request: a list of routes, the start and end addresses, an int success
 * code and a message.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class DirectionsResponse implements Serializable {

    public List<Route> routes;
    public String message;
    public int success;
    public String startAddress;
    public String endAddress;
}
