package app.presenter;

import network.RemoteDataSource;
import app.mainthread.MainThreadSchedulers;
import oo.b_2;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.AttendanceOverrideResponse;
import fenbevia.co.in.sensephone.model.RestError;

/**
 * Sends an attendance override request. There is no detach, so in-flight requests are only dropped
 * by the caller.
 */
public class AttendanceOverridePresenter {

    AttendanceOverrideView view;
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
     * The four time bounds are boxed Integers and may be null; they are passed to the wrapper as
     * they stand.
     */
    public void submitOverride(String date, String reason, Integer from1, Integer to1, Integer from2, Integer to2) {
        sh.n_2 jsonObjectWrapper = new sh.n_2();
        jsonObjectWrapper.t("date", date);
        jsonObjectWrapper.t("reason", reason);
        jsonObjectWrapper.s("from1", from1);
        jsonObjectWrapper.s("to1", to1);
        jsonObjectWrapper.s("from2", from2);
        jsonObjectWrapper.s("to2", to2);

        // Throws if attach was not called first.
        subscriptions.a(api.getService().overrideReqV2(jsonObjectWrapper)
                .i(Schedulers.b())
                .f(MainThreadSchedulers.getScheduler())
                .g(new b_2<AttendanceOverrideResponse>() {

                    @Override
                    public void b() {
                    }

                    @Override
                    public void a(Throwable e) {
                        // Same error mapping as the other presenters: the kind picks a fixed
                        // message, and only an unlisted kind reads the server body.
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
                            // The response may be null for an HTTP error, so it is checked before
                            // reading the status.
                            if (response != null && response.getStatus() == 401) {
                                view.onError("Authentication error");
                            } else {
                                view.onError("Backend error, please contact support!");
                            }
                        } else {
                            // A null body parse makes reading errorDetails throw.
                            RestError error = (RestError) retrofitError.getBodyAs(RestError.class);
                            view.onError(error.errorDetails);
                        }
                    }

                    @Override
                    public void c(AttendanceOverrideResponse aVoid) {
                        view.onOverrideSuccess(aVoid);
                    }

                })
        );
    }
}
