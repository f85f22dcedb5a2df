package app.belrara.inject;

import app.form.UserSession;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.ApprovedBeatFragment;

// Assigns dependencies to the fields of ApprovedBeatFragment
public final class ApprovedBeatInjector {
    /**
     * Sets the UserSession field on ApprovedBeatFragment.
     */
    public static void injectUserSession(ApprovedBeatFragment model, UserSession userSession) {
        model.immutableVariables = userSession;
    }

    /**
     * Sets the SensephonePreferences field on ApprovedBeatFragment.
     */
    public static void injectMySharedPreferences(ApprovedBeatFragment model, SensephonePreferences mySharedPreferences) {
        model.mySharedPreferences = mySharedPreferences;
    }
}
