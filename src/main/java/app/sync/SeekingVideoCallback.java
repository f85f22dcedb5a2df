package app.sync;

import c8.a_2;

import d8.p_2;

import k8.b_2;

import fenbevia.co.in.sensephone.model.SeekingVideo;

import app.telvonex.GetSeekingVideoQuery;

import xc.l_2;

class SeekingVideoCallback extends a_2.a_3<GetSeekingVideoQuery.Data> {
    final SettingsViewModel viewModel;
    final l_2<SeekingVideo> completionSource;

    SeekingVideoCallback(SettingsViewModel viewModel, l_2<SeekingVideo> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void b(b_2 e) {
        completionSource.b(e);
    }

    @Override
    public void f(p_2<GetSeekingVideoQuery.Data> response) {
        var seekingVideo = response.b();
        if (response.c() != null) {
            completionSource.c(null);
            return;
        }

        var svData = seekingVideo.getSeekingVideo();

        var svVideo = new SeekingVideo();
        svVideo.seekingVideo = svData.getSeekingVideo();
        svVideo.pay = svData.getPay();

        completionSource.c(svVideo);
    }
}
