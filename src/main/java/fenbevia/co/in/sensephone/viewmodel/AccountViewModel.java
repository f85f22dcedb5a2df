package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

/**
 * The account a screen shows; its custom field values go onto the screen's custom field holder.
 */
public class AccountViewModel extends ViewModel {
    private final MutableLiveData<Account> account = new MutableLiveData<>();
    private CustomFieldHolder customFieldHolder;

    public void setCustomFieldHolder(CustomFieldHolder holder) {
        customFieldHolder = holder;
    }

    public void setAccount(Account value) {
        if (customFieldHolder != null) {
            customFieldHolder.applyValues(value.customFields);
        }
        account.setValue(value);
    }

    public LiveData<Account> getAccount() {
        return account;
    }

    /** The form changed the account: its observers see it again. */
    public void updateAccount(Account value) {
        account.setValue(value);
    }
}
