/*
 * Sends a photo file to the remote API for facial recognition and reports either the recognition
 * result with the original Photo, or an error message, to a FacialRecognitionView. attachView
 * creates the subscription set that uploadFacialRecognitionPhoto2 adds to, so it must be called
 * first. detachView cancels pending requests and drops the set. The request runs on the io
 * scheduler, and callbacks arrive on the main-thread scheduler.
 */
package app.presenter;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.FacialRecognition;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.RestError;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class FacialRecognitionPresenter {

    private FacialRecognitionView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    RemoteDataSource api;

    public FacialRecognitionPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(FacialRecognitionView view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }


    /**
     * The file is always labelled multipart/form-data whatever its real type, and the request is
     * keyed by the photo's ID. The token parameter is not part of this request.
     */
    public void uploadFacialRecognitionPhoto2(final Photo p, String token) {
        TypedFile file = new TypedFile("multipart/form-data", new File(p.photoPath));
        subscriptions.add(api.getApi().uploadFacialRecognitionPhoto(p.photoID, file)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<FacialRecognition>() {

                    @Override
                    public void onError(Throwable e) {
                        // Maps the Retrofit failure kind to text for showError. Only HTTP errors
                        // look at the status code.
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.showError("Network error!");
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.showError("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.showError("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // A 401 status means authentication failed. Any other status, or no
                            // response at all, gets the generic backend message.
                            boolean authenticationError = false;
                            Response response = error.getResponse();
                            if (response != null && response.getStatus() == 401) {
                                authenticationError = true;
                            }
                            if (authenticationError) {
                                view.showError("Authentication error");
                            } else {
                                view.showError("Backend error, please contact support!");
                            }
                        } else {
                            RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                            view.showError(errorBody.errorDetails);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FacialRecognition photoPublic) {
                        // The submitted photo is passed back with the result so the view can match
                        // the recognition to the image that was sent.
                        view.onRecognized(photoPublic, p);
                    }
                }));

    }
}
