/*
 * Uploads an odometer photo and tells the attached view when it is stored or why it failed. attach
 * sets the view and creates the subscription set. uploadOdometerPhoto adds one upload to that set.
 * detach unsubscribes pending uploads and drops the set, so uploads belong between attach and
 * detach.
 */
package app.presenter;

import java.io.File;

import network.RemoteDataSource;
import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.RestError;

public class OdometerPhotoPresenter {

    private PhotoUploadView2 view;
    private CompositeSubscription subscriptions;

    RemoteDataSource api;

    public OdometerPhotoPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attach(PhotoUploadView2 view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    public void detach() {
        // Unsubscribing stops results of in-flight uploads from being delivered; the null check
        // lets detach run twice or before attach.
        if (subscriptions != null) subscriptions.unsubscribe();
        subscriptions = null;
    }

    /**
     * value is not sent to the server; it is handed back to the view with the photo once the
     * upload succeeds.
     */
    public void uploadOdometerPhoto(Photo photo, String value) {
        File file = new File(photo.photoPath);
        TypedFile typedFile = new TypedFile("multipart/form-data", file);

        // This is the same upload call the attendance selfie presenter makes, but with the fixed
        // description "Odometer Photo". The timestamp is the time of this call, not of the photo.
        subscriptions.add(api.getService().uploadPhoto(photo.photoID, typedFile, System.currentTimeMillis(), "Odometer Photo", photo.photoPath, photo.latitude, photo.longitude, null)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                        // A network failure gives "Network error!", an HTTP 401 gives
                        // "Authentication error", and any other HTTP status gives the backend
                        // message.
                        RetrofitError retrofitError = (RetrofitError) e;
                        RetrofitError.Kind kind = retrofitError.getKind();

                        if (kind == RetrofitError.Kind.NETWORK) {
                            view.showError("Network error!");
                        } else if (kind == RetrofitError.Kind.CONVERSION) {
                            view.showError("Conversion error!");
                        } else if (kind == RetrofitError.Kind.UNEXPECTED) {
                            view.showError("Unexpected error!");
                        } else if (kind == RetrofitError.Kind.HTTP) {
                            Response response = retrofitError.getResponse();
                            if (response != null && response.getStatus() == 401) {
                                view.showError("Authentication error");
                            } else {
                                view.showError("Backend error, please contact support!");
                            }
                        } else {
                            // Reached only for a kind that none of the branches above match; the
                            // body is read as RestError and its details are shown.
                            RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                            view.showError(error.errorDetails);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The upload returns no body; success is signalled by the original value
                        // and photo.
                        view.onPhotoUploaded(value, photo);
                    }
                })
        );
    }
}
