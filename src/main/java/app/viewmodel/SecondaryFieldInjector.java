/*
 * Static setters writing the given EventTracker and SensephonePreferences into a ChatViewModel's
 * chatRepository and myPreferences fields.
 */
package app.viewmodel;

import app.sync.EventTracker;
import app.util.SensephonePreferences;

public final class SecondaryFieldInjector {
    public static void setRepository(ChatViewModel instance, EventTracker repository){
        instance.chatRepository = repository;
    }
    public static void setMyPreferences(ChatViewModel instance, SensephonePreferences myPreferences){
        instance.myPreferences = myPreferences;
    }
}
