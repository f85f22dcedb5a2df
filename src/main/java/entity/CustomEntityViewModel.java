/*
 * Keeps the selections in plain fields of an AndroidViewModel, so they survive configuration
 * changes while the owning scope lives. They are not saved if the process dies. Metadata loading
 * is handed straight to a repository built from the application.
 */
package entity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.tasks.Task;

import app.sync.CustomEntityRepository;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;

/**
 * The choices made while a custom task is being started, shared by the fragments of one activity:
 * the entity's client or site field, and the client and site picked for it.
 */
public class CustomEntityViewModel extends AndroidViewModel {
    private final CustomEntityRepository entityRepository;
    private CustomEntityFieldsMetaData entityField;
    private Client selectedClient;
    private Client selectedSite;

    public CustomEntityViewModel(@NonNull Application application) {
        super(application);
        // Built from the application rather than an activity, because the view model can outlive
        // any one activity instance.
        entityRepository = new CustomEntityRepository(application);
    }

    /** The entity's metadata (sections and fields) by its id. */
    public Task<CustomEntityMetaData> loadEntity(String customEntityID) {
        // The id is passed to a lookup by name. The Task comes straight from the repository with
        // no caching here, so every call queries again.
        return entityRepository.getMetaDataByName(customEntityID);
    }

    public CustomEntityFieldsMetaData getEntityField() {
        return entityField;
    }

    public void setEntityField(CustomEntityFieldsMetaData entityField) {
        this.entityField = entityField;
    }

    public Client getSelectedClient() {
        return selectedClient;
    }

    /** The picked client, as the address lookup updates it after a location override. */
    public Client getCurrentClient() {
        // Returns the same field as getSelectedClient, so any update shows through both.
        return selectedClient;
    }

    public void setSelectedClient(Client selectedClient) {
        this.selectedClient = selectedClient;
    }

    public void setSelectedSite(Client selectedSite) {
        this.selectedSite = selectedSite;
    }
}
