package fenbevia.co.in.sensephone.db;

import android.app.Application;

import app.sync.FormRepository;
import fenbevia.co.in.sensephone.model.Task;

/**
 * The older task screens' local task store: the app's task repository (the local database, synced
 * upstream), under the name those screens use.
 */
public class TaskRepository extends FormRepository {

    public TaskRepository(Application application) {
        super(application);
    }

    /** Saves the task in the background; syncUpstream also sends it to the server. */
    public void updateTask(Task task, boolean syncUpstream) {
        saveTaskInBackground(task, syncUpstream);
    }
}
