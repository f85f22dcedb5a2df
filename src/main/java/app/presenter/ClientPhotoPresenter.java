/*
 * Uploads a client photo and reports the result to the attached view, always paired with the photo
 * it concerns. attach creates the subscription set, and detach unsubscribes it and sets it to
 * null. isAttached tests for that set, so it is true exactly between attach and detach.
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

import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.RestError;

public class ClientPhotoPresenter {

 private ClientPhotoView view;
 private CompositeSubscription subscriptions;

 RemoteDataSource api;

 public ClientPhotoPresenter(RemoteDataSource api) {
     this.api = api;
 }

 public void attach(ClientPhotoView view) {
     this.view = view;
     subscriptions = new CompositeSubscription();
 }

 public void detach() {
     if (subscriptions != null) subscriptions.unsubscribe();
     subscriptions = null;
 }

 public boolean isAttached() {
     // True after attach; false before it and after detach, because detach sets the set to null.
     return subscriptions != null ? true : false;
 }

    public void uploadClientPhoto(ClientPhoto clientPhoto) {
        File file = new File(clientPhoto.ppath);
        TypedFile typedFile = new TypedFile("multipart/form-data", file);
        // The client id and the local path go along with the file; the path is used both to build
        // the file and as a separate argument.
        subscriptions.add(api.getService().uploadClientPhotoToCloud(clientPhoto.clientID, typedFile, clientPhoto.ppath)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                         // Every message is paired with the same ClientPhoto, so the view learns
                         // which upload failed; for example, a dropped connection gives "Network
                         // error!" for that photo.
                         RetrofitError retrofitError = (RetrofitError) e;
                         RetrofitError.Kind kind = retrofitError.getKind();

                         if (kind == RetrofitError.Kind.NETWORK) {
                             view.onError("Network error!", clientPhoto);
                         } else if (kind == RetrofitError.Kind.CONVERSION) {
                             view.onError("Conversion error!", clientPhoto);
                         }  else if (kind == RetrofitError.Kind.UNEXPECTED) {
                             view.onError("Unexpected error!", clientPhoto);
                         } else if (kind == RetrofitError.Kind.HTTP) {
                             Response response = retrofitError.getResponse();
                             if (response != null && response.getStatus() == 401) {
                                 view.onError("Authentication error", clientPhoto);
                             } else {
                                 view.onError("Backend error, please contact support!", clientPhoto);
                             }
                         } else {
                             // Reached only for a kind that none of the branches above match; the
                             // body is read as RestError and its details are sent with the photo.
                             RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                             view.onError(error.errorDetails, clientPhoto);
                         }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The upload returns no body, so the view gets back the same photo object
                        // it started with.
                        view.onClientPhotoUploaded(clientPhoto);
                    }

                })
        );
    }
}
