/*
 * Callback for geofence operations; each result carries an int status code and then either the
 * request ids involved or the PendingIntent used.
 */
package location2;

import android.app.PendingIntent;
import android.os.IInterface;

public interface GeofencerCallback extends IInterface {
    void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds);

    void onRemoveGeofencesByIdsResult(int statusCode, String[] geofenceRequestIds);

    void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent pendingIntent);
}
