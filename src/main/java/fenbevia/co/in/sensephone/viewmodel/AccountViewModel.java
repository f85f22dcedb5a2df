/*
 * Exposes one account to its screen through the record holder shared from RecordViewModel.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;

import fenbevia.co.in.sensephone.model.Account;

/**
 * The account a screen shows; its custom field values go onto the screen's custom field holder.
 */
public class AccountViewModel extends RecordViewModel<Account> {

    public LiveData<Account> getAccount() {
        return record;
    }

    public void setAccount(Account value) {
        show(value);
    }

    /** The form changed the account: its observers see it again. */
    public void updateAccount(Account value) {
        // This skips show, so the custom field holder is not refilled; only observers of
        // getAccount are notified.
        record.setValue(value);
    }
}
