/*
 * Holds one batch's server answer in final fields; the uploader builds it and reads it when it
 * marks rows synced.
 */
package upload;

import com.apollographql.apollo.api.Error;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server answered to one uploaded batch: the unique ids it could not store, and the
 * GraphQL errors of the response (null when there were none).
 */
public class UploadResult {
    private final List<String> failedIds;
    private final List<Error> errors;

    public UploadResult(List<String> failedIds, List<Error> errors) {
        // A null id list becomes an empty one, so callers can iterate failedIds without a null
        // check, while errors stays nullable.
        this.failedIds = (failedIds != null) ? failedIds : new ArrayList<>();
        this.errors = errors;
    }

    public List<String> getFailedIds() {
        return failedIds;
    }

    public List<Error> getErrors() {
        return errors;
    }
}
