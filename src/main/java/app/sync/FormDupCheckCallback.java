/*
 * Settles a TaskCompletionSource from the Apollo reply to a form duplicate check. The caller
 * creates the source, passes it in with the repository, enqueues this callback and then waits on
 * the source's task. A transport failure and any GraphQL error list fail the task. Otherwise the
 * task completes with a DupCheckResult built from the duped flag and the server message.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.DupCheckResult;

import app.telvonex.PerformDupCheckQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Turns a duplicate check reply into a DupCheckResult. A GraphQL error fails the task with the
 * last error's message.
 */
class FormDupCheckCallback
        extends
            ApolloCall.Callback<PerformDupCheckQuery.Data> {

    private final FormRepository repository;
    private final TaskCompletionSource completionSource;

    FormDupCheckCallback(FormRepository taskDataRepository, TaskCompletionSource completionSource) {
        this.repository = taskDataRepository;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApolloException e) {
        // The ApolloException is passed on unchanged, so callers see the network or parse cause
        // itself.
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<PerformDupCheckQuery.Data> response) {
        List<Error> errors = response.getErrors();
        if (errors != null) {
            completionSource.setException(new Exception(errors.get(errors.size() - 1).getMessage()));
            // Returning here keeps setResult below from running on a source that has already
            // failed, which the Tasks API rejects with an exception.
            return;
        }

        PerformDupCheckQuery.Data data = response.getData();
        // A null duped flag counts as not duplicated.
        PerformDupCheckQuery.PerformFormDupCheck result = data.getPerformFormDupCheck();
        // The task completes once; the callback makes no second attempt to set it.
        completionSource.setResult(new DupCheckResult(
                Boolean.TRUE.equals(result.getDuped()),
                result.getMessage()));
    }
}
