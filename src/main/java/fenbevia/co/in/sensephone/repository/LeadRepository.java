package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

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
        leads = FirebaseDatabase.getInstance().getReference("leads/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Lead> getLead(String id) {
        return RecordLiveData.one(leads.child(id), Lead.class);
    }

    public LiveData<List<Lead>> getLeads() {
        return RecordLiveData.list(leads.orderByChild("oe").equalTo(userId), Lead.class);
    }
}
