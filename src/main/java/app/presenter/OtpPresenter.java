/*
 * Verifies a one-time password with the remote API and reports the VerifyOTPResponse or an error
 * message to an OtpView. attachView sets the view and creates the subscription set that verifyOtp
 * adds to, so it must come first. With no detach method, the set is replaced only by a later
 * attachView. Requests run on the io scheduler, and callbacks arrive on the main-thread scheduler.
 */
package app.presenter;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.RestError;
import fenbevia.co.in.sensephone.model.VerifyOTPResponse;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class OtpPresenter {

    OtpView view;
    RemoteDataSource api;
    rx.subscriptions.CompositeSubscription subscriptions;

    public OtpPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(OtpView view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * The body identifies the user by exactly one key: userID when userId is non-null, otherwise
     * token from whatsappToken. For example, userId "u1" and otp "1234" give
     * {"userID":"u1","OTP":"1234"}.
     */
    public void verifyOtp(String userId, String otp, String whatsappToken) {
        com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
        if (userId != null) {
            obj.addProperty("userID", userId);
        } else { //whatsapp token
            obj.addProperty("token", whatsappToken);
        }

        obj.addProperty("OTP", otp);
        subscriptions.add(api.getApi().verifyOTP(obj)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<VerifyOTPResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        // Maps the Retrofit failure kind to text. Only HTTP errors read the
                        // response.
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.onError("Network error!");
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.onError("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.onError("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // A 401 status is reported as an authentication error. Other HTTP
                            // statuses try to parse the server's RestError details.
                            boolean authenticationError = false;
                            Response response = error.getResponse();
                            if (response != null && response.getStatus() == 401) {
                                authenticationError = true;
                            }
                            if (authenticationError) {
                                view.onError("Authentication error");
                            } else {
                                // If reading or using the RestError body throws, the exception's
                                // own message is shown.
                                try {
                                    RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                                    view.onError(errorBody.errorDetails);
                                } catch (Exception ex) {
                                    view.onError(e.getMessage());
                                }
                            }
                        } else {
                            RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                            view.onError(errorBody.errorDetails);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(VerifyOTPResponse resp) {
                        // The verification response is passed unchanged to the view.
                        view.onOtpVerified(resp);
                    }
                }));
    }
}
