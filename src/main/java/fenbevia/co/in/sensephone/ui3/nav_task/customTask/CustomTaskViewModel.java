/*
 * Holds the state of one custom-task screen: the task, its client, the entity name and metadata,
 * and a field's metadata, plus two candidate locations. The load methods only pass calls through
 * to the injected repositories and return their asynchronous Play services tasks. Callers store
 * the results through the setters and read them back with the getters. Setting a task turns its
 * coordinates into the current location, which getCurrentLocation prefers over the fallback.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import android.app.Application;
import android.location.Location;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;

import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;

public class CustomTaskViewModel extends AndroidViewModel {

    public String label;
    public RescheduleDialogFragment.DialogType selectedItem;
    public String hint;
    public CustomEntityOptionsMetaData optionsMetaData;
    /**
     * These fields are package-private, which lets CustomTaskViewModelInjector in the same package
     * assign them.
     */
    CustomEntityRepository entityRepository;
    CustomFieldsViewModel fieldRepository;
    /**
     * No method here reads it.
     */
    OrderRepository orderRepository;
    FormRepository taskRepository;
    private String entityName;
    private Task task;
    private Client client;
    private CustomEntityMetaData entityMetaData;
    private CustomEntityFieldsMetaData fieldsMetaData;

    private Location currentLocation;
    private Location fallbackLocation;

    /**
     * The application must be an ApplicationClass, or the cast throws ClassCastException. The
     * repository fields need to be filled by the component's inject call before any load method
     * runs.
     */
    public CustomTaskViewModel(Application application) {
        super(application);
        ((ApplicationClass) application).getAppComponent().inject(this);
    }

    private void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public com.google.android.gms.tasks.Task<Task> loadTask() {
        return taskRepository.fetchActiveTaskAsync();
    }

    /**
     * Hands the field metadata and the current file name to the field repository and returns its
     * pending pair of metadata and string.
     */
    public com.google.android.gms.tasks.Task<Pair<CustomEntityFieldsMetaData, String>> loadFieldOptions(CustomEntityFieldsMetaData customTaskQuestion, String currentFileName) {
        return fieldRepository.getAutoIncrementPair(customTaskQuestion, currentFileName);
    }

    public CustomEntityFieldsMetaData getFieldsMetaData() {
        return fieldsMetaData;
    }

    public Client getClient() {
        return client;
    }

    public com.google.android.gms.tasks.Task<CustomEntityMetaData> loadEntityMetaData(String entityName) {
        return entityRepository.getMetaDataByName(entityName);
    }

    public CustomEntityMetaData getEntityMetaData() {
        return entityMetaData;
    }

    public String getEntityName() {
        return entityName;
    }

    public Task getTask() {
        return task;
    }

    public com.google.android.gms.tasks.Task<Task> loadTaskById(String s) {
        return taskRepository.fetchTaskAsync(s);
    }

    // Prefers the task's own location when it has non-zero coordinates.
    public Location getCurrentLocation() {
        // A coordinate that is exactly zero counts as unset, so a task at latitude 0, longitude 77
        // falls back; if no fallback was ever set, the result is null.
        if (currentLocation != null && currentLocation.getLatitude() != 0 && currentLocation.getLongitude() != 0) {
            return currentLocation;
        } else {
            return fallbackLocation;
        }
    }

    public void setFieldsMetaData(CustomEntityFieldsMetaData fieldsMetaData) {
        this.fieldsMetaData = fieldsMetaData;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setFallbackLocation(Location fallbackLocation) {
        this.fallbackLocation = fallbackLocation;
    }

    public void setEntityMetaData(CustomEntityMetaData entityMetaData) {
        this.entityMetaData = entityMetaData;
    }
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * The task must not be null, because its latitude and longitude are read at once to build a
     * new Location that replaces the current one.
     */
    public void setTask(Task task) {
        this.task = task;
        Location loc = new Location("foo");
        loc.setLatitude(task.latitude);
        loc.setLongitude(task.longitude);
        setCurrentLocation(loc);
    }
}
