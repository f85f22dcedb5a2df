package fenbevia.co.in.sensephone.ui2;

import app.sync.ClientDataRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

/**
 * Setters that assign repository fields directly on PreviewPhotoActivity. The fields must be
 * assigned before the activity uses them.
 */
public final class PreviewPhotoFields {

    public static void setClientRepository(PreviewPhotoActivity activity, ClientDataRepository ClientDataRepository) {
        activity.clientRepository = ClientDataRepository;
    }

    public static void setLocationRepository(PreviewPhotoActivity activity, LocationDataRepository LocationDataRepository) {
        activity.locationRepository = LocationDataRepository;
    }

    public static void setTaskRepository(PreviewPhotoActivity activity, FormRepository FormRepository) {
        activity.taskRepository = FormRepository;
    }
}
