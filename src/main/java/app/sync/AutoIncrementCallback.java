/*
 * Completes a TaskCompletionSource with the next auto-increment value returned by a
 * GetAutoIncrementValueQuery, so the caller's Task gets either that string or an exception.
 * CustomFieldsViewModel creates one per request, passing itself and the source, and enqueues it on
 * the Apollo call.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import app.telvonex.GetAutoIncrementValueQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class AutoIncrementCallback extends ApolloCall.Callback<GetAutoIncrementValueQuery.GetAutoIncrementValueData> {
    final CustomFieldsViewModel viewModel;
    final TaskCompletionSource<String> completionSource;

    AutoIncrementCallback(CustomFieldsViewModel viewModel, TaskCompletionSource<String> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void onFailure(ApolloException e) {
        // Transport or parse failures reach the Task unchanged, as the ApolloException itself.
        completionSource.setException(e);
    }

    /**
     * Server errors in the response are not checked here; a missing or empty value is turned into a failure.
     */
    @Override
    public void onResponse(Response<GetAutoIncrementValueQuery.GetAutoIncrementValueData> response) {
        // A null data payload and a null value both end up as null here, so the check below treats
        // them the same as an empty string.
        var autoIncrementValue = response.data() == null ? null : response.data().getNextAutoIncrValue();

        if (autoIncrementValue == null || autoIncrementValue.isEmpty()) {
            completionSource.setException(new ApolloException("Auto Increment Value is empty"));
            return;
        }

        completionSource.setResult(autoIncrementValue);
    }
}
