/*
 * Reads leads under the company node chosen by the stored "ci": LiveData for one lead or the
 * employee's own list, and one-shot Tasks for lookups by mobile number or id. Both constructors
 * resolve the same node and owner id, and RecordLiveData maps snapshots to Lead records.
 */
package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import com.google.android.gms.tasks.Task;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * The company's leads in the realtime database ("leads/<ci>/<id>"); the lists hold the leads the
 * signed-in employee owns ("oe"), as the CRM keeps them synced.
 */
public class LeadRepository {

    private final DatabaseReference leads;
    private final int userId;

    public LeadRepository(Context context) {
        PreferenceStore prefs = new PreferenceStore(context);
        // Missing preferences fall back to -1, giving the node "leads/-1" and an owner filter of
        // -1.
        leads = FirebaseDatabase.getInstance().getReference("leads/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Lead> getLead(String id) {
        return RecordLiveData.one(leads.child(id), Lead.class);
    }

    public LiveData<List<Lead>> getLeads() {
        return RecordLiveData.list(leads.orderByChild("oe").equalTo(userId), Lead.class);
    }

    /**
     * Sets the same fields from the same keys as the Context constructor.
     */
    public LeadRepository(PreferenceStore prefs) {
        leads = FirebaseDatabase.getInstance().getReference("leads/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    /** The employee's leads (not deleted) with the number among their mobile numbers. */
    public Task<List<Lead>> findByNumber(String number) {
        // Compares only the mobile and the secondary mobile, whereas accounts and contacts also
        // check phone numbers; it uses one owner-filtered read and filters on the device.
        return leads.orderByChild("oe").equalTo(userId).get().continueWith(task -> {
            List<Lead> found = new ArrayList<>();
            for (Lead record : RecordLiveData.records(task.getResult(), Lead.class)) {
                if (RecordLiveData.sameNumber(number, record.mobile, record.secondaryMobile)) {
                    found.add(record);
                }
            }
            return found;
        });
    }

    /** The lead with the id, as a list of it (empty when there is none or it is deleted), read once. */
    public Task<List<Lead>> findById(String id) {
        return leads.child(id).get().continueWith(task -> {
            List<Lead> found = new ArrayList<>();
            Lead record = RecordLiveData.toRecord(task.getResult(), Lead.class);
            // A missing lead maps to null, and one with deleted == 1 is treated as absent; either
            // way the list stays empty.
            if (record != null && record.deleted != 1) {
                found.add(record);
            }
            return found;
        });
    }
}
