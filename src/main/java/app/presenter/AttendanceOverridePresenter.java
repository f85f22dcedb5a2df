/*
 * Sends attendance override requests and reports the outcome to an attached view. attach must run
 * first, since it sets the view and creates the subscription set that each request joins. Both
 * requests build a JSON body, run the call on the IO scheduler and deliver results on the main
 * thread. submitOverride maps errors inline, while the other request routes them through
 * reportError, which also handles throwables that are not Retrofit errors.
 */
package app.presenter;

import network.RemoteDataSource;
import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.AttendanceOverrideResponse;
import fenbevia.co.in.sensephone.model.RestError;

public class AttendanceOverridePresenter {

    AttendanceOverrideView view;
    /**
     * Null until attach creates it, so requests must come after attach.
     */
    CompositeSubscription subscriptions;

    RemoteDataSource api;

    public AttendanceOverridePresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attach(AttendanceOverrideView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Any of the four Integer bounds may be null; Gson's addProperty then stores JSON null under
     * that key.
     */
    public void submitOverride(String date, String reason, Integer from1, Integer to1, Integer from2, Integer to2) {
        com.google.gson.JsonObject jsonObjectWrapper = new com.google.gson.JsonObject();
        jsonObjectWrapper.addProperty("date", date);
        jsonObjectWrapper.addProperty("reason", reason);
        jsonObjectWrapper.addProperty("from1", from1);
        jsonObjectWrapper.addProperty("to1", to1);
        jsonObjectWrapper.addProperty("from2", from2);
        jsonObjectWrapper.addProperty("to2", to2);

        // subscribeOn runs the network call on the IO pool and observeOn brings callbacks back to
        // the main thread, so the view is only touched on its own thread.
        subscriptions.add(api.getService().overrideReqV2(jsonObjectWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<AttendanceOverrideResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Maps the error kind to a fixed message. For example, an HTTP response
                        // with status 401 gives "Authentication error", and status 500 gives the
                        // backend-error message.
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
                            // error body is parsed as RestError and its details are shown.
                            RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                            view.onError(error.errorDetails);
                        }
                    }

                    @Override
                    public void onNext(AttendanceOverrideResponse aVoid) {
                        // The server's single response goes straight to the view; onCompleted has
                        // nothing left to do after it.
                        view.onOverrideSuccess(aVoid);
                    }

                })
        );
    }

    /**
     * The older request (saveAttendanceRequest): the day's current result and the one asked for
     * (1 present, 2 half day), with the user's id and ID token. Errors reach the view as in
     * submitOverride.
     */
    public void requestAttendanceOverride(int userId, String token, String date, String reason, int currentResult, int proposedResult) {
        com.google.gson.JsonObject request = new com.google.gson.JsonObject();
        request.addProperty("id", userId);
        request.addProperty("token", token);
        request.addProperty("date", date);
        request.addProperty("reason", reason);
        request.addProperty("currentResult", currentResult);
        request.addProperty("proposedResult", proposedResult);
        // Method references replace the anonymous subscriber: success goes to the view's
        // onOverrideSuccess and any error goes to reportError.
        subscriptions.add(api.getService().overrideReq(request)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(view::onOverrideSuccess, this::reportError));
    }

    /**
     * Checks the type first, so a throwable that is not a RetrofitError yields "Unexpected
     * error!". A kind matching no branch also ends in that message, where submitOverride's handler
     * reads a RestError body instead.
     */
    private void reportError(Throwable e) {
        if (!(e instanceof RetrofitError)) {
            view.onError("Unexpected error!");
            return;
        }
        RetrofitError retrofitError = (RetrofitError) e;
        RetrofitError.Kind kind = retrofitError.getKind();
        if (kind == RetrofitError.Kind.NETWORK) {
            view.onError("Network error!");
        } else if (kind == RetrofitError.Kind.CONVERSION) {
            view.onError("Conversion error!");
        } else if (kind == RetrofitError.Kind.HTTP && retrofitError.getResponse() != null
                && retrofitError.getResponse().getStatus() == 401) {
            view.onError("Authentication error");
        } else if (kind == RetrofitError.Kind.HTTP) {
            view.onError("Backend error, please contact support!");
        } else {
            view.onError("Unexpected error!");
        }
    }
}
