package app.belrara.inject;

import app.form.UserSession;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatRequestsFragment;

// Assigns dependencies to the fields of BeatRequestsFragment
public final class BeatRequestsInjector {
    /**
     * Sets the UserSession field on BeatRequestsFragment.
     */
    public static void injectRepository(BeatRequestsFragment model, UserSession newView) {
        model.immutableVariables = newView;
    }

    /**
     * Sets the SensephonePreferences field on BeatRequestsFragment.
     */
    public static void injectRequests(BeatRequestsFragment model, SensephonePreferences newView) {
        model.mySharedPreferences = newView;
    }
}
