/*
 * Writes three repositories directly into PreviewPhotoActivity fields, one static setter per
 * field. Each call replaces the previous value and takes no other action.
 */
package fenbevia.co.in.sensephone.ui2;

import app.sync.ClientDataRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

public final class PreviewPhotoFields {

    public static void setClientRepository(PreviewPhotoActivity activity, ClientDataRepository clientRepository) {
        activity.clientRepository = clientRepository;
    }

    public static void setLocationRepository(PreviewPhotoActivity activity, LocationDataRepository locationRepository) {
        activity.locationRepository = locationRepository;
    }

    /**
     * The FormRepository is stored in the field named taskRepository.
     */
    public static void setTaskRepository(PreviewPhotoActivity activity, FormRepository taskRepository) {
        activity.taskRepository = taskRepository;
    }
}
