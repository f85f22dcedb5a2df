package com.valnetia.sdk.api;

import android.util.Log;

import com.valnetia.sdk.models.RoamError;

/**
 * Logging helpers for SDK errors and informational messages.
 */
public final class ResultNotifier {

    /**
     * The error code serves as the log tag, so filtering by tag selects one code.
     */
    public static void logError(RoamError error) {
        Log.e(error.getCode(), error.getMessage());

    }

    public static void logInfo(String message) {
        Log.i("Roam", message);
    }
}
