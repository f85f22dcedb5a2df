/*
 * Authentication reply whose success is an integer code, with a reason string alongside.
 */
package fenbevia.co.in.sensephone.model;

public class AuthResponse {
    public String reason;
    public int success;
}
