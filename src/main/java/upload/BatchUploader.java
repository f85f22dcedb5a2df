package upload;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.util.AppUtils;
import interfaces.Syncable;

/**
 * Uploads rows of one entity in batches: each row is turned into the server's input type, a batch
 * is sent in one mutation, and the rows the server accepted are written back as synced.
 */
public abstract class BatchUploader<Input extends Syncable, TransformedInput> {

    public abstract TransformedInput toUploadModel(Input input);

    public abstract Task<UploadResult> uploadTask(List<TransformedInput> inputs);

    public abstract void saveSynced(List<Input> inputs);

    /** Runs a write-back and logs, rather than throws, what it fails with. */
    protected void executeSafely(DbOperation operation, Context context) {
        try {
            operation.run();
        } catch (Exception e) {
            AppUtils.logMessage(getClass().getSimpleName(), "Saving synced rows failed: " + e.getMessage(), context);
        }
    }
}
