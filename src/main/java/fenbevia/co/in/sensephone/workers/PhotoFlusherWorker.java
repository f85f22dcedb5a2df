/*
 * Starts the photo upload service when the device has a network connection and reports the outcome
 * to WorkManager. The worker does no uploading itself; it only launches the service. A successful
 * result therefore means the start was attempted, not that any photos were sent.
 */
package fenbevia.co.in.sensephone.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fenbevia.co.in.sensephone.service.PhotoUploadService;

import app.util.AppUtils;

@Keep
@SuppressLint("RestrictedApi")
public class PhotoFlusherWorker extends Worker {
    Context context;

    public PhotoFlusherWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Without a network the service is not started and the worker ends with Result.failure().
        if(!AppUtils.isNetworkConnected(context)) {
            return Result.failure();
        }
        Log.i("PhotoFlusherWorker","firing worker");
        Intent serviceIntent = new Intent(context, PhotoUploadService.class);
        // From Android 8, a service started from the background must be a foreground service. So
        // startForegroundService is used there, and startService on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                // Any start failure is only logged; the worker still returns Result.success().
                context.startForegroundService(serviceIntent);
            }catch (Exception e)
            {
                Log.i("PhotoFlusherWorker",e.getMessage());
            }
        }else {
            try {
                context.startService(serviceIntent);
            }catch (Exception e)
            {
                Log.i("PhotoFlusherWorker",e.getMessage());
            }
        }
        return Result.success();
    }
}
