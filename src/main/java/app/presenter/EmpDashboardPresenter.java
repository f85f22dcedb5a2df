/*
 * Fetches a list of daily employee summaries for a time range and shows them, or an error message,
 * on an EmpDashboardView. attachView must come before loadDashboard because it creates the
 * subscription set the request joins. detachView cancels outstanding requests. The request runs on
 * the io scheduler, and results come back on the main-thread scheduler.
 */
package app.presenter;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.RestError;

import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import network.RemoteDataSource;

public class EmpDashboardPresenter {

    EmpDashboardView view;
    RemoteDataSource api;
    rx.subscriptions.CompositeSubscription subscriptions;

    public EmpDashboardPresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(EmpDashboardView photoView) {
        view = photoView;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    public void detachView() {
        if (subscriptions != null) {
            // Unsubscribes and keeps the field, so the same subscription set is reused
            // until the next attachView replaces it.
            subscriptions.unsubscribe();
        }
    }

    /**
     * startTime and endTime are forwarded unchanged to the API. After detachView the field still
     * holds the unsubscribed set, and in RxJava 1 adding to an unsubscribed CompositeSubscription
     * unsubscribes the new request at once, so a call here before the next attachView never
     * delivers.
     */
    public void loadDashboard(long startTime, long endTime) {
        subscriptions.add(api.getApi().getEmpDashboardData(startTime, endTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<List<EmpDailySummary>>() {

                    @Override
                    public void onError(Throwable e) {
                        // The failure is cast to RetrofitError. Network, conversion and unexpected
                        // kinds each map to a fixed text.
                        RetrofitError error = (RetrofitError) e;
                        RetrofitError.Kind errorKind = error.getKind();
                        if (errorKind == RetrofitError.Kind.NETWORK) {
                            view.showError("Network error!");
                        } else if (errorKind == RetrofitError.Kind.CONVERSION) {
                            view.showError("Conversion error!");

                        } else if (errorKind == RetrofitError.Kind.UNEXPECTED) {
                            view.showError("Unexpected error!");
                        } else if (errorKind == RetrofitError.Kind.HTTP) {
                            // An HTTP error with status 401 is reported as an authentication
                            // error. Any other status, for example 500, or a missing response
                            // gives the generic backend message.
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
                    public void onNext(List<EmpDailySummary> v) {
                        // The list is passed to the view exactly as received, without sorting or
                        // filtering.
                        view.showDashboard(v);
                    }
                }));
    }


}
