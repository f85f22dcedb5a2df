package fenbevia.co.in.sensephone.workers;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;

import app.sync.ClientDataRepository;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import com.google.android.gms.tasks.Tasks;

@SuppressLint("RestrictedApi")
@Keep
public class SharedClientsUpdateWorker extends Worker {

    @Inject
    ClientDataRepository clientsSync;

    public SharedClientsUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The download is started first and its task is then waited on by Tasks.await with a one-minute
        // limit.
        com.google.android.gms.tasks.Task<Boolean> task = clientsSync.downloadClients();

        try {
            Tasks.await(task,1,TimeUnit.MINUTES);
            // A false result ends with Result.failure(), the same as any of the three exceptions caught
            // below.
            if (task.getResult()) {
                return Result.success();
            } else {
                return Result.failure();
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            return Result.failure();
        }
    }
}
