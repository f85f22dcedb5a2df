/*
 * Maps a GetSeekingVideoQuery response to a SeekingVideo carrying the video and pay values, and
 * completes the Task that SettingsViewModel passed in. GraphQL errors resolve the Task with null
 * instead of failing it; only an ApolloException fails it.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.SeekingVideo;

import app.telvonex.GetSeekingVideoQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class SeekingVideoCallback extends ApolloCall.Callback<GetSeekingVideoQuery.Data> {
    final SettingsViewModel viewModel;
    final TaskCompletionSource<SeekingVideo> completionSource;

    SeekingVideoCallback(SettingsViewModel viewModel, TaskCompletionSource<SeekingVideo> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<GetSeekingVideoQuery.Data> response) {
        var seekingVideo = response.data();
        // Any error list discards the whole response, even if data came with it.
        if (response.errors() != null) {
            completionSource.setResult(null);
            return;
        }

        var svData = seekingVideo.getGetSeekingVideo();

        // A new SeekingVideo is built for each error-free response, copying only these two fields.
        var svVideo = new SeekingVideo();
        svVideo.seekingVideo = svData.getSeekingVideo();
        svVideo.pay = svData.getPay();

        completionSource.setResult(svVideo);
    }
}
