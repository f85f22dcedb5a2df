/*
 * A callback interface that passes a row's phone number up to the sheet, which runs the call.
 */
package fenbevia.co.in.sensephone.interfaces;

/** Told that a list row asks to call the number (the sheet checks the call permission first). */
public interface CallRequestListener {
    void onCallRequested(String phoneNumber);
}
