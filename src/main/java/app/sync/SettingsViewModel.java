/*
 * Fetches the brand-settings videos and the seeking video from the server through
 * primaryApiClient, returning each as a Task. Each public method creates a TaskCompletionSource
 * and posts a job to the inherited executor that only enqueues the Apollo query.
 * BrandSettingsCallback or SeekingVideoCallback then settles the source from the response. Both
 * queries take the same three arguments, brand id, employee code and count, which are passed
 * through unchanged.
 */
package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import fenbevia.co.in.sensephone.model.BrandSettings;
import fenbevia.co.in.sensephone.model.SeekingVideo;

import app.telvonex.GetBrandSettingsVideoQuery;
import app.telvonex.GetSeekingVideoQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsViewModel extends BaseDataRepository {
    public SettingsViewModel(Application application) {
        super(application);
    }

    private void requestBrandSettings(String brandId, String employeeCode, int count, TaskCompletionSource<BrandSettings> completionSource) {
        primaryApiClient
            .query(new GetBrandSettingsVideoQuery(brandId, employeeCode, count))
            .enqueue(new BrandSettingsCallback(this, completionSource));
    }

    private void requestSeekingVideo(String brandId, String employeeCode, int count, TaskCompletionSource<SeekingVideo> completionSource) {
        primaryApiClient
            .query(new GetSeekingVideoQuery(brandId, employeeCode, count))
            .enqueue(new SeekingVideoCallback(this, completionSource));
    }

    public Task<BrandSettings> getBrandSettings(
        String brandId,
        String employeeCode,
        int count
    ) {
        // Returned before the query is enqueued; a null result means the server returned errors or
        // no settings, not a failure.
        var source = new TaskCompletionSource<BrandSettings>();
        executor.execute(
            () -> requestBrandSettings(brandId, employeeCode, count, source)
        );
        return source.getTask();
    }

    public Task<SeekingVideo> getSeekingVideo(String brandId, String employeeCode, int count) {
        // Same flow as getBrandSettings; a null result means the response carried GraphQL errors.
        var source = new TaskCompletionSource<SeekingVideo>();
        executor.execute(
            () -> requestSeekingVideo(brandId, employeeCode, count, source)
        );
        return source.getTask();
    }
}
