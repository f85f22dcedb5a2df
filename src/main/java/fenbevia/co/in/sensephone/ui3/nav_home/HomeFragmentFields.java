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
 * setter writes one field, named in its body rather than in the setter's name.
 */
public final class HomeFragmentFields {

    /**
     * Sets the event logger, which the mock location handling uses to record its app event.
     */
    public static void setLocationCallback(HomeFragment fragment, AppEventRepository repository) {
        fragment.eventLogger = repository;
    }

    public static void setSettingsController(HomeFragment fragment, AttendanceRepository repository) {
        fragment.attendanceStore = repository;
    }

    public static void setMarkerController(HomeFragment fragment, UserSession session) {
        fragment.companyConfig = session;
    }

    /**
     * Sets the cluster manager, which receives the location accepted by the cluster check.
     */
    public static void setLocationManager(HomeFragment fragment, LastLocationRepository repo) {
        fragment.clusterManager = repo;
    }

    public static void setRouteController(HomeFragment fragment, LocationDataRepository repo) {
        fragment.locationRepository = repo;
    }

    public static void setOverlayController(HomeFragment fragment, OdometerRepository repo) {
        fragment.odoRepository = repo;
    }

    public static void setTrackingController(HomeFragment fragment, FormRepository repo) {
        fragment.repository = repo;
    }
}
