package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * The company's accounts in the realtime database ("accounts/<ci>/<id>"); the lists hold the
 * accounts the signed-in employee owns ("oe"), as the CRM keeps them synced.
 */
public class AccountRepository {

    private final DatabaseReference accounts;
    private final int userId;

    public AccountRepository(Context context) {
        PreferenceStore prefs = new PreferenceStore(context);
        accounts = FirebaseDatabase.getInstance().getReference("accounts/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Account> getAccount(String id) {
        return RecordLiveData.one(accounts.child(id), Account.class);
    }

    public LiveData<List<Account>> getAccounts() {
        return RecordLiveData.list(accounts.orderByChild("oe").equalTo(userId), Account.class);
    }
}
