/*
 * Reads accounts under the company node chosen by the stored "ci": LiveData for one account or the
 * employee's own list, and one-shot Tasks for lookups by phone number or id. Both constructors
 * resolve the same node and owner id from PreferenceStore, and RecordLiveData maps snapshots to
 * Account records.
 */
package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import com.google.android.gms.tasks.Task;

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
        // A missing "ci" or "user" preference falls back to -1, so the reference becomes
        // "accounts/-1" and the owner filter matches only records whose oe is -1.
        accounts = FirebaseDatabase.getInstance().getReference("accounts/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Account> getAccount(String id) {
        return RecordLiveData.one(accounts.child(id), Account.class);
    }

    public LiveData<List<Account>> getAccounts() {
        return RecordLiveData.list(accounts.orderByChild("oe").equalTo(userId), Account.class);
    }

    /**
     * Must stay in step with the Context constructor, because both set the same two fields from
     * the same keys.
     */
    public AccountRepository(PreferenceStore prefs) {
        accounts = FirebaseDatabase.getInstance().getReference("accounts/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    /** The employee's accounts (not deleted) with the number among their mobile and phone numbers. */
    public Task<List<Account>> findByNumber(String number) {
        // A single read is filtered on the owner, and the numbers are then compared on the device;
        // an account is kept when any one of its three numbers matches. If the read fails,
        // getResult throws and the returned task fails.
        return accounts.orderByChild("oe").equalTo(userId).get().continueWith(task -> {
            List<Account> found = new ArrayList<>();
            for (Account record : RecordLiveData.records(task.getResult(), Account.class)) {
                if (RecordLiveData.sameNumber(number, record.mobile, record.phone, record.secondaryPhone)) {
                    found.add(record);
                }
            }
            return found;
        });
    }

    /** The account with the id, as a list of it (empty when there is none or it is deleted), read once. */
    public Task<List<Account>> findById(String id) {
        return accounts.child(id).get().continueWith(task -> {
            List<Account> found = new ArrayList<>();
            Account record = RecordLiveData.toRecord(task.getResult(), Account.class);
            // A missing record comes back null; deleted == 1 marks a soft-deleted account, which
            // is left out just like a missing one.
            if (record != null && record.deleted != 1) {
                found.add(record);
            }
            return found;
        });
    }
}
