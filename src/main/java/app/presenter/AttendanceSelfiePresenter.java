/*
 * Uploads an attendance selfie and reports either success or a mapped error message to the
 * attached view. attach sets the view and creates the subscription set. uploadAttendanceSelfie
 * adds one upload to that set. detach unsubscribes pending uploads and drops the set, so uploads
 * belong between attach and detach.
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

public class AttendanceSelfiePresenter {

     private AttendanceSelfieView view;
     private CompositeSubscription subscriptions;

     RemoteDataSource api;

     public AttendanceSelfiePresenter(RemoteDataSource api) {
         this.api = api;
     }

     public void attach(AttendanceSelfieView view) {
         this.view = view;
         subscriptions = new CompositeSubscription();
     }

     public void detach() {
         // Unsubscribing stops results of in-flight uploads from being delivered; the null check
         // lets detach run twice or before attach.
         if (subscriptions != null) subscriptions.unsubscribe();
         subscriptions = null;
     }

    public void uploadAttendanceSelfie(Photo photo, String fileKey) {
        File file = new File(photo.photoPath);
        // The file at the photo's local path is sent as a multipart part.
        TypedFile typedFile = new TypedFile("multipart/form-data", file);
        // The description is fixed as "Attendance Selfie" and the timestamp is the time of this
        // call. The id, path and coordinates come from the photo, and the last argument is null.
        subscriptions.add(api.getService().uploadPhoto(photo.photoID, typedFile, System.currentTimeMillis(), "Attendance Selfie", photo.photoPath, photo.latitude, photo.longitude, null)
                 .subscribeOn(Schedulers.io())
                 .observeOn(MainThreadSchedulers.getScheduler())
                 .subscribe(new Subscriber<Void>() {

                     @Override
                     public void onError(Throwable e) {
                         // Same kind-to-message mapping as the other presenters: a network failure
                         // gives "Network error!", an HTTP 401 gives "Authentication error", and
                         // any other HTTP status gives the backend message.
                         RetrofitError retrofitError = (RetrofitError) e;
                         RetrofitError.Kind kind = retrofitError.getKind();

                         if (kind == RetrofitError.Kind.NETWORK) {
                             view.onError("Network error!");
                         } else if (kind == RetrofitError.Kind.CONVERSION) {
                             view.onError("Conversion error!");
                         } else if (kind == RetrofitError.Kind.UNEXPECTED) {
                             view.onError("Unexpected error!");
                         } else if (kind == RetrofitError.Kind.HTTP) {
                             Response response = retrofitError.getResponse();
                             if (response != null && response.getStatus() == 401) {
                                 view.onError("Authentication error");
                             } else {
                                 view.onError("Backend error, please contact support!");
                             }
                         } else {
                             // Reached only for a kind that none of the branches above match; the
                             // body is read as RestError and its details are shown.
                             RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                             view.onError(error.errorDetails);
                         }
                     }

                     @Override
                     public void onCompleted() {

                     }

                     @Override
                     public void onNext(Void aVoid) {
                         // fileKey is returned unchanged from the call, which pairs each success
                         // with the key the caller gave.
                         view.onSelfieUploaded(fileKey, photo);
                     }
                 })
         );
     }
}
