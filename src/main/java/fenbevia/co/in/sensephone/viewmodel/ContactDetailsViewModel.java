package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The contact a screen shows or edits; its custom field values go onto the screen's custom field
 * holder.
 */
public class ContactDetailsViewModel extends ViewModel {
    private final MutableLiveData<Contact> contact = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    public LiveData<Contact> getContact() {
        return contact;
    }

    public void setContact(Contact value) {
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        contact.setValue(value);
    }

    /** The form changed the contact: its observers see it again. */
    public void updateContact(Contact value) {
        contact.setValue(value);
    }

    public void setLinkedAccountId(String accountId) {
        Contact value = contact.getValue();
        value.linkedAccountID = accountId;
        contact.setValue(value);
    }
}
