/*
 * Offers one static method that writes the given UserSession into CreateBeatFragment's
 * immutableVariables field, replacing whatever value it held.
 */
package app.belrara.inject;

import app.form.UserSession;

import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.CreateBeatFragment;

// Assigns dependencies to the fields of CreateBeatFragment
public final class CreateBeatInjector {
    public static void injectUserSession(CreateBeatFragment model, UserSession userSession) {
        model.immutableVariables = userSession;
    }
}
