/*
 * Base for the CRM record view models. One LiveData holds the record; show sets it and pushes its
 * custom fields to an optional holder, and change edits it in place.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.FirebaseBase;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The CRM record a screen shows or edits; when a record is shown, its custom field values go onto
 * the screen's custom field holder.
 */
public abstract class RecordViewModel<T extends FirebaseBase> extends ViewModel {
    protected final MutableLiveData<T> record = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    /** Shows the record, its custom field values on the holder. */
    protected void show(T value) {
        // Custom fields are applied before setValue, so the holder is filled by the time observers
        // run. A holder set after show gets no earlier values.
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        record.setValue(value);
    }

    /** Edits the shown record: its observers see it again. */
    protected void change(java.util.function.Consumer<T> edit) {
        // A record must already be set, since the current object is passed to the edit as is.
        T value = record.getValue();
        edit.accept(value);
        record.setValue(value);
    }
}
