/*
 * Reads deals under the company node chosen by the stored "ci": LiveData for one deal or the
 * employee's owned deals, and one-shot Tasks that find the deals linked to a lead, contact or
 * account. The three link lookups share findLinked, which queries the deals by the link child and
 * maps the answer with RecordLiveData.
 */
package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * The company's deals in the realtime database ("deals/<ci>/<id>"); the lists hold the deals the
 * signed-in employee owns ("oe"), as the CRM keeps them synced.
 */
public class DealRepository {

    private final DatabaseReference deals;
    private final int userId;

    public DealRepository(Context context) {
        PreferenceStore prefs = new PreferenceStore(context);
        // Missing preferences fall back to -1, giving the node "deals/-1" and an owner filter of
        // -1.
        deals = FirebaseDatabase.getInstance().getReference("deals/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Deal> getDeal(String id) {
        return RecordLiveData.one(deals.child(id), Deal.class);
    }

    public LiveData<List<Deal>> getDeals() {
        return RecordLiveData.list(deals.orderByChild("oe").equalTo(userId), Deal.class);
    }

    /**
     * Sets the same fields from the same keys as the Context constructor.
     */
    public DealRepository(PreferenceStore prefs) {
        deals = FirebaseDatabase.getInstance().getReference("deals/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    /** The deals (not deleted) linked to the lead. */
    public Task<List<Deal>> findLinkedDeals(Lead lead) {
        return findLinked("lid", lead.getID());
    }

    /** The deals (not deleted) linked to the contact. */
    public Task<List<Deal>> findLinkedDeals(Contact contact) {
        return findLinked("cid", contact.getID());
    }

    /** The deals (not deleted) linked to the account. */
    public Task<List<Deal>> findLinkedDeals(Account account) {
        return findLinked("aid", account.getID());
    }

    private Task<List<Deal>> findLinked(String link, String id) {
        // Queries the link child ("lid", "cid" or "aid") for the record's id across all of the
        // company's deals, not only the employee's; a failed read makes getResult throw and fails
        // the task.
        return deals.orderByChild(link).equalTo(id).get()
                .continueWith(task -> RecordLiveData.records(task.getResult(), Deal.class));
    }
}
