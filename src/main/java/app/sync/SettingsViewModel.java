package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import fenbevia.co.in.sensephone.model.BrandSettings;
import fenbevia.co.in.sensephone.model.SeekingVideo;

import app.telvonex.GetBrandSettingsVideoQuery;
import app.telvonex.GetSeekingVideoQuery;

import xc.l_2;

public class SettingsViewModel extends BaseDataRepository {
    public SettingsViewModel(Application application) {
        super(application);
    }

    /**
     * Both requests go through the same pattern: start on the executor, then the callback
     * completes the source.
     */
    private void requestBrandSettings(String brandId, String employeeCode, int count, l_2<BrandSettings> completionSource) {
        apiClient
            .d(new GetBrandSettingsVideoQuery(brandId, employeeCode, count))
            .b(new BrandSettingsCallback(this, completionSource));
    }

    private void requestSeekingVideo(String brandId, String employeeCode, int count, l_2<SeekingVideo> completionSource) {
        apiClient
            .d(new GetSeekingVideoQuery(brandId, employeeCode, count))
            .b(new SeekingVideoCallback(this, completionSource));
    }

    /**
     * The task resolves to null when the server reports errors or returns no brand video.
     */
    public Task<BrandSettings> getBrandSettings(
        String brandId,
        String employeeCode,
        int count
    ) {
        var source = new l_2<BrandSettings>();
        executor.execute(
            () -> requestBrandSettings(brandId, employeeCode, count, source)
        );
        return source.a();
    }

    /**
     * The task resolves to null when the response carries errors.
     */
    public Task<SeekingVideo> getSeekingVideo(String brandId, String employeeCode, int count) {
        var source = new l_2<SeekingVideo>();
        executor.execute(
            () -> requestSeekingVideo(brandId, employeeCode, count, source)
        );
        return source.a();
    }
}
