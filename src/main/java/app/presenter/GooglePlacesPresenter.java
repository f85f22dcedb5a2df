/*
 * Searches places near a location through a PlacesDataSource and shows the GooglePlacesResponse or
 * an error message on a GooglePlacesView. Unlike the other presenters, searchPlaces recreates the
 * subscription set if detachView cleared it, so a search can still run after detaching. The view
 * field keeps whatever attachView last set. Requests run on the io scheduler, and callbacks arrive
 * on the main-thread scheduler.
 */
package app.presenter;

import android.location.Location;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.GooglePlacesResponse;
import fenbevia.co.in.sensephone.model.RestError;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.PlacesDataSource;

public class GooglePlacesPresenter {
    private GooglePlacesView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    PlacesDataSource api;

    public GooglePlacesPresenter(PlacesDataSource api) {
        this.api = api;
    }

    public void attachView(GooglePlacesView view) {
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
     * name, key and radius are forwarded unchanged. Only the Location is reformatted.
     */
    public void searchPlaces(String name, String key, Location currentLoc, String radius) {
        // The set is null before the first attachView and after detachView. Creating one here
        // keeps the add below from dereferencing null.
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        // Formats the coordinates as "latitude,longitude" using Java's double-to-string
        // conversion. For example, latitude 12.97 and longitude 77.59 give "12.97,77.59".
        String location = "" + currentLoc.getLatitude() + "," + currentLoc.getLongitude();
        subscriptions.add(api.getApi().getGooglePlaces(name, key, location, radius)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<GooglePlacesResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.showError("Network error!");
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.showError("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.showError("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // A 401 status is reported as an authentication error. Other statuses,
                            // or a missing response, give the generic backend message.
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
                    public void onNext(GooglePlacesResponse resp) {
                        // The whole response object is handed to the view unchanged.
                        view.showPlaces(resp);
                    }
                }));
    }

}
