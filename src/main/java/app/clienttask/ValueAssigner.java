/*
 * Assigns the given preferences directly to a ClientCentricTaskAdapter's distanceSettings field.
 */
package app.clienttask;

import app.util.SensephonePreferences;

public final class ValueAssigner {

    public static void assign(
            ClientCentricTaskAdapter adapter,
            SensephonePreferences preferences
    ) {
        adapter.distanceSettings = preferences;
    }
}
