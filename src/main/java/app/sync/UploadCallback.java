package app.sync;

import c8.a_2;

import k8.b_2;

import fenbevia.co.in.sensephone.model.AppVersion;

import app.telvonex.UpsertAppVersionMutation;

import d8.p_2;

/**
 * Marks the uploaded AppVersion synced only when the response has no errors and the server reports
 * success. Transport failures leave it for a later sync.
 */
class UploadCallback extends a_2.a_3<UpsertAppVersionMutation.Data> {
    final AppVersionRepository repository;
    final AppVersion appVersion;


    UploadCallback(AppVersionRepository repository, AppVersion appVersion) {
        this.repository = repository;
        this.appVersion = appVersion;
    }

    @Override
    public void b(b_2 e) {
    }

    @Override
    public void f(p_2<UpsertAppVersionMutation.Data> response) {
        UpsertAppVersionMutation.Data data = response.b();
        // A response with errors and no data would throw here before the error check, because data
        // is read first.
        if(response.c() == null && data.getUpsertAppVersion().isSuccess()) {
            appVersion.synced = true;
            repository.appVersionDao.updateAppVersion(appVersion);
        }
    }
}
