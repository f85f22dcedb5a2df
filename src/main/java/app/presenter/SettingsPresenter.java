/*
 * Loads app Settings from the remote API, either asynchronously with results shown on a
 * SettingsView or synchronously by parsing the raw response with Gson. attachView must run before
 * loadSettings because it creates the subscription set the request joins. detachView cancels
 * pending loads. The async request runs on the io scheduler, and callbacks arrive on the
 * main-thread scheduler.
 */
package app.presenter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.RestError;
import fenbevia.co.in.sensephone.model.Settings;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class SettingsPresenter {

    SettingsView view;
    RemoteDataSource api;
    rx.subscriptions.CompositeSubscription subscriptions;

    public SettingsPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(SettingsView photoView) {
        view = photoView;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    public void detachView() {
        if (subscriptions != null) {
            // Unsubscribes and does not null the field, unlike the photo presenters.
            subscriptions.unsubscribe();
        }
    }

    /**
     * After detachView the field still refers to the unsubscribed set. Before the next attachView,
     * RxJava 1 unsubscribes the request added here at once, so no callback arrives.
     */
    public void loadSettings() {
        subscriptions.add(api.getApi().getSettings()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<Settings>() {

                    @Override
                    public void onError(Throwable e) {
                        // Maps the Retrofit failure kind to a fixed message. Only HTTP errors read
                        // the status code.
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.showError("Network error!");
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.showError("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.showError("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // A 401 status is shown as an authentication error. Other statuses, or
                            // a missing response, give the generic backend message.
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
                    public void onNext(Settings photo) {
                        // The parsed settings go to the view unchanged.
                        view.showSettings(photo);
                    }
                }));
    }

    /**
     * Blocks the caller, reads the response body as JSON and parses it into Settings. An
     * IOException while reading returns null. An exception from the request itself, or a Gson
     * parse exception, is not caught here and reaches the caller.
     */
    public Settings getSettingsSync2() {
        Response resp = api.getApi().getSettingsSync();
        try {
            InputStream responseStream = resp.getBody().in();
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
            Type type = new com.google.gson.reflect.TypeToken<Settings>() {
            }.getType();
            return gson.fromJson(new InputStreamReader(responseStream), type);
        } catch (IOException e) {

        }
        return null;
    }


}
