/*
 * Callbacks for a photo upload: an error message, or the uploaded photo with its tag.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.Photo;

public interface PhotoUploadView2 {

    void showError(String message);

    void onPhotoUploaded(String uploadTag, Photo photo);

}
