/*
 * Receives the OTP verification result or an error message from OtpPresenter.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.VerifyOTPResponse;

public interface OtpView {
    void onOtpVerified(VerifyOTPResponse resp);

    void onError(String message);
}
