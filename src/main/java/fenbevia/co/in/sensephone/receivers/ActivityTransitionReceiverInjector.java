/*
 * Static setters that write dependencies straight into an ActivityTransitionBroadcastReciever's
 * fields; setActivityTransitionDao stores its repository in the field transitionStore, and
 * setSharedPrefs stores the preferences in sharedPrefs.
 */
package fenbevia.co.in.sensephone.receivers;

import app.sync.ActivityTransitionRepository;

import app.util.SensephonePreferences;

public final class ActivityTransitionReceiverInjector {
    
    public static void setActivityTransitionDao(ActivityTransitionBroadcastReciever receiver, ActivityTransitionRepository activityTransitionDao) {
        receiver.transitionStore = activityTransitionDao;
    }
    
    public static void setSharedPrefs(ActivityTransitionBroadcastReciever receiver, SensephonePreferences sharedPrefs) {
        receiver.sharedPrefs = sharedPrefs;
    }
}
