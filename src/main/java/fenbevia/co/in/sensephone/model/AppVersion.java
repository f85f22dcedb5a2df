/*
 * Records an app version number with a timestamp and a synced flag that starts false.
 */
package fenbevia.co.in.sensephone.model;

public class AppVersion {

    public boolean synced = false;
    public long ts;
    public float version;
}
