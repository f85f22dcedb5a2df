/*
 * Wraps a PhotoUploadPresenter, with itself as the presenter's view. Between attach and detach it
 * sends photos and turns presenter callbacks into PhotoListener calls. The listener field acts as
 * the attached flag: while it is null, uploads are skipped and results go nowhere.
 */
package fenbevia.co.in.sensephone.g;

import app.presenter.PhotoUploadPresenter;
import app.presenter.PhotoUploadView;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.services.AttendanceApiService;

/**
 * Uploads a screen's photos (REST photov2) while the screen is attached and tells it of each
 * result; results that arrive after detach are dropped.
 */
public class PhotoUploader implements PhotoUploadView {
    private final PhotoUploadPresenter presenter;
    private PhotoListener listener;

    public PhotoUploader(AttendanceApiService service) {
        // The presenter is built once from the service's data source and lives as long as this
        // uploader.
        presenter = new PhotoUploadPresenter(service.getDataSource());
    }

    /**
     * The listener is set before attachView, so callbacks that arrive right after attaching
     * already have somewhere to go.
     */
    public void attach(PhotoListener listener) {
        this.listener = listener;
        presenter.attachView(this);
    }

    public void detach() {
        // The presenter is detached only if attach has happened, so calling detach twice or before
        // attach never touches the presenter.
        if (listener != null) {
            presenter.detachView();
        }
        listener = null;
    }

    /** Sends the photo; the day folder (subDirName) comes back with the result. */
    public void upload(int employeeId, String storagePath, Photo photo, int clientId, String subDirName) {
        // With no listener attached, the upload is not started at all.
        if (listener != null) {
            presenter.uploadPhoto2(null, subDirName, photo, subDirName);
        }
    }

    /**
     * The presenter's reference string reaches the listener as the subFolder argument.
     */
    @Override
    public void onPhotoUpdated(String reference, Photo photo) {
        if (listener != null) {
            listener.onPhotoUploaded(reference, photo);
        }
    }

    /**
     * Of the presenter's details, only the message is passed on, as a failure.
     */
    @Override
    public void onPhotoDetailsUpdated(String message, String uploadTag, String photoURL, String description, Photo photo) {
        if (listener != null) {
            listener.onUploadFailed(message);
        }
    }
}
