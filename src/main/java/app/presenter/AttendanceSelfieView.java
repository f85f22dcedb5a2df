/*
 * Receives a finished selfie upload with its caller-given key, or an error message.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.Photo;

public interface AttendanceSelfieView {
    void onSelfieUploaded(String reference, Photo photo);
    void onError(String error);
}
