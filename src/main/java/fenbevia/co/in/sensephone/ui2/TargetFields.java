/*
 * Writes the given TargetViewModel into the repository field of a TargetActivity.
 */
package fenbevia.co.in.sensephone.ui2;

import app.sync.TargetViewModel;

public final class TargetFields {

    public static void setRepository(TargetActivity activity, TargetViewModel repository) {
        activity.repository = repository;
    }
}
