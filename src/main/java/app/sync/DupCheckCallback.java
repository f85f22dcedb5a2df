package app.sync;

import app.telvonex.PerformClientDupCheckQuery;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.DupCheckResult;

import com.google.android.gms.tasks.TaskCompletionSource;

// Duplicate check callback - processes server response for client duplication checks
class DupCheckCallback extends ApolloCall.Callback<PerformClientDupCheckQuery.Data> {
    // Reference to parent repository
    final ClientDataRepository repository;
    // Task completion source to notify caller of result
    final TaskCompletionSource<DupCheckResult> completion;

    /**
     * Creates callback to handle server response for duplicate check
     *
     * @param repository Parent repository instance
     * @param completion Task completion source
     */
    DupCheckCallback(
            ClientDataRepository repository,
            TaskCompletionSource<DupCheckResult> completion) {
        this.repository = repository;
        this.completion = completion;
    }

    /**
     * Handles network errors during duplicate check operation
     * Signals failure to the waiting task
     *
     * @param e Exception that occurred
     */
    @Override
    public void onFailure(ApolloException e) {
        completion.setException(e);
    }

    /**
     * Processes server response containing duplicate check result
     * Creates DupCheckResult object with:
     * - Boolean flag indicating if duplicate was found
     * - Message explaining the result
     *
     * @param response Parsed response
     */
    @Override
    public void onResponse(Response<PerformClientDupCheckQuery.Data> response) {
        List<Error> errors = response.errors();
        if (errors != null) {
            // If there are errors, use the last error message
            completion.setException(new Exception(
                errors.get(errors.size() - 1).message()));
        } else {
            PerformClientDupCheckQuery.Data data = response.data();
            PerformClientDupCheckQuery.PerformClientDupCheck result = data.getPerformClientDupCheck();
            completion.setResult(new DupCheckResult(
                    Boolean.TRUE.equals(result.getDuped()),
                    result.getMessage()));
        }
    }
}
