/*
 * Conveyance reply with an integer status and a message.
 */
package fenbevia.co.in.sensephone.model;

public class ConveyanceResponse {

    public int status;
    public String message;
}
