/*
 * Logs in with a WhatsApp token by posting it with device details to the remote API, then reports
 * the outcome through the same LoginView callbacks as the username login. The view is fixed in the
 * constructor and no subscription is kept, so a request in flight cannot be cancelled from here.
 * The request runs on the io scheduler, and callbacks arrive on the main-thread scheduler.
 */
package app.presenter;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.RestError;
import fenbevia.co.in.sensephone.model.login.LoginResponse;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class WhatsappLoginPresenter {

    RemoteDataSource api;
    LoginView view;

    public WhatsappLoginPresenter(LoginView aLoginActivity, RemoteDataSource apiService) {
        this.view = aLoginActivity;
        this.api = apiService;
    }

    /**
     * Every body field is always present, and version and buildVersion are JSON numbers. Unlike
     * the username login, no imei field is sent.
     */
    public void loginWithWhatsapp2(final String whatsappInitToken, float version,  int buildVersion, String manufacturer, String modelNumber, String tz) {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("token", whatsappInitToken);
        jsonObject.addProperty("version", version);
        jsonObject.addProperty("buildVersion", buildVersion);
        jsonObject.addProperty("manufacturer", manufacturer);
        jsonObject.addProperty("modelNumber", modelNumber);
        jsonObject.addProperty("tz", tz);

        api.getApi().loginWithWhatsapp(jsonObject).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(MainThreadSchedulers.getScheduler()).subscribe(new Subscriber<LoginResponse>() {

            @Override
            public void onError(Throwable e) {
                RetrofitError error = (RetrofitError) e;
                // statusCode falls back to 0 when there is no response, so only a real HTTP 409
                // reaches onAccountExists.
                int statusCode = error.getResponse() != null ? error.getResponse().getStatus() : 0;
                RetrofitError.Kind errorKind = error.getKind();
                // A 409 status is checked first and reports an existing account. It passes the
                // init token where the username login passes a username.
                if (statusCode == 409) {
                    view.onAccountExists(whatsappInitToken);
                } else if (errorKind == RetrofitError.Kind.NETWORK) {
                    // Network failures use their own callback, carrying the exception's message.
                    view.onNetworkError(e.getMessage());
                } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                    view.showError2("Conversion error!");

                } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                    view.showError2("Unexpected error!");
                } else if (errorKind == RetrofitError.Kind.HTTP) {
                    // A 401 status is an authentication error. Other HTTP statuses try to show the
                    // server's RestError details.
                    boolean authenticationError = false;
                    Response response = error.getResponse();
                    if (response != null && response.getStatus() == 401) {
                        authenticationError = true;
                    }
                    if (authenticationError) {
                        view.showError2("Authentication error");
                    } else {
                        // If reading or using the RestError body throws, the exception's message
                        // is shown instead.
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
                // Success hands the LoginResponse to the view unchanged.
                view.onLoginSuccess(resp);
            }
        });
    }

}
