/*
 * Fetches details of one place through the places data source and passes the response or an error
 * message to the attached view. attach sets the view and a subscription set, and detach
 * unsubscribes the set and sets it to null. fetchPlaceDetail makes a new set when none exists, so
 * a fetch after detach still runs and reports to the last attached view.
 */
package app.presenter;

import network.PlacesDataSource;
import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.RestError;

public class PlaceDetailPresenter {

    private PlaceDetailView view;
    private CompositeSubscription subscriptions;

    PlacesDataSource api;

    public PlaceDetailPresenter(PlacesDataSource api) {
        this.api = api;
    }

    public void attach(PlaceDetailView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    public void detach() {
        if (subscriptions != null) subscriptions.unsubscribe();
        subscriptions = null;
    }

    /**
     * The three strings are passed unchanged to the service call.
     */
    public void fetchPlaceDetail(String placeId, String fields, String apiKey) {
        // A null set, as after detach, is replaced so the add below has a target.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(api.getService().getPlaceDetail(placeId, fields, apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<PlaceDetailResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // An HTTP response with status 401 gives "Authentication error"; any other
                        // status, such as 403 or 500, gives the backend-error message.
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
                    public void onNext(PlaceDetailResponse response) {
                        // The single response goes to the view as it is; onCompleted has nothing
                        // left to do.
                        view.onPlaceDetailLoaded(response);
                    }
                })
        );
    }
}
