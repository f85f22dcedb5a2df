package app.sync;

import c8.a_2;

import d8.p_2;

import java.util.ArrayList;

import k8.b_2;

import fenbevia.co.in.sensephone.model.BrandSettings;

import app.telvonex.GetBrandSettingsVideoQuery;

import xc.l_2;

class BrandSettingsCallback extends a_2.a_3<GetBrandSettingsVideoQuery.Data> {
    final SettingsViewModel viewModel;
    final l_2<BrandSettings> completionSource;

    BrandSettingsCallback(SettingsViewModel viewModel, l_2<BrandSettings> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void b(b_2 e) {
        completionSource.b(e);
    }

    @Override
    public void f(p_2<GetBrandSettingsVideoQuery.Data> response) {
        var brandSettings = response.b();
        if (response.c() != null) {
            completionSource.c(null);
            return;
        }

        var bsVideo = brandSettings.getBrandSettingsVideo();

        if (bsVideo != null) {
            var brandSettingsVideo = new BrandSettings();
            var videos = new ArrayList<String>();
            // videoOne is always added, even when it is null; videoTwo and videoThree are added
            // only when present. The list size is therefore 1 to 3.
            videos.add(bsVideo.getVideoOne());
            if (bsVideo.getVideoTwo() != null) {
                videos.add(bsVideo.getVideoTwo());
            }
            if (bsVideo.getVideoThree() != null) {
                videos.add(bsVideo.getVideoThree());
            }
            brandSettingsVideo.videos = videos;

            completionSource.c(brandSettingsVideo);
            return;
        }

        completionSource.c(null);
    }
}
