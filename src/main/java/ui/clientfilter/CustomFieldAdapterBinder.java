/*
 * Static helper that assigns a preferences object to a ClientFilterBottomSheetFragment's
 * mySharedPreferences field from outside the fragment.
 */
package ui.clientfilter;

import app.util.SensephonePreferences;

public final class CustomFieldAdapterBinder {
    public static void setCallback(final ClientFilterBottomSheetFragment fragment, final SensephonePreferences sensephonePreferences) {
        fragment.mySharedPreferences = sensephonePreferences;
    }
}
