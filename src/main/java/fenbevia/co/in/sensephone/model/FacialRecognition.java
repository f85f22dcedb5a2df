/*
 * Result of a face check: a success flag, a message, error text and an int code.
 */
package fenbevia.co.in.sensephone.model;

public class FacialRecognition {

    public boolean success;
    public String message;
    public String error;
    public int code;
}
