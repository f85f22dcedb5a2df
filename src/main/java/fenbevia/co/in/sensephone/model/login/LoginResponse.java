/*
 * Fields of a login reply: rmn, a numeric id, a token, a photo path and firebaseEnabled as an int.
 */
package fenbevia.co.in.sensephone.model.login;

public class LoginResponse {

    public String rmn;
    public int id;
    public String token;
    public String photoPath;
    public int firebaseEnabled;

    public LoginResponse() {
    }

}
