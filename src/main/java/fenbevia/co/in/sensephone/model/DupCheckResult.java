/*
 * Result of a duplicate check: whether a duplicate was found plus a message. Both fields are
 * package-private and can be changed through the setters.
 */
package fenbevia.co.in.sensephone.model;

public class DupCheckResult {

    String message;
    boolean isDuped;


    public DupCheckResult(boolean isDuped, String message) {
        this.isDuped = isDuped;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDuped() {
        return isDuped;
    }

    public void setDuped(boolean duped) {
        isDuped = duped;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
