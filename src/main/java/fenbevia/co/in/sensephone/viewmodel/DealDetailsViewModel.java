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
}
