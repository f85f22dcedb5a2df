package app.sync;

import c8.ApiCallback;

import d8.ApiError;
import d8.ApiResponse;

import java.util.List;

import k8.ApiException;

import fenbevia.co.in.sensephone.model.DupCheckResult;

import app.telvonex.PerformDupCheckQuery;

import xc.TaskCompletionSource;

/**
 * Turns a duplicate check reply into a DupCheckResult. A GraphQL error fails the task with the
 * last error's message.
 */
class DupCheckCallback
        extends
            ApiCallback.ApiCallbackAdapter<PerformDupCheckQuery.Data> {

    private final TaskDataRepository repository;
    private final TaskCompletionSource completionSource;

    DupCheckCallback(TaskDataRepository taskDataRepository, TaskCompletionSource completionSource) {
        this.repository = taskDataRepository;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApiException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(ApiResponse<PerformDupCheckQuery.Data> response) {
        List<ApiError> errors = response.getErrors();
        if (errors != null) {
            completionSource.setException(new Exception(errors.get(errors.size() - 1).getMessage()));
            return;
        }

        PerformDupCheckQuery.Data data = response.getData();
        // A null duped flag counts as not duplicated.
        PerformDupCheckQuery.PerformFormDupCheck result = data.getPerformFormDupCheck();
        completionSource.setResult(new DupCheckResult(
                Boolean.TRUE.equals(result.getDuped()),
                result.getMessage()));
    }
}
