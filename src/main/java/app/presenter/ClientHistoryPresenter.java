/*
 * Fetches a client's task history and passes the list or an error message to the attached view.
 * attach sets the view and a fresh subscription set. fetchClientHistory runs the request on the IO
 * scheduler and delivers the result on the main thread. detach unsubscribes the set.
 */
package app.presenter;

import java.util.List;

import network.RemoteDataSource;
import app.mainthread.MainThreadSchedulers;
import rx.Subscriber;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import fenbevia.co.in.sensephone.model.RestError;
import fenbevia.co.in.sensephone.model.Task;

public class ClientHistoryPresenter {

     ClientHistoryView view;
     /**
      * Replaced by each attach; fetches join whichever set is current.
      */
     CompositeSubscription subscriptions;

     RemoteDataSource api;

     public ClientHistoryPresenter(RemoteDataSource api) {
         this.api = api;
     }

     public void attach(ClientHistoryView view) {
         this.view = view;
         subscriptions = new CompositeSubscription();
     }

     /**
      * Unsubscribes and keeps the set, unlike the other presenters, which unsubscribe and
      * null it; whether later fetches still work depends on the set, not on this code.
      */
     public void detach() {
         if (subscriptions != null) subscriptions.unsubscribe();
     }

     public void fetchClientHistory(String clientID) {

         // Each call adds its own subscription, so repeated calls run side by side and each result
         // reaches the view separately, in the order they finish.
         subscriptions.add(api.getService().getClientHistory(clientID)
                 .subscribeOn(Schedulers.io())
                 .observeOn(MainThreadSchedulers.getScheduler())
                 .subscribe(new Subscriber<List<Task>>() {
                     @Override
                     public void onError(Throwable e) {
                         // An HTTP failure with status 401 gives "Authentication error"; status
                         // 404 or 500 gives the backend-error message.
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
                     public void onNext(List<Task> tasks) {
                         // The whole list arrives in one onNext and is passed on as it is,
                         // including when it is empty.
                         view.onClientHistoryLoaded(tasks);
                     }

                 })
         );
     }
}
