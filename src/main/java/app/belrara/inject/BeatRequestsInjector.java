package app.belrara.inject;

import app.form.UserSession;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatRequestsFragment;

// Assigns dependencies to the fields of BeatRequestsFragment
public final class BeatRequestsInjector {
    /**
     * Sets the UserSession field on BeatRequestsFragment.
     */
    public static void injectUserSession(BeatRequestsFragment model, UserSession userSession) {
        model.immutableVariables = userSession;
    }

    /**
     * Sets the SensephonePreferences field on BeatRequestsFragment.
     */
    public static void injectMySharedPreferences(BeatRequestsFragment model, SensephonePreferences mySharedPreferences) {
        model.mySharedPreferences = mySharedPreferences;
    }
}
