package fenbevia.co.in.sensephone.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.text.ParseException;

import network.RemoteDataSource;

import retrofit.mime.TypedFile;

import app.util.AppUtils;
import app.util.DateFormats;

public class DebugFileUploadWorker extends Worker {

    private Context context;

    public DebugFileUploadWorker(
            Context appContext,
            WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @Override
    public ListenableWorker.Result doWork() {

        // With no network the work still reports success, so nothing is retried until the next
        // scheduled run.
        if (!AppUtils.isNetworkConnected(context)) {
            return ListenableWorker.Result.success();
        }

        long currentTimestamp = System.currentTimeMillis();
        RemoteDataSource remoteDataSource = new RemoteDataSource(context);
        File appFilesDir = AppUtils.getAppFilesDir(getApplicationContext());
        File[] logFiles = appFilesDir.listFiles();
        if(logFiles != null) {
            for (File file : logFiles) {
                if(file == null)
                    continue;
                String fileName = file.getName();
                if(fileName.endsWith("_log.txt")) {
                    // The first 10 characters of the name must be a date in DateFormats.DATE_FORMAT;
                    // a shorter name throws an exception that the generic catch swallows.
                    String dateString = fileName.substring(0, 10);
                    try {
                        long age = currentTimestamp - DateFormats.DATE_FORMAT.parse(dateString).getTime();
                        // 604800000 ms is 7 days and 86400000 ms is 1 day. Only files older than
                        // one day and younger than one week are uploaded; files older than a week
                        // are deleted, and one exactly a week old is kept.
                        if ((age >= 604800000L)
                                || (age <= 86400000L)) {
                            if (age > 604800000L) {
                                file.delete();
                            }
                            continue;
                        }
                        // Upload this file if it is between one day and one week old
                        TypedFile outgoingFile = new TypedFile("multipart/form-data", file);
                        // The file is deleted only if this call returns without throwing.
                        remoteDataSource.getApi().uploadAppDebugLog(outgoingFile);

                        //delete the file after successful upload
                        file.delete();
                    } catch (SecurityException | ParseException e) {
                        // Skip files whose name has no readable date
                    }
                    catch (Exception ex){
                        // Upload failed; the file is kept for a later run
                    }
                }
            }
        }
        return ListenableWorker.Result.success();
    }
}
