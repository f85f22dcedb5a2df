package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The lead a form edits; its custom field values go onto the form's custom field holder.
 */
public class LeadViewModel extends ViewModel {
    private final MutableLiveData<Lead> lead = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    public LiveData<Lead> getLead() {
        return lead;
    }

    public void setLead(Lead value) {
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        lead.setValue(value);
    }

    /** The form changed the lead: its observers see it again. */
    public void updateLead(Lead value) {
        lead.setValue(value);
    }

    /** The lost reason picked for the lead (none when the status takes no reason). */
    public void updateLostReason(Lead value) {
        Lead current = lead.getValue();
        if (current != null) {
            current.leadLostReason = value != null ? value.leadLostReason : null;
            lead.setValue(current);
        }
    }
}
