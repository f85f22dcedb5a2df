/*
 * Result of a sync attempt, made of a success flag and a message, both passed in through the
 * constructor.
 */
package fenbevia.co.in.sensephone.model.pjp;

public class SyncPjpResponse {

    public boolean success;
    public String message;

    public SyncPjpResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

}
