/*
 * Abstract base for one kind of batch upload. A subclass maps each local row to its server input,
 * then sends a list of those inputs as a Task that yields an UploadResult. It then writes the rows
 * back. executeSafely lets those writes fail without ending the upload.
 */
package upload;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.util.AppUtils;

/**
 * Uploads local rows of one kind in batches (BaseDataRepository.uploadInBatches): each row is
 * turned into its server input, a batch is sent, and the rows, marked synced where the server
 * took them, are written back.
 */
public abstract class BatchUploader<Input, TransformedInput> {

    public abstract TransformedInput toUploadModel(Input input);

    public abstract Task<UploadResult> uploadTask(List<TransformedInput> inputs);

    public abstract void saveSynced(List<Input> inputs);

    /**
     * Runs a database write; a failure is logged and goes no further.
     */
    protected void executeSafely(DbOperation operation, Context context) {
        try {
            operation.run();
        } catch (Exception e) {
            // The exception is swallowed, so the caller cannot tell a failed write from a
            // successful one.
            AppUtils.logMessage(getClass().getSimpleName(), "DB operation failed: " + e.getMessage(), context);
        }
    }
}
