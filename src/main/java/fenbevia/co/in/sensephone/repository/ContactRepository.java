/*
 * Reads contacts under the company node chosen by the stored "ci": LiveData for one contact or the
 * employee's own list, and one-shot Tasks for lookups by phone number or id. Both constructors
 * resolve the same node and owner id, and RecordLiveData maps snapshots to Contact records.
 */
package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import com.google.android.gms.tasks.Task;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * The company's contacts in the realtime database ("contacts/<ci>/<id>"); the lists hold the
 * contacts the signed-in employee owns ("oe"), as the CRM keeps them synced.
 */
public class ContactRepository {

    private final DatabaseReference contacts;
    private final int userId;

    public ContactRepository(Context context) {
        PreferenceStore prefs = new PreferenceStore(context);
        // Without a stored "ci" the node is "contacts/-1", and without "user" the owner filter
        // matches only oe equal to -1.
        contacts = FirebaseDatabase.getInstance().getReference("contacts/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    public LiveData<Contact> getContact(String id) {
        return RecordLiveData.one(contacts.child(id), Contact.class);
    }

    public LiveData<List<Contact>> getContacts() {
        return RecordLiveData.list(contacts.orderByChild("oe").equalTo(userId), Contact.class);
    }

    /**
     * Keep this in step with the Context constructor, because both derive the same two fields from
     * the same preference keys.
     */
    public ContactRepository(PreferenceStore prefs) {
        contacts = FirebaseDatabase.getInstance().getReference("contacts/" + prefs.getInt("ci", -1));
        userId = prefs.getInt("user", -1);
    }

    /** The employee's contacts (not deleted) with the number among their mobile and phone numbers. */
    public Task<List<Contact>> findByNumber(String number) {
        // One owner-filtered read, with the numbers compared on the device; a contact is kept when
        // its mobile, phone or secondary phone matches. A failed read makes getResult throw, so
        // the returned task fails.
        return contacts.orderByChild("oe").equalTo(userId).get().continueWith(task -> {
            List<Contact> found = new ArrayList<>();
            for (Contact record : RecordLiveData.records(task.getResult(), Contact.class)) {
                if (RecordLiveData.sameNumber(number, record.mobile, record.phone, record.secondaryPhone)) {
                    found.add(record);
                }
            }
            return found;
        });
    }

    /** The contact with the id, as a list of it (empty when there is none or it is deleted), read once. */
    public Task<List<Contact>> findById(String id) {
        return contacts.child(id).get().continueWith(task -> {
            List<Contact> found = new ArrayList<>();
            Contact record = RecordLiveData.toRecord(task.getResult(), Contact.class);
            // A missing contact maps to null, and one with deleted == 1 is treated as absent, so
            // both cases give an empty list.
            if (record != null && record.deleted != 1) {
                found.add(record);
            }
            return found;
        });
    }
}
