/*
 * Logs in by posting a JSON object of username and device details to the remote API, then reports
 * the outcome to a LoginView. The view is fixed in the constructor and no subscription is kept, so
 * this class has no way to cancel a login in flight. The request runs on the io scheduler, and
 * every view callback arrives on the main-thread scheduler.
 */
package app.presenter;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.RestError;
import fenbevia.co.in.sensephone.model.login.LoginResponse;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class LoginPresenter {

    RemoteDataSource api;
    LoginView view;

    public LoginPresenter(LoginView aLoginActivity, RemoteDataSource apiService) {
        this.view = aLoginActivity;
        this.api = apiService;
    }

    /**
     * Builds the request body. imei is added only when non-null, so the key is absent rather than
     * null. The other fields are always present, and version and buildVersion are sent as JSON
     * numbers.
     */
    public void login2(final String username, float version, String imeiNum, int buildVersion, String manufacturer, String modelNumber, String tz) {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("username", username);
        jsonObject.addProperty("version", version);
        if (imeiNum != null) {
            jsonObject.addProperty("imei", imeiNum);
        }
        jsonObject.addProperty("buildVersion", buildVersion);
        jsonObject.addProperty("manufacturer", manufacturer);
        jsonObject.addProperty("modelNumber", modelNumber);
        jsonObject.addProperty("tz", tz);
        api.getApi().login(jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<LoginResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        RetrofitError error = (RetrofitError) e;
                        // statusCode is 0 when there is no HTTP response, as on a network failure,
                        // so the 409 check below cannot match then.
                        int statusCode = error.getResponse() != null ? error.getResponse().getStatus() : 0;
                        RetrofitError.Kind errorKind = error.getKind();
                        // A 409 status is checked before the error kind, so it takes precedence
                        // over every other branch and reports an existing account for the given
                        // username.
                        if (statusCode == 409) {
                            view.onAccountExists(username);
                        } else if (errorKind == RetrofitError.Kind.NETWORK) {
                            // Network failures go to their own callback, carrying the exception's
                            // message instead of fixed text.
                            view.onNetworkError(e.getMessage());
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.showError2("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.showError2("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // A 401 status gives the authentication message. Other HTTP statuses
                            // try to read the server's RestError body.
                            boolean authenticationError = false;
                            Response response = error.getResponse();
                            if (response != null && response.getStatus() == 401) {
                                authenticationError = true;
                            }
                            if (authenticationError) {
                                view.showError2("Authentication error");
                            } else {
                                // If reading or using the RestError body throws, the exception's
                                // own message is shown instead.
                                try {
                                    RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                                    view.showError2(errorBody.errorDetails);
                                } catch (Exception ex) {
                                    view.showError2(e.getMessage());
                                }
                            }
                        } else {
                            RestError errorBody = (RestError) error.getBodyAs(RestError.class);
                            view.showError2(errorBody.errorDetails);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LoginResponse resp) {
                        // Success passes the server's LoginResponse straight to the view.
                        view.onLoginSuccess(resp);
                    }
                });
    }


}
