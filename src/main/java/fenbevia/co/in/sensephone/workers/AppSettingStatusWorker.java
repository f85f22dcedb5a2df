/*
 * Fetches the app and location setting status from the server and stores it in preferences. doWork
 * answers retry without network. Otherwise it subscribes to the API call on an IO thread, with
 * callbacks on the main thread, and bridges the result into a TaskCompletionSource that the worker
 * thread waits on for up to ten seconds. onNext stores the two bad-setting counters and the last
 * date and completes the task; onError fails it.
 */
package fenbevia.co.in.sensephone.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.mainthread.MainThreadSchedulers;

import network.RemoteDataSource;

import rx.schedulers.Schedulers;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AppAndLocationSettingStatus;

import rx.Subscriber;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class AppSettingStatusWorker extends Worker {

    private Context context;

    public AppSettingStatusWorker(
            Context appContext,
            WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @Override
    public ListenableWorker.Result doWork() {

        if (!AppUtils.isNetworkConnected(context)) {
            // Retry lets WorkManager run the request again later, when the network may be back.
            return ListenableWorker.Result.retry();
        }

        RemoteDataSource remoteDataSource = new RemoteDataSource(context);

        TaskCompletionSource source = new TaskCompletionSource<AppAndLocationSettingStatus>();
        remoteDataSource.getApi().getAppSettingData()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getScheduler())
                .subscribe(new Subscriber<AppAndLocationSettingStatus>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed call fails the task, which makes the await below throw
                        // ExecutionException and end in failure.
                        source.setException(new Exception(throwable));
                    }

                    @Override
                    public void onCompleted() {
                        //Do nothing...
                    }

                    @Override
                    public void onNext(AppAndLocationSettingStatus appAndLocationSettingStatus) {
                        SensephonePreferences sensephonePreferences = ((ApplicationClass) AppSettingStatusWorker.this.getApplicationContext()).getPreferences();
                        sensephonePreferences.putInt2("ass", appAndLocationSettingStatus.consecutiveBadAppSetting);
                        sensephonePreferences.putInt2("lss", appAndLocationSettingStatus.consecutiveBadLocationSetting);
                        sensephonePreferences.putString2("sld", appAndLocationSettingStatus.lastDate);

                        // Only this callback completes the source; a stream that completes without
                        // an item leaves it pending until the timeout.
                        source.setResult(null);
                    }
                });

        //Wait for the API call to complete
        try {
            Task<Void> locationTask = Tasks.whenAll(
                                            new Task[]{
                                                source.getTask(),
                                            });
            // Blocking here works because doWork runs off the main thread, where the callbacks
            // above are delivered.
            Tasks.await(locationTask, 10L, TimeUnit.SECONDS);
            if(locationTask.isSuccessful()) {
                return ListenableWorker.Result.success();
            } else {
                return ListenableWorker.Result.failure();
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            // A ten-second timeout, an interruption or a failed call all end as failure without a
            // retry.
            return ListenableWorker.Result.failure();
        }
    }
}
