package fenbevia.co.in.sensephone.ui3.nav_home;

import app.form.UserSession;
import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;
import app.sync.LastLocationRepository;
import app.sync.OdometerRepository;
import app.sync.FormRepository;

/**
 * Static setters that assign the given repositories and session to fields of a fragment. Each
 * setter writes the field it is named for.
 */
public final class HomeFragmentFields {

    /**
     * Sets the event logger, which the mock location handling uses to record its app event.
     */
    public static void setEventLogger(HomeFragment fragment, AppEventRepository repository) {
        fragment.eventLogger = repository;
    }

    public static void setAttendanceStore(HomeFragment fragment, AttendanceRepository repository) {
        fragment.attendanceStore = repository;
    }

    public static void setUserSession(HomeFragment fragment, UserSession session) {
        fragment.userSession = session;
    }

    /**
     * Sets the last location repository, which receives the location accepted by the cluster check.
     */
    public static void setLastLocationRepository(HomeFragment fragment, LastLocationRepository repo) {
        fragment.lastLocationRepository = repo;
    }

    public static void setLocationRepository(HomeFragment fragment, LocationDataRepository repo) {
        fragment.locationRepository = repo;
    }

    public static void setOdoRepository(HomeFragment fragment, OdometerRepository repo) {
        fragment.odoRepository = repo;
    }

    public static void setRepository(HomeFragment fragment, FormRepository repo) {
        fragment.repository = repo;
    }
}
