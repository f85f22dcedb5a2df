/*
 * Runs a foreground service that gathers locally dirty upload items and sends them to the server
 * from a background task. On each start it shows a progress notification and queries four
 * repositories in parallel for dirty photos, attachments, custom-field files and expense files. It
 * adds client photos queued in preferences and hands the combined list to an UploadTask. The task
 * uploads each item, clears its dirty mark on HTTP 200, refreshes the notification count and stops
 * the service when done. uploadTask is the shared state that lets a later start join a running
 * upload instead of launching a second one.
 */
package fenbevia.co.in.sensephone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import app.form.UserSession;
import app.sync.CustomFieldsViewModel;
import app.sync.ExpenseRepository;
import app.sync.FormRepository;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import forms.Attachment;

import notification.NotificationChannelFactory;

import app.presenter.AssetUploader;
import app.presenter.DynamicPhotoPresenter;
import app.presenter.ExpenseFilePresenter;
import app.presenter.SyncPhotoUploader;

import network.RemoteDataSource;

import retrofit.client.Response;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.FileUpload;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui.StartActivity;

import com.google.android.gms.tasks.Tasks;

import interfaces.UploadItem;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class PhotoUploadService extends Service {

    /**
     * Filled in onCreate with the user id and the company id; onStartCommand stops without
     * uploading when either is -1.
     */
    private int syncStatus, uploadStatus;
    /**
     * Most recent upload task, null until the first upload starts; adoptRunningUpload and
     * onDestroy inspect it.
     */
    UploadTask uploadTask;

    /**
     * Supplies dirty Photo and Attachment lists and clears their dirty flags after upload.
     */
    FormRepository photoRepository;

    /**
     * Supplies dirty FileUpload items and clears them by file id.
     */
    ExpenseRepository fileRepository;
    /**
     * Supplies dirty custom-field values and clears them by custom field id.
     */
    CustomFieldsViewModel customFieldRepository;
    UserSession userSession;
    SensephonePreferences sharedPreferences;

    public PhotoUploadService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        // If the injection above leaves userSession null, this read throws before the channel is
        // even created.
        syncStatus = userSession.getUserId();
        //Creating channels for api 26 and above
        createNotificationChannel5();
        uploadStatus = userSession.getCompanyId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the worker thread; once doInBackground returns, AsyncTask
        // calls onCancelled rather than onPostExecute.
        if (uploadTask != null && !uploadTask.isCancelled()){
           uploadTask.cancel(true);
        }
        // Passing true removes the progress notification along with the foreground state.
        this.stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification goes up before any slow work; on API 34 and later a foreground service
        // type must be passed, here data sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Every call reuses this id, so each refresh replaces the same notification; this
            // first one reads (0/0).
            ServiceCompat.startForeground(this,
                    65345437,
                    buildNotification(this,0,0),ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(65345437, buildNotification(this,0,0));
        }
        AppUtils.logMessage("PUS", "onStartCommand()", this);
        // Either id being -1 ends this start at once; stopSelf(startId) stops the service only if
        // no newer start has arrived.
        if (syncStatus == -1 || uploadStatus == -1) {
            this.stopForeground(true);
            this.stopSelf(startId);
            // Every branch returns START_STICKY, so the system may restart the service after
            // killing it.
            return START_STICKY;
        }

        // Checked before the four queries so that a start arriving during an upload issues no new
        // repository reads.
        if (adoptRunningUpload(startId)) {
            return START_STICKY;
        }

        final Task<List<Attachment>> dynamicPhotoTask = photoRepository.fetchDynamicDirtyPhotosAsync();
        final Task<List<Photo>> dirtyPhotoTask = photoRepository.fetchDirtyPhotosAsync();
        final Task<List<CustomFieldsSelectedFieldValues>> selectedValuesTask = customFieldRepository.getDirtySelectedValues();
        final Task<List<FileUpload>> fileTask = fileRepository.getDirtyFileUploads();
        // whenAll succeeds only if all four tasks succeed, so getResult is read only on the
        // success branch; the listener runs on the main thread, which is also where uploadTask is
        // created.
        Tasks.whenAll(dynamicPhotoTask, dirtyPhotoTask, selectedValuesTask, fileTask).addOnCompleteListener(task -> {
            // Checked again because another start may have begun an upload while these queries
            // were running.
            if (adoptRunningUpload(startId)) {
                return;
            }
            if (task.isSuccessful()) {
                // Upload order is photos, attachments, custom-field values, expense files, then
                // queued client photos; for example 3 photos, 2 attachments, 1 file and nothing
                // else give 6 items.
                final List<UploadItem> mPhotos = new ArrayList<>(dirtyPhotoTask.getResult());
                mPhotos.addAll(dynamicPhotoTask.getResult());
                mPhotos.addAll(selectedValuesTask.getResult());
                mPhotos.addAll(fileTask.getResult());
                List<UploadItem> clientPhotos = loadStoredItems();
                if (clientPhotos != null)
                    mPhotos.addAll(clientPhotos);
                if (!mPhotos.isEmpty()) {
                    AppUtils.logMessage("PUS", "Got " + mPhotos.size() + " dirty photos", this);
                    startUpload(mPhotos, startId);
                } else {
                    AppUtils.logMessage("PUS", "Got No dirty photos stopping service.", this);
                    this.stopForeground(true);
                    stopSelf(startId);
                }
            } else {
                AppUtils.logMessage("PUS", "Error getting photos", this);
                this.stopForeground(true);
                stopSelf(startId);
            }
        });

        return START_STICKY;
    }

    // While an upload is still running, it takes over the newer start id so that it stops the
    // service when it ends; items left dirty are picked up on the next start.
    private boolean adoptRunningUpload(int startId) {
        // A task that is not FINISHED is still pending or running; an absent or finished task lets
        // the caller start a new one.
        if (uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // The task later stops the service with this newest id, so the stop is not ignored as
            // stale.
            uploadTask.startId = startId;
            return true;
        }
        return false;
    }

    // Client photos queued in preferences; only the entries still marked dirty are returned.
    private List<UploadItem> loadStoredItems() {
        // Expects a JSON array of objects under key spk; a missing key yields null rather than an
        // empty list.
        String items = sharedPreferences.getString("spk", null);
        if (items == null)
            return null;
        JsonArray jsonArray = new JsonParser().parse(items).getAsJsonArray();
        List<UploadItem> pendingClientPhotos = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            // Entries whose di field is absent or false are skipped, so for
            // [{di:true},{di:false},{}] only the first is parsed.
            if (jsonObject.get("di") != null && jsonObject.get("di").getAsBoolean()) {
                pendingClientPhotos.add(AppUtils.parseClientPhoto(jsonObject));
            }
        }
        return pendingClientPhotos;
    }

    private void startUpload(List<UploadItem> mClientPhotos, int startId) {
        // Re-enters the foreground with the same id so the notification shows the total, e.g.
        // (0/6), before any progress arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceCompat.startForeground(this,
                    65345437,
                    buildNotification(this,0,mClientPhotos == null ? 0 : mClientPhotos.size()),ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(65345437, buildNotification(this,0,mClientPhotos == null ? 0 : mClientPhotos.size()));
        }
        // A fresh task replaces the field and carries the start id it will stop when finished.
        uploadTask = new UploadTask(this, startId);
        // execute uses AsyncTask's default serial executor; the list becomes an array for the
        // varargs.
        uploadTask.execute(mClientPhotos.toArray(new UploadItem[0]));
    }

    /**
     * Creates the channel whose id buildNotification uses, so it must exist before the first
     * startForeground, which is why onCreate calls this.
     */
    private void createNotificationChannel5() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelName = getString(R.string.app_name);
            NotificationChannel channel = NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone", "in.co.fenbevia.sensephone", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelName);
            channel.setSound(null, null);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds the ongoing upload notification showing progressValue out of total, e.g. (2/6)
     * followed by the photos string; tapping it opens StartActivity.
     */
    public Notification buildNotification(Context context, int progressValue,int total) {
        Intent startActivity = new Intent(context, StartActivity.class);
        // From API 31 a PendingIntent must state its mutability; this one is immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startActivity, PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(context, "in.co.fenbevia.sensephone")
                .setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.upload_photo_please_wait))
                .setContentText("(" + progressValue + "/" + total + ") "+getString(R.string.photos))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .build();
    }

    /**
     * Uploads items on AsyncTask's worker thread, updates the notification on the main thread and
     * stops the service at the end; as an inner class it uses the service's repositories and stop
     * methods.
     */
    @SuppressWarnings("deprecation")
    public class UploadTask extends AsyncTask<UploadItem, Integer, Integer> {
        private final DynamicPhotoPresenter clientPhotoApi;
        private SyncPhotoUploader photoApi;
        private ExpenseFilePresenter fileApi;
        private final AssetUploader customFieldApi;
        private Context context;
        /**
         * Not final, because adoptRunningUpload overwrites it with the newest start id.
         */
        private int startId;
        /**
         * totalCount is the notification's denominator; uploadedCount counts items handled, not
         * items that succeeded.
         */
        private int uploadedCount = 0, totalCount = 0;

        public UploadTask(Context context, int startId) {
            photoApi = new SyncPhotoUploader(new RemoteDataSource(context));
            fileApi = new ExpenseFilePresenter(new RemoteDataSource(context));
            clientPhotoApi = new DynamicPhotoPresenter(new RemoteDataSource(context));
            customFieldApi = new AssetUploader(new RemoteDataSource(context));
            this.context = context;
            this.startId = startId;
        }

        /**
         * Runs on the application executor, not the task thread, so its outcome is only logged; a
         * 200 clears the mark by file id and completed form id, and anything else leaves it dirty.
         */
        private void uploadRecord(Attachment attachment) {
            try {
                Response clientPhotoResponse = clientPhotoApi.uploadDynamicPhotoSync2(attachment.fileUrl, attachment);
                if (clientPhotoResponse.getStatus() == 200) {
                    photoRepository.markPhotoNonDirtyAsync(attachment.fileId, attachment.completedFormId);
                } else {
                    AppUtils.logMessage("PUS", "Failed to upload file " + attachment.fileId + " to server with message" + clientPhotoResponse.getReason(), context);
                }
            } catch (Throwable e) {
                AppUtils.logMessage("PUS", "Exception uploading photo " + e.getMessage(), context);
            }
        }

        private void uploadCustomField(CustomFieldsSelectedFieldValues cfv) {
            try {
                // The upload name joins id and extension, e.g. customFieldID 12 and fileExt jpg
                // give 12.jpg.
                String fileName = cfv.customFieldID + "." + cfv.fileExt;
                String entityType = cfv.entityType;
                Response response = customFieldApi.uploadAsset(fileName, cfv, entityType);
                // Only status 200 clears the dirty mark; any other status is logged and the value
                // stays dirty for a later run.
                if (response.getStatus() == 200) {
                    customFieldRepository.markPhotoAsNotDirty(cfv.customFieldID);
                } else {
                    AppUtils.logMessage("PUS", "Failed to upload file " + cfv.fieldValue + " to server with message" + response.getReason(), context);
                }
            } catch (Exception e) {
                AppUtils.logMessage("PUS", e.getMessage(), context);
            }
        }

        @Override
        protected Integer doInBackground(UploadItem... items) {
            // The denominator covers every item passed in, including ones later skipped without
            // being counted.
            totalCount = items.length;
            for (UploadItem item : items) {
                if (item instanceof Photo) {
                    try {
                        Photo photo = (Photo) item;
                        // A missing file is logged and still counted, and the photo stays dirty,
                        // so it is found again on the next start.
                        if (new File(photo.photoPath).exists()) {
                            Response response = photoApi.uploadPhotoSync2(photo);
                            if (response.getStatus() == 200) {
                                photoRepository.markPhotoNonDirtyById(photo.photoID);
                            } else {
                                AppUtils.logMessage("PUS", "Failed to upload photo " + photo.photoPath + " to server with message" + response.getReason(), context);
                            }
                        } else {
                            AppUtils.logMessage("PUS", "File doesn't exists to upload " + photo.photoPath, context);
                        }
                        // The count rises whether the upload succeeded, failed or was skipped.
                        uploadedCount++;
                        publishProgress(uploadedCount);
                    } catch (Exception e) {
                        // Any exception ends the whole loop early, leaving the remaining items
                        // dirty for a later start.
                        return uploadedCount;
                    }
                } else if (item instanceof FileUpload) {
                    try {
                        FileUpload fileUpload = (FileUpload) item;
                        if (new File(fileUpload.filePath).exists()) {
                            Response response = fileApi.uploadExpenseFileSync2(fileUpload.fileName, fileUpload);
                            if (response.getStatus() == 200) {
                                fileRepository.markFileNonDirty(fileUpload.fileID);
                            } else {
                                AppUtils.logMessage("PUS", "Failed to upload file " + fileUpload.filePath + " to server with message" + response.getReason(), context);
                            }
                        } else {
                            AppUtils.logMessage("PUS", "File doesn't exists to upload " + fileUpload.filePath, context);
                        }
                        uploadedCount++;
                        publishProgress(uploadedCount);
                    } catch (Exception e) {
                        return uploadedCount;
                    }
                } else if (item instanceof ClientPhoto) {
                    try {
                        ClientPhoto photo = (ClientPhoto) item;
                        // On success the entry is removed from the preferences queue rather than
                        // having a repository flag cleared.
                        if (new File(photo.ppath).exists()) {
                            Response response = photoApi.uploadClientPhotoSync(photo);
                            if (response.getStatus() == 200) {
                                AppUtils.removePhotoFromQueue(sharedPreferences, photo);
                            } else {
                                AppUtils.logMessage("PUS", "Failed to upload file " + photo.ppath + " to server with message" + response.getReason(), context);
                            }
                        } else {
                            AppUtils.logMessage("PUS", "File doesn't exists to upload " + photo.ppath, context);
                        }
                        uploadedCount++;
                        publishProgress(uploadedCount);
                    } catch (Exception e) {
                        return uploadedCount;
                    }
                } else if (item instanceof Attachment) {
                    try {
                        Attachment attachment = (Attachment) item;
                        if (new File(attachment.filePath).exists()) {
                            ((ApplicationClass) context.getApplicationContext()).getExecutor().execute(() -> {
                                uploadRecord(attachment);
                            });
                        } else {
                            AppUtils.logMessage("PUS", "File doesn't exists to upload " + attachment.filePath, context);
                        }
                        uploadedCount++;
                        publishProgress(uploadedCount);
                    } catch (Exception e) {
                        return uploadedCount;
                    }
                } else if (item instanceof CustomFieldsSelectedFieldValues) {
                    CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues = (CustomFieldsSelectedFieldValues) item;
                    try {
                        // Values without a file path are skipped without counting, so five items
                        // with one such value end at 4/5.
                        if (customFieldsSelectedFieldValues.filePath != null) {
                            if (new File(customFieldsSelectedFieldValues.filePath).exists()) {
                                ((ApplicationClass) context.getApplicationContext()).getExecutor().execute(() -> {
                                    uploadCustomField(customFieldsSelectedFieldValues);
                                });
                            } else {
                                AppUtils.logMessage("PUS", "File doesn't exists to upload " + customFieldsSelectedFieldValues.fieldValue, context);
                            }
                            uploadedCount++;
                            publishProgress(uploadedCount);
                        }
                    } catch (Exception e) {
                        return uploadedCount;
                    }
                }
            }
            return uploadedCount;
        }

        @Override
        protected void onPostExecute(Integer aInteger) {
            super.onPostExecute(aInteger);
            AppUtils.logMessage("PUS", "onPostExecute", context);
            // Runs on the main thread after doInBackground; startId may have been replaced by
            // adoptRunningUpload during the run.
            stopForeground(true);
            stopSelf(startId);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Re-entering the foreground with the same id is how the notification text moves on,
            // e.g. to (3/6).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(PhotoUploadService.this,
                        65345437,
                        buildNotification(context,values[0],totalCount),ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(65345437, buildNotification(context,values[0],totalCount));
            }
        }

        @Override
        protected void onCancelled() {
            // Reached after cancellation, as from onDestroy, so the service still stops for the
            // adopted start id.
            super.onCancelled();
            AppUtils.logMessage("PUS", "onCancelled", context);
            stopForeground(true);
            stopSelf(startId);
        }
    }
}
