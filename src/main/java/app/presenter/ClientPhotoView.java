/*
 * Receives an uploaded client photo, or an error message together with the photo that failed.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.ClientPhoto;

public interface ClientPhotoView {
    void onClientPhotoUploaded(ClientPhoto clientPhoto);
    void onError(String error, ClientPhoto clientPhoto);
}
