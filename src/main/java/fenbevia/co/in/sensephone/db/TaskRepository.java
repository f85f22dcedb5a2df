/*
 * Gives the older screens one object for local and remote storage. Local work goes through a
 * single background thread: fire-and-forget writes are queued with execute, and reads are queued
 * on the same thread through Tasks.call. As a result, a read sees every write handed over before
 * it, and it returns a Task the caller listens to. Task saving is passed on to a FormRepository
 * made on first use. Form templates and filled forms are read and written directly in the realtime
 * database, under the company and user ids kept in the preferences.
 */
package fenbevia.co.in.sensephone.db;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.sync.FormRepository;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.model.AppEvent;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.FormField;
import fenbevia.co.in.sensephone.model.FormMetaData;
import fenbevia.co.in.sensephone.model.Location;
import fenbevia.co.in.sensephone.model.Photo;

/**
 * The older screens' records: attendance events, photos, locations, app events and tasks go to
 * the local database in the background, one after another in the order they were handed over;
 * the older forms (templates under formMetadata/<company>, filled forms under
 * formData/<user>/<date>) are kept in the realtime database.
 */
public class TaskRepository {
    private final AppDatabase database;
    private final SensephonePreferences preferences;
    /**
     * One thread runs every queued job in the order received, so writes never overlap and queued
     * reads follow earlier writes.
     */
    private final Executor writer = Executors.newSingleThreadExecutor();
    private final Context context;
    private FormRepository taskStore;

    public TaskRepository(Context context) {
        database = AppDatabase.getInstance(context);
        preferences = new SensephonePreferences(context);
        // Only the application context is kept, which lets the repository outlive the screen and
        // lets taskStore cast it to Application.
        this.context = context.getApplicationContext();
    }

    public void insertAttendance(Attendance attendance) {
        writer.execute(() -> database.attendanceDao().insertAttendance(attendance));
    }

    public void insertPhoto(Photo photo) {
        writer.execute(() -> database.photoDao().insertPhoto(photo));
    }

    /** The photo reached the server: it no longer waits for upload. */
    public void markPhotoClean(String photoID) {
        // Queued behind any earlier insertPhoto for the same photo, so the row exists by the time
        // it is marked.
        writer.execute(() -> database.photoDao().markPhotoNonDirty(photoID));
    }

    public void insertLocation(Location location) {
        writer.execute(() -> database.locationDao().insertLocation(location));
    }

    public void insertAppEvent(AppEvent event) {
        writer.execute(() -> database.appEventDao().insertAppEvent(event));
    }

    /** Stores the changed task locally, marked to be sent with the next task sync. */
    public void updateTask(fenbevia.co.in.sensephone.model.Task task) {
        // Passes false, so the task is not sent upstream right away.
        updateTask(task, false);
    }

    /** Saves the task and its travel legs through the app's task repository, to be sent upstream. */
    public void saveTask(fenbevia.co.in.sensephone.model.Task task) {
        // This save does not go through the writer thread, so it is not ordered with the queued
        // local writes.
        taskStore().saveTask(task);
    }

    /** Saves the task in the background through the app's task repository; syncUpstream also sends it upstream. */
    public void updateTask(fenbevia.co.in.sensephone.model.Task task, boolean syncUpstream) {
        taskStore().saveTaskInBackground(task, syncUpstream);
    }

    /** The app's task repository, made when the first task is saved (it needs the logged-in server). */
    private FormRepository taskStore() {
        if (taskStore == null) {
            taskStore = new FormRepository((Application) context);
        }
        return taskStore;
    }

    /** The company's form template; null when there is none. */
    public Task<FormMetaData> getFormMetaData(String formTemplateId) {
        TaskCompletionSource<FormMetaData> result = new TaskCompletionSource<>();
        // Worked path: with preference "ci" = 12 and template "f1", the read is
        // formMetadata/12/f1; with no "ci" saved, the company part is -1. A single-value listener
        // answers once, and a missing node gives a null result.
        FirebaseDatabase.getInstance().getReference("formMetadata/" + preferences.getInt("ci", -1) + "/" + formTemplateId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        result.trySetResult(snapshot.getValue(FormMetaData.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        result.trySetException(error.toException());
                    }
                });
        return result.getTask();
    }

