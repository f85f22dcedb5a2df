package fenbevia.co.in.sensephone.db;

import android.app.Application;
import android.content.Context;

import app.sync.FormRepository;

/**
 * The older screens' local store. Tasks (with their travel legs) are saved through the app's task
 * repository: the local database, from which the task sync sends them upstream.
 */
public class TaskRepository {
    private final FormRepository taskStore;

    public TaskRepository(Context context) {
        taskStore = new FormRepository((Application) context.getApplicationContext());
    }

    /** Saves the task and its travel legs, to be sent upstream. */
    public void saveTask(fenbevia.co.in.sensephone.model.Task task) {
        taskStore.saveTask(task);
    }

    /** Saves the task in the background; syncUpstream also sends it upstream. */
    public void updateTask(fenbevia.co.in.sensephone.model.Task task, boolean syncUpstream) {
        taskStore.saveTaskInBackground(task, syncUpstream);
    }
}
