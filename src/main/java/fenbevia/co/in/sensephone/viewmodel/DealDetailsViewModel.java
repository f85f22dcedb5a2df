package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The deal a screen shows or edits; its custom field values go onto the screen's custom field
 * holder.
 */
public class DealDetailsViewModel extends ViewModel {
    private final MutableLiveData<Deal> deal = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    public LiveData<Deal> getDeal() {
        return deal;
    }

    public void setDeal(Deal value) {
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        deal.setValue(value);
    }

    /** The form changed the deal: its observers see it again. */
    public void updateDeal(Deal value) {
        deal.setValue(value);
    }

    public void setLinkedAccountId(String accountId) {
        Deal value = deal.getValue();
        value.linkedAccountID = accountId;
        deal.setValue(value);
    }

    public void setLinkedContactId(String contactId) {
        Deal value = deal.getValue();
        value.linkedContactID = contactId;
        deal.setValue(value);
    }

    public void setLinkedLeadId(String leadId) {
        Deal value = deal.getValue();
        value.linkedLeadID = leadId;
        deal.setValue(value);
    }

    /** The id of the account the deal is linked to (the contact picker lists its contacts first). */
    public String getLinkedAccount() {
        return deal.getValue().linkedAccountID;
    }
}
