/*
 * Writes the given AppEventRepository directly into the sessionRepository field of a
 * RandomReAuthCamOrFingerprint activity.
 */
package fenbevia.co.in.sensephone.ui2;

import app.sync.AppEventRepository;

public final class FingerprintFields {

    public static void setSessionRepository(RandomReAuthCamOrFingerprint activity, AppEventRepository repository) {
        activity.sessionRepository = repository;
    }
}
