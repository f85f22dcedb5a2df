/*
 * Holds one contact for its screen. setContact fills the custom fields and the record, while
 * updateContact only emits the changed record again.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.Contact;

/**
 * The contact a screen shows or edits; its custom field values go onto the screen's custom field
 * holder.
 */
public class ContactDetailsViewModel extends RecordViewModel<Contact> {

    public LiveData<Contact> getContact() {
        return record;
    }

    public void setContact(Contact value) {
        show(value);
    }

    /** The form changed the contact: its observers see it again. */
    public void updateContact(Contact value) {
        record.setValue(value);
    }

    public void setLinkedAccountId(String accountId) {
        // Edits the shown contact object in place, so a contact must be set first.
        change(c -> c.linkedAccountID = accountId);
    }
}
