/*
 * Looks up directions between two coordinates. It reports the route, or an error with the original
 * coordinates and task, to the attached view. attach sets the view and a subscription set, and
 * detach unsubscribes the set and sets it to null. fetchDirections recreates the set when it is
 * null, so a fetch after detach still runs. Its results then go to the view that was last
 * attached, since detach keeps the view.
 */
package app.presenter;

import network.RemoteDataSource;
import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.RestError;
import fenbevia.co.in.sensephone.model.Task;

public class DirectionsPresenter {

    private DirectionsView view;
    private CompositeSubscription subscriptions;

    RemoteDataSource api;

    public DirectionsPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attach(DirectionsView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    public void detach() {
        if (subscriptions != null) subscriptions.unsubscribe();
        subscriptions = null;
    }

    /**
     * handleError travels untouched to onDirectionsLoaded on success; the error callback does not
     * receive it.
     */
    public void fetchDirections(double sourceLat, double sourceLon, double destLat, double destLon, Task task, Boolean handleError) {
        // Recreating the set here lets a fetch proceed after detach without a new attach.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // Each call starts its own request; two fetches in a row both report back, in whichever
        // order they finish.
        subscriptions.add(api.getService().directionsLookup2(sourceLat, sourceLon, destLat, destLon)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<DirectionsResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every branch hands back this call's four coordinates and task, which
                        // ties the failure to its request; for example, an HTTP 401 yields
                        // "Authentication error" with them.
                        RetrofitError retrofitError = (RetrofitError) e;
                        RetrofitError.Kind kind = retrofitError.getKind();

                        if (kind == RetrofitError.Kind.NETWORK) {
                            view.onDirectionsError("Network error!", sourceLat, sourceLon, destLat, destLon, task);
                        } else if (kind == RetrofitError.Kind.CONVERSION) {
                            view.onDirectionsError("Conversion error!", sourceLat, sourceLon, destLat, destLon, task);
                        }  else if (kind == RetrofitError.Kind.UNEXPECTED) {
                            view.onDirectionsError("Unexpected error!", sourceLat, sourceLon, destLat, destLon, task);
                        } else if (kind == RetrofitError.Kind.HTTP) {
                            Response response = retrofitError.getResponse();
                            if (response != null && response.getStatus() == 401) {
                                view.onDirectionsError("Authentication error", sourceLat, sourceLon, destLat, destLon, task);
                            } else {
                                view.onDirectionsError("Backend error, please contact support!", sourceLat, sourceLon, destLat, destLon, task);
                            }
                        } else {
                            // Reached only for a kind that none of the branches above match; the
                            // body is read as RestError and its details are shown.
                            RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                            view.onDirectionsError(error.errorDetails, sourceLat, sourceLon, destLat, destLon, task);
                        }
                     }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DirectionsResponse directions) {
                        // Success passes the task and handleError along but not the coordinates.
                        view.onDirectionsLoaded(directions, task, handleError);
                    }
                })
        );

    }
}
