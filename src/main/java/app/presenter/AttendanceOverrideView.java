/*
 * Receives the outcome of an attendance override request: the parsed response or an error message.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.AttendanceOverrideResponse;

public interface AttendanceOverrideView {
    void onOverrideSuccess(AttendanceOverrideResponse response);
    void onError(String error);
}
