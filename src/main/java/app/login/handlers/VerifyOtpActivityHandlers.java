/*
 * Static helper that assigns a repository to a VerifyPhoneOTPActivity's settingsDataRepository
 * field from outside the activity.
 */
package app.login.handlers;

import app.sync.CustomEntityRepository;

import fenbevia.co.in.sensephone.ui3.activity.login.VerifyPhoneOTPActivity;

public final class VerifyOtpActivityHandlers {
    public static void setHandler(final VerifyPhoneOTPActivity activity, final CustomEntityRepository settingsDataRepository) {
        activity.settingsDataRepository = settingsDataRepository;
    }
}
