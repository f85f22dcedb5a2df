/*
 * Turns a GetBrandSettingsVideoQuery response into a BrandSettings holding up to three video URLs
 * and hands it to the waiting Task. SettingsViewModel.requestBrandSettings creates it with its
 * completion source and enqueues it. A response with GraphQL errors, or with no brand settings,
 * resolves the Task with null rather than failing it; only an ApolloException fails it.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.ArrayList;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.BrandSettings;

import app.telvonex.GetBrandSettingsVideoQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class BrandSettingsCallback extends ApolloCall.Callback<GetBrandSettingsVideoQuery.Data> {
    final SettingsViewModel viewModel;
    final TaskCompletionSource<BrandSettings> completionSource;

    BrandSettingsCallback(SettingsViewModel viewModel, TaskCompletionSource<BrandSettings> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<GetBrandSettingsVideoQuery.Data> response) {
        var brandSettings = response.data();
        // Errors are reported as a successful null result, so callers must null-check the Task's
        // result instead of relying on failure.
        if (response.errors() != null) {
            completionSource.setResult(null);
            return;
        }

        var bsVideo = brandSettings.getBrandSettings();

        if (bsVideo != null) {
            var brandSettingsVideo = new BrandSettings();
            var videos = new ArrayList<String>();
            // The first URL is added as is, while the second and third are added only when
            // non-null. For example, URLs 1 and 3 set with 2 null gives the two-element list
            // [url1, url3].
            videos.add(bsVideo.getVideoUrl1());
            if (bsVideo.getVideoUrl2() != null) {
                videos.add(bsVideo.getVideoUrl2());
            }
            if (bsVideo.getVideoUrl3() != null) {
                videos.add(bsVideo.getVideoUrl3());
            }
            brandSettingsVideo.videos = videos;

            completionSource.setResult(brandSettingsVideo);
            return;
        }

        completionSource.setResult(null);
    }
}
