/*
 * Completes one app-version upsert. Only a response with no errors whose payload reports success
 * marks the held row synced and writes it back through the repository's DAO, on the thread Apollo
 * calls back on. Any other response, and any failure, leaves the row unchanged.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.AppVersion;

import app.telvonex.UpsertAppVersionMutation;

import com.apollographql.apollo.api.Response;

class UploadCallback extends ApolloCall.Callback<UpsertAppVersionMutation.Data> {
    final AppVersionRepository repository;
    final AppVersion appVersion;


    UploadCallback(AppVersionRepository repository, AppVersion appVersion) {
        this.repository = repository;
        this.appVersion = appVersion;
    }

    @Override
    public void onFailure(ApolloException e) {
    }

    @Override
    public void onResponse(Response<UpsertAppVersionMutation.Data> response) {
        UpsertAppVersionMutation.Data data = response.data();
        if(response.errors() == null && data.getUpsertAppVersion().isSuccess()) {
            appVersion.synced = true;
            repository.appVersionDao.updateAppVersion(appVersion);
        }
    }
}
