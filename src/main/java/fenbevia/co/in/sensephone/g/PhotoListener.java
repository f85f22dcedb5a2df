/*
 * A callback interface that receives the end of each PhotoUploader upload as either a failure
 * message or the stored photo.
 */
package fenbevia.co.in.sensephone.g;

import fenbevia.co.in.sensephone.model.Photo;

/** Told how a photo upload of {@link PhotoUploader} ended. */
public interface PhotoListener {
    /**
     * Fired from PhotoUploader.onPhotoDetailsUpdated with that callback's message.
     */
    void onUploadFailed(String message);

    /** The photo reached the server; subFolder is the day folder it was stored under. */
    void onPhotoUploaded(String subFolder, Photo photo);
}
