/*
 * Uploads a file described by an Attachment to the remote API, either asynchronously with results
 * pushed to a ServiceCallbackView or synchronously returning the raw Retrofit Response. attachView
 * must run before uploadDynamicPhoto2 because it creates the subscription set the request is added
 * to. detachView unsubscribes every pending upload and clears that set, so a later async upload
 * needs a new attachView. The async path runs the request on the io scheduler and delivers
 * callbacks on the main-thread scheduler.
 */
package app.presenter;

import android.util.Log;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.RestError;

import app.mainthread.MainThreadSchedulers;
import forms.Attachment;
import rx.Subscriber;
import network.RemoteDataSource;

public class DynamicPhotoPresenter {
    private ServiceCallbackView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    RemoteDataSource api;

    public DynamicPhotoPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(ServiceCallbackView photoView) {
        view = photoView;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * The file path and MIME type come straight from the attachment, and the token is passed to
     * the upload call unchanged.
     */
    public void uploadDynamicPhoto2(final String token, final Attachment attachment) {
        File ff = new File(attachment.filePath);
        TypedFile file = new TypedFile(attachment.mimeType, ff);
        subscriptions.add(api.getApi().uploadDynamicPhoto(token, file)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                        // The failure is cast to RetrofitError and its kind picks a fixed message.
                        // Here every HTTP status, including 401, gets the same backend message.
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.onError("Network error!");
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.onError("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.onError("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            view.onError("Backend error, please contact support!");
                        } else {
                            RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                            view.onError(errorBody.errorDetails);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void v) {
                        // Success hands back the same attachment that was uploaded, so the view
                        // can tell which upload finished.
                        view.onDataLoaded(attachment);
                    }
                }));
    }

    /**
     * Blocks the calling thread until the server answers and returns the Response as is, so it
     * needs no attached view. It logs the file length in bytes first.
     */
    public Response uploadDynamicPhotoSync2(String token, Attachment attachment) {
        File ff = new File(attachment.filePath);
        Log.v("DynamicPhotoPresenter", "Size of file uploaded is :" + ff.length());
        TypedFile file = new TypedFile(attachment.mimeType, ff);
        return api.getApi().uploadDynamicPhotoSync(token, file);
    }


}