    /** The fields of the company's form template; empty when there is none. */
    public Task<List<FormField>> getFormFields(String formTemplateId) {
        // If the read failed, getResult throws inside the continuation and the returned task fails
        // with it; otherwise the template's data map values become the list, in the map's own
        // order.
        return getFormMetaData(formTemplateId).continueWith(template -> template.getResult() == null
                || template.getResult().data == null ? new ArrayList<>() : new ArrayList<>(template.getResult().data.values()));
    }

    /** Stores a filled form under formData/<user>/<date of today>/<completedFormID>. */
    public void saveCompletedForm(CompletedFormData form) {
        // The date comes from the device clock at the time of the call, so forms saved on either
        // side of midnight land under different days; a second save with the same completedFormID
        // overwrites the first. The write is not awaited.
        FirebaseDatabase.getInstance().getReference("formData/" + preferences.getInt("user", -1) + "/"
                + DateFormats.dateFormat.format(new java.util.Date())).child(form.completedFormID).setValue(form);
    }

    /** The company's form templates (formMetadata/<company>). */
    public Task<List<FormMetaData>> getFormMetaData() {
        TaskCompletionSource<List<FormMetaData>> result = new TaskCompletionSource<>();
        FirebaseDatabase.getInstance().getReference("formMetadata/" + preferences.getInt("ci", -1))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Each child of the company node is one template; the list keeps the
                        // snapshot's child order.
                        List<FormMetaData> templates = new ArrayList<>();
                        for (DataSnapshot child : snapshot.getChildren()) {
                            templates.add(child.getValue(FormMetaData.class));
                        }
                        result.trySetResult(templates);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        result.trySetException(error.toException());
                    }
                });
        return result.getTask();
    }

    /** The clients in the local database, kept up to date. */
    public androidx.lifecycle.LiveData<List<fenbevia.co.in.sensephone.model.Client>> getClients() {
        return database.clientDao().getAllLD();
    }

    /** Saves an automatic attendance (a check-in or its check-out) in the AutoAttendance table, replacing the same row. */
    public void save(fenbevia.co.in.sensephone.model.AutoAttendance attendance) {
        // The values are copied on the caller's thread, so changes made to the object after this
        // call do not reach the row.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("autoAttendanceID", attendance.autoAttendanceID);
        values.put("taskDescription", attendance.taskDescription);
        values.put("employeeID", attendance.employeeID);
        values.put("latitude", attendance.latitude);
        values.put("longitude", attendance.longitude);
        values.put("clientID", attendance.clientID);
        values.put("date", attendance.date);
        values.put("timeCheckedIn", attendance.timeCheckedIn);
        values.put("timeCheckedOut", attendance.timeCheckedOut);
        values.put("taskAddress", attendance.taskAddress);
        values.put("type", attendance.type);
        // Booleans are stored as 1 or 0; loadAttendance reads 1 back as true.
        values.put("synced", attendance.synced ? 1 : 0);
        values.put("createdTS", attendance.createdTS);
        values.put("lastModifiedTs", attendance.lastModifiedTs);
        // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key column and
        // inserts this one, so saving again with the same key replaces the earlier row.
        writer.execute(() -> database.getOpenHelper().getWritableDatabase()
                .insert("AutoAttendance", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values));
    }

    /**
     * The open automatic attendance of this kind of site (checked in, not yet checked out), the
     * latest first; null when there is none. Read after the writes handed over before it.
     */
    public Task<fenbevia.co.in.sensephone.model.AutoAttendance> loadAttendance(app.util.AppUtils.LocationType locationType) {
        // Queued on the writer thread, so a save handed over just before is already in the table.
        return com.google.android.gms.tasks.Tasks.call(writer, () -> {
            // The cursor is closed by try-with-resources on every path, including the early null
            // return.
            try (android.database.Cursor cursor = database.getOpenHelper().getReadableDatabase().query(
                    "SELECT * FROM AutoAttendance WHERE type = ? AND timeCheckedOut = 0 ORDER BY timeCheckedIn DESC LIMIT 1",
                    new Object[]{locationType.getValue()})) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                fenbevia.co.in.sensephone.model.AutoAttendance attendance = new fenbevia.co.in.sensephone.model.AutoAttendance();
                // getColumnIndexOrThrow fails the task with an IllegalArgumentException if the
                // table lacks a column.
                attendance.autoAttendanceID = cursor.getString(cursor.getColumnIndexOrThrow("autoAttendanceID"));
                attendance.taskDescription = cursor.getString(cursor.getColumnIndexOrThrow("taskDescription"));
                attendance.employeeID = cursor.getInt(cursor.getColumnIndexOrThrow("employeeID"));
                attendance.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                attendance.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                attendance.clientID = cursor.getString(cursor.getColumnIndexOrThrow("clientID"));
                attendance.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                attendance.timeCheckedIn = cursor.getLong(cursor.getColumnIndexOrThrow("timeCheckedIn"));
                attendance.timeCheckedOut = cursor.getLong(cursor.getColumnIndexOrThrow("timeCheckedOut"));
                attendance.taskAddress = cursor.getString(cursor.getColumnIndexOrThrow("taskAddress"));
                attendance.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                attendance.synced = cursor.getInt(cursor.getColumnIndexOrThrow("synced")) == 1;
                attendance.createdTS = cursor.getLong(cursor.getColumnIndexOrThrow("createdTS"));
                attendance.lastModifiedTs = cursor.getLong(cursor.getColumnIndexOrThrow("lastModifiedTs"));
                return attendance;
            }
        });
    }

    /** The active products (SKUs) in the local database. */
    public Task<List<fenbevia.co.in.sensephone.model.SKU>> getSkus() {
        return com.google.android.gms.tasks.Tasks.call(writer, () -> database.skuDao().getAllActiveSkus());
    }
    /** The task's photos in the local database, kept up to date. */
    public androidx.lifecycle.LiveData<List<Photo>> getPhotos(String taskID) {
        return database.photoDao().getTasksPhotoByID(taskID);
    }

    /** The older forms filled today for the task (formData/<user>/<date of today>), kept up to date. */
    public androidx.lifecycle.LiveData<List<CompletedFormData>> getCompletedForms(String taskID) {
        // Each call makes a new LiveData with its own reference and listener.
        androidx.lifecycle.MutableLiveData<List<CompletedFormData>> forms = new androidx.lifecycle.MutableLiveData<List<CompletedFormData>>() {
            // The day is fixed when this LiveData is made, so an observer kept past midnight keeps
            // seeing the earlier day's forms.
            private final com.google.firebase.database.DatabaseReference reference = FirebaseDatabase.getInstance().getReference("formData/" + preferences.getInt("user", -1) + "/"
                + DateFormats.dateFormat.format(new java.util.Date()));
            private final ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        List<CompletedFormData> list = new ArrayList<>();
                        for (DataSnapshot child : snapshot.getChildren()) {
                            CompletedFormData form = child.getValue(CompletedFormData.class);
                            // Forms of other tasks under the same day are dropped, and forms with
                            // no taskID never match.
                            if (form != null && taskID.equals(form.taskID)) {
                                list.add(form);
                            }
                        }
                        // The database calls back on the main thread, where setValue must run.
                        setValue(list);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                };

            @Override
            protected void onActive() {
                // The listener is attached only while the LiveData has an active observer and is
                // removed when none is left, so no reads run for a screen in the background.
                reference.addValueEventListener(listener);
            }

            @Override
            protected void onInactive() {
                reference.removeEventListener(listener);
            }
        };
        return forms;
    }

    /** Saves the client in the local database in the background, replacing the same client. */
    public void saveClient(fenbevia.co.in.sensephone.model.Client client) {
        // Queued after any earlier writes, so any read handed over afterwards sees this client.
        writer.execute(() -> database.clientDao().upsert(client));
    }

    /** How many tasks of the day are linked to the client in the local database. */
    public Task<Integer> getClientTaskCount(String clientID, String date) {
        return com.google.android.gms.tasks.Tasks.call(writer,
                () -> database.taskDao().getTaskCountLinkedWithClient(clientID, date));
    }

    /** Saves an edited client in the local database ({@link #saveClient}). */
    public void updateClient(fenbevia.co.in.sensephone.model.Client client) {
        saveClient(client);
    }

    /** The day's tasks in the local database (day key yyyy-MM-dd). */
    public Task<List<fenbevia.co.in.sensephone.model.Task>> getTasksForDate(String date) {
        return com.google.android.gms.tasks.Tasks.call(writer, () -> database.taskDao().getTasksForDate(date));
    }

    /** Deletes the task from the local database in the background. */
    public void deleteTask(String taskID) {
        // Queued like the other writes, so a getTasksForDate handed over afterwards no longer
        // returns the task.
        writer.execute(() -> database.taskDao().deleteTask(taskID));
    }
}
