/*
 * Holds one call for the call form. initCall shows the call and fills the custom fields, the
 * setters edit it in place through change, and updateCall replaces it without touching the custom
 * field holder.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.Call;

/**
 * The call the call form shows or edits: its links and reminder; its custom field values go onto
 * the form's custom field holder.
 */
public class CallViewModel extends RecordViewModel<Call> {

    public LiveData<Call> getCall() {
        return record;
    }

    public void initCall(Call value) {
        show(value);
    }

    /** The form changed the call: its observers see it again. */
    public void updateCall(Call value) {
        // Unlike initCall, this skips the custom field holder; only observers of getCall run.
        record.setValue(value);
    }

    public void setReminder(int reminder) {
        change(c -> c.reminder = reminder);
    }

    public void setLinkedAccountID(String id) {
        change(c -> c.linkedAccountID = id);
    }

    public String getLinkedAccountID() {
        // A call must already be shown, since the value is read with no null check.
        return record.getValue().linkedAccountID;
    }

    public void setLinkedContactID(String id) {
        change(c -> c.linkedContactID = id);
    }

    public void setLinkedLeadID(String id) {
        change(c -> c.linkedLeadID = id);
    }

    public void setLinkedDealID(String id) {
        change(c -> c.linkedDealID = id);
    }
}
