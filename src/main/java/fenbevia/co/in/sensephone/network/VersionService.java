/*
 * Wraps MinVersionFetcher over the attendance service's data source and turns a refused login into
 * a null result.
 */
package fenbevia.co.in.sensephone.network;

import app.presenter.MinVersionFetcher;
import fenbevia.co.in.sensephone.model.AuthenticationException;
import fenbevia.co.in.sensephone.model.MinVersion;
import fenbevia.co.in.sensephone.services.AttendanceApiService;

/**
 * The older dashboard's minimum-version and licence lookup (REST checkRequiredVersion) through
 * MinVersionFetcher. Blocking; null when the answer could not be had, a refused login included.
 */
public class VersionService {

    private final MinVersionFetcher fetcher;

    public VersionService(AttendanceApiService service) {
        fetcher = new MinVersionFetcher(service.getDataSource());
    }

    /**
     * Runs on the calling thread; only AuthenticationException becomes null, and any other
     * unchecked exception reaches the caller.
     */
    public MinVersion fetchMinVersion() {
        try {
            return fetcher.fetchMinVersion();
        } catch (AuthenticationException e) {
            return null;
        }
    }
}
