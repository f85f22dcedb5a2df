/*
 * Declares two callbacks about a photo: one with a reference string, and one with its path, client
 * id, status and status id.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.Photo;

public interface PhotoUploadView {
    void onPhotoUpdated(String reference, Photo photo);
    void onPhotoDetailsUpdated(String photoPath, String clientId, String status, String statusId, Photo photo);
}
