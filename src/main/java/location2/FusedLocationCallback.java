/*
 * Binder-capable callback that takes either a LocationResult2 or a flush notice with no arguments.
 */
package location2;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onLocationResult(LocationResult2 result);

    void onFlush();
}
