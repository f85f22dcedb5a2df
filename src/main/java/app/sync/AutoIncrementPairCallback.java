/*
 * Does the same lookup as AutoIncrementCallback, but the result pairs the fetched value with the
 * field metadata it was requested for. The Task's consumer therefore gets the metadata back
 * alongside the value without tracking it separately.
 * CustomFieldsViewModel.requestAutoIncrementPair creates it with that metadata and enqueues it.
 */
package app.sync;

import android.util.Pair;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;

import app.telvonex.GetAutoIncrementValueQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class AutoIncrementPairCallback extends ApolloCall.Callback<GetAutoIncrementValueQuery.GetAutoIncrementValueData> {
    final CustomFieldsViewModel viewModel;
    final TaskCompletionSource<Pair<CustomEntityFieldsMetaData, String>> completionSource;
    /**
     * Carried through to the result unchanged; nothing in this class reads its fields.
     */
    final CustomEntityFieldsMetaData metaData;

    AutoIncrementPairCallback(
        CustomFieldsViewModel viewModel,
        TaskCompletionSource<Pair<CustomEntityFieldsMetaData, String>> source,
        CustomEntityFieldsMetaData metaData
    ) {
        this.viewModel = viewModel;
        this.completionSource = source;
        this.metaData = metaData;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<GetAutoIncrementValueQuery.GetAutoIncrementValueData> response) {

        var data = response.data();
        var value = data == null ? null : data.getNextAutoIncrValue();

        // No data, a null value or an empty string all fail the Task with the same message; only a
        // non-empty value produces a Pair.
        if (value == null || value.isEmpty()) {
            completionSource.setException(new ApolloException("Auto Increment Value is empty"));
            return;
        }

        completionSource.setResult(new Pair<>(metaData, value));
    }
}
