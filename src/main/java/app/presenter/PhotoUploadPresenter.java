/*
 * Uploads a Photo file with its metadata to the remote API and reports either success or a failure
 * message, together with the photo's details, to a PhotoUploadView. attachView creates the
 * subscription set that uploadPhoto2 adds to, so it must come first. detachView unsubscribes that
 * set without clearing the field. Requests run on the io scheduler, and callbacks arrive on the
 * main-thread scheduler.
 */
package app.presenter;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.RestError;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class PhotoUploadPresenter {
    private PhotoUploadView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    RemoteDataSource api;

    public PhotoUploadPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(PhotoUploadView photoView) {
        view = photoView;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Cancels every pending upload. Cancelled uploads deliver no callbacks to the view.
     */
    public void detachView() {
        subscriptions.unsubscribe();
    }


    /**
     * Sends the file as multipart/form-data with the photo ID, the current time in milliseconds,
     * the description, local path, coordinates and token. uploadTag and photoUploadId are never
     * sent; they are only echoed back to the view.
     */
    public void uploadPhoto2(final String token, final String uploadTag, final Photo p, final String photoUploadId) {
        TypedFile file = new TypedFile("multipart/form-data", new File(p.photoPath));
        subscriptions.add(api.getApi().uploadPhoto(p.photoID, file, System.currentTimeMillis(), p.description, p.photoPath, p.latitude, p.longitude, token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                        // Every failure goes through onPhotoDetailsUpdated with a message, the
                        // upload tag, the photo's URL and description, and the photo itself, so
                        // the view knows which item failed.
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.onPhotoDetailsUpdated("Network error!", uploadTag, p.photoURL, p.description, p);
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.onPhotoDetailsUpdated("Conversion error!", uploadTag, p.photoURL, p.description, p);
                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.onPhotoDetailsUpdated("Unexpected error!", uploadTag, p.photoURL, p.description, p);
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // A 401 status gives the authentication message. Other statuses, or no
                            // response, give the generic backend message.
                            Response response = error.getResponse();
                            if (response != null && response.getStatus() == 401) {
                                view.onPhotoDetailsUpdated("Authentication error", uploadTag, p.photoURL, p.description, p);
                            } else {
                                view.onPhotoDetailsUpdated("Backend error, please contact support!", uploadTag, p.photoURL, p.description, p);
                            }
                        } else {
                            RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                            view.onPhotoDetailsUpdated(errorBody.errorDetails, uploadTag, p.photoURL, p.description, p);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void photoPublic) {
                        // Success reports the caller's photoUploadId together with the photo,
                        // since the call returns no body.
                        view.onPhotoUpdated(photoUploadId, p);
                    }
                }));
    }


}
