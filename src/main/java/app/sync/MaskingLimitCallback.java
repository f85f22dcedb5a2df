package app.sync;

import app.clientmap.SyncResult;
import app.telvonex.IsMaskingLimitReachedQuery;

import c8.a_2;

import d8.g_2;
import d8.p_2;

import java.util.List;

import k8.b_2;

import xc.l_2;

// Callback for masking limit operations
// Handles the response from the server regarding the masking limit
class MaskingLimitCallback extends a_2.a_3<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> {
    // Reference to the repository that initiated the request
    final ClientDataRepository repository;
    // Task completion source to complete when operation finishes
    final l_2<SyncResult> completion;

    /**
     * Creates callback to handle masking limit query
     *
     * @param repository Parent repository instance
     * @param completion Task completion source
     */
    MaskingLimitCallback(
            ClientDataRepository repository,
            l_2<SyncResult> completion) {
        this.repository = repository;
        this.completion = completion;
    }

    /**
     * Handles network or other failures when fetching masking limit
     * Simply propagates the exception to the task completion source
     *
     * @param e Exception that occurred during the operation
     */
    @Override
    public void b(b_2 e) {
        completion.b(e);
    }

    /**
     * Processes server response for masking limit query
     * Checks for errors in the response
     * If no errors, extracts the masking limit status from the data
     * and completes the task with result or exception accordingly
     *
     * @param response Parsed response containing masking limit status
     */
    @Override
    public void f(p_2<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> response) {
        List<g_2> errors = response.c();
        if (errors != null) {
            // Only the first error message reaches the caller.
            g_2 error = errors.get(0);
            completion.b(new Exception(error.a()));
        } else {
            IsMaskingLimitReachedQuery.IsMaskingLimitReachedData data = response.b();
            if (data != null) {
                boolean masked = data.getMaskingLimitReached();
                completion.c(SyncResult.fromBoolean(masked));
            } else {
                // A response with neither errors nor data is reported as a failure, not as "limit
                // not reached".
                completion.b(new Exception("Error: While fetching masking limit"));
            }
        }
    }
}
