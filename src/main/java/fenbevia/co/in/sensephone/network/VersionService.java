package fenbevia.co.in.sensephone.network;

import app.presenter.MinVersionFetcher;

import fenbevia.co.in.sensephone.model.AuthenticationException;
import fenbevia.co.in.sensephone.model.MinVersion;
import fenbevia.co.in.sensephone.services.AttendanceApiService;

/**
 * The minimum app version and the licence's end, read through the older screens' REST access.
 */
public class VersionService {
    private final MinVersionFetcher fetcher;

    public VersionService(AttendanceApiService service) {
        this.fetcher = new MinVersionFetcher(service.getDataSource());
    }

    /** Blocking; null when the server could not be read or refused the login. */
    public MinVersion fetchMinVersion() {
        try {
            return fetcher.fetchMinVersion();
        } catch (AuthenticationException e) {
            return null;
        }
    }
}
