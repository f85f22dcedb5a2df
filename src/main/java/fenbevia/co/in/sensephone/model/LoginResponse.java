package fenbevia.co.in.sensephone.model;

/**
 * Holds a login reply's id, token, firebaseEnabled and photoPath values.
 */
public class LoginResponse {

    public int id;

    public String token;

    public int firebaseEnabled;

    public String photoPath;

}
