/*
 * Receives a reset result with the caller's device id, or an error message.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.ResetDeviceResponse;

public interface ResetDeviceView {
    void onError(String error);
    void onResetSuccess(ResetDeviceResponse resetResponse, String deviceId);
}
