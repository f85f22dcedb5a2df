package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The call the call form shows or edits: its links and reminder; its custom field values go onto
 * the form's custom field holder.
 */
public class CallViewModel extends ViewModel {
    private final MutableLiveData<Call> call = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    public LiveData<Call> getCall() {
        return call;
    }

    public void initCall(Call value) {
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        call.setValue(value);
    }

    /** The form changed the call: its observers see it again. */
    public void updateCall(Call value) {
        call.setValue(value);
    }

    private void change(java.util.function.Consumer<Call> edit) {
        Call value = call.getValue();
        edit.accept(value);
        call.setValue(value);
    }

    public void setReminder(int reminder) {
        change(c -> c.reminder = reminder);
    }

    public void setLinkedAccountID(String id) {
        change(c -> c.linkedAccountID = id);
    }

    public String getLinkedAccountID() {
        return call.getValue().linkedAccountID;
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
