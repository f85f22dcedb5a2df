/*
 * Asks the server to reset a device and reports success or an error message to the attached view.
 * attach must come before resetDevice, since it creates the subscription set the request joins.
 * The body carries either a token or a userID, never both. HTTP errors other than 401 try to show
 * the server's own error details before falling back to the exception's message.
 */
package app.presenter;

import network.RemoteDataSource;
import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.RestError;

public class ResetDevicePresenter {

    ResetDeviceView view;
    CompositeSubscription subscriptions;
    RemoteDataSource api;

    public ResetDevicePresenter(RemoteDataSource api) {
       this.api = api;
    }

    public void attach(ResetDeviceView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    public void resetDevice(String accessToken, String device_id) {

        com.google.gson.JsonObject jsonObjectWrapper = new com.google.gson.JsonObject();
        // A non-null token wins, and the body then holds only "token". Only a null token sends
        // device_id, under the key "userID".
        if (accessToken != null) {
            jsonObjectWrapper.addProperty("token", accessToken);
        } else {
            jsonObjectWrapper.addProperty("userID", device_id);
        }


        subscriptions.add(api.getService().resetDeviceReq(jsonObjectWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<ResetDeviceResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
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
                                // If reading the body as RestError throws, the message of the
                                // original error e is shown instead, and e1 is discarded.
                                try {
                                    RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                                    view.onError(error.errorDetails);
                                } catch (Exception e1){
                                    view.onError(e.getMessage());
                                }
                            }
                        } else {
                            // Reached only for a kind that none of the branches above match.
                            RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                            view.onError(error.errorDetails);
                        }
                    }

                    @Override
                    public void onNext(ResetDeviceResponse resetResponse) {
                        // device_id is returned with the response even when the request sent a
                        // token, so the view always gets the id the caller passed.
                        view.onResetSuccess(resetResponse, device_id);
                    }

                })
        );
    }
}
