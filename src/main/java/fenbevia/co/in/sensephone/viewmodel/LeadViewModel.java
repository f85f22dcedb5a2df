/*
 * Holds one lead for its form. setLead fills the custom fields and the record, updateLead emits a
 * changed lead again, and updateLostReason copies a single field.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.Lead;

/**
 * The lead a form edits; its custom field values go onto the form's custom field holder.
 */
public class LeadViewModel extends RecordViewModel<Lead> {

    public LiveData<Lead> getLead() {
        return record;
    }

    public void setLead(Lead value) {
        show(value);
    }

    /** The form changed the lead: its observers see it again. */
    public void updateLead(Lead value) {
        record.setValue(value);
    }

    /** The lost reason picked for the lead (none when the status takes no reason). */
    public void updateLostReason(Lead value) {
        // Copies only leadLostReason onto the shown lead. A null argument clears it, and with no
        // lead shown the call does nothing.
        Lead current = record.getValue();
        if (current != null) {
            current.leadLostReason = value != null ? value.leadLostReason : null;
            record.setValue(current);
        }
    }
}
