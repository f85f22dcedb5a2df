package fenbevia.co.in.sensephone.db;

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
    private final Executor writer = Executors.newSingleThreadExecutor();

    public TaskRepository(Context context) {
        database = AppDatabase.getInstance(context);
        preferences = new SensephonePreferences(context);
    }

    public void insertAttendance(Attendance attendance) {
        writer.execute(() -> database.attendanceDao().insertAttendance(attendance));
    }

    public void insertPhoto(Photo photo) {
        writer.execute(() -> database.photoDao().insertPhoto(photo));
    }

    /** The photo reached the server: it no longer waits for upload. */
    public void markPhotoClean(String photoID) {
        writer.execute(() -> database.photoDao().markPhotoNonDirty(photoID));
    }

    public void insertLocation(Location location) {
        writer.execute(() -> database.locationDao().insertLocation(location));
    }

    public void insertAppEvent(AppEvent event) {
        writer.execute(() -> database.appEventDao().insertAppEvent(event));
    }

    public void updateTask(fenbevia.co.in.sensephone.model.Task task) {
        writer.execute(() -> database.taskDao().upsert(task));
    }

    /** The company's form template; null when there is none. */
    public Task<FormMetaData> getFormMetaData(String formTemplateId) {
        TaskCompletionSource<FormMetaData> result = new TaskCompletionSource<>();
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
        return getFormMetaData(formTemplateId).continueWith(template -> template.getResult() == null
                || template.getResult().data == null ? new ArrayList<>() : new ArrayList<>(template.getResult().data.values()));
    }

    /** Stores a filled form under formData/<user>/<date of today>/<completedFormID>. */
    public void saveCompletedForm(CompletedFormData form) {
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

    /** The active products (SKUs) in the local database. */
    public Task<List<fenbevia.co.in.sensephone.model.SKU>> getSkus() {
        return com.google.android.gms.tasks.Tasks.call(writer, () -> database.skuDao().getAllActiveSkus());
    }
}
