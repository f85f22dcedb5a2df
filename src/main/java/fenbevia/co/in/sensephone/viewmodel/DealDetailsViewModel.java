/*
 * Holds one deal for its screen. setDeal fills the custom fields and the record, the link setters
 * edit it in place through change, and updateDeal emits a changed deal again without refilling the
 * custom fields.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.Deal;

/**
 * The deal a screen shows or edits; its custom field values go onto the screen's custom field
 * holder.
 */
public class DealDetailsViewModel extends RecordViewModel<Deal> {

    public LiveData<Deal> getDeal() {
        return record;
    }

    public void setDeal(Deal value) {
        show(value);
    }

    /** The form changed the deal: its observers see it again. */
    public void updateDeal(Deal value) {
        record.setValue(value);
    }

    public void setLinkedAccountId(String accountId) {
        change(d -> d.linkedAccountID = accountId);
    }

    public void setLinkedContactId(String contactId) {
        change(d -> d.linkedContactID = contactId);
    }

    public void setLinkedLeadId(String leadId) {
        change(d -> d.linkedLeadID = leadId);
    }

    /** The id of the account the deal is linked to (the contact picker lists its contacts first). */
    public String getLinkedAccount() {
        // Reads the shown deal without a null check, so a deal must be set first. It returns
        // whatever account id was last stored, which may be null.
        return record.getValue().linkedAccountID;
    }
}
