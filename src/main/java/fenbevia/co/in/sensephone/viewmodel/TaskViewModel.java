/*
 * Gets the active-task query once, in the constructor, and hands the same LiveData to every
 * observer, so a screen that rotates keeps the query it already has.
 */
package fenbevia.co.in.sensephone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Task;

/** The employee's task in progress (checked in, not out), from the local database. */
public class TaskViewModel extends AndroidViewModel {
    private final LiveData<Task> task;

    public TaskViewModel(@NonNull Application application) {
        super(application);
        task = AppDatabase.getInstance(application).taskDao().getActiveTaskLD();
    }

    public LiveData<Task> getTask() {
        return task;
    }
}
