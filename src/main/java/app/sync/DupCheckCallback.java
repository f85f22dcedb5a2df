package app.sync;

import app.telvonex.PerformClientDupCheckQuery;

import c8.a_2;

import d8.g_2;
import d8.p_2;

import java.util.List;

import k8.b_2;

import fenbevia.co.in.sensephone.model.DupCheckResult;

import xc.l_2;

// Duplicate check callback - processes server response for client duplication checks
class DupCheckCallback extends a_2.a_3<PerformClientDupCheckQuery.Data> {
    // Reference to parent repository
    final ClientDataRepository repository;
    // Task completion source to notify caller of result
    final l_2<DupCheckResult> completion;

    /**
     * Creates callback to handle server response for duplicate check
     *
     * @param repository Parent repository instance
     * @param completion Task completion source
     */
    DupCheckCallback(
            ClientDataRepository repository,
            l_2<DupCheckResult> completion) {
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
    public void b(b_2 e) {
        completion.b(e);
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
    public void f(p_2<PerformClientDupCheckQuery.Data> response) {
        List<g_2> errors = response.c();
        if (errors != null) {
            // If there are errors, use the last error message
            completion.b(new Exception(
                errors.get(errors.size() - 1).a()));
        } else {
            PerformClientDupCheckQuery.Data data = response.b();
            PerformClientDupCheckQuery.PerformClientDupCheck result = data.getPerformClientDupCheck();
            completion.c(new DupCheckResult(
                    Boolean.TRUE.equals(result.getDuped()),
                    result.getMessage()));
        }
    }
}
