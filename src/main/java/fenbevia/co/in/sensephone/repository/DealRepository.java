package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.model.Deal;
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
        deals = FirebaseDatabase.getInstance().getReference("deals/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Deal> getDeal(String id) {
        return RecordLiveData.one(deals.child(id), Deal.class);
    }

    public LiveData<List<Deal>> getDeals() {
        return RecordLiveData.list(deals.orderByChild("oe").equalTo(userId), Deal.class);
    }
}
