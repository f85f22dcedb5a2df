/*
 * Supplies RecordListFragment with the contact list. records() builds a new ContactRepository from
 * the fragment's context, so it works only while the fragment is attached, as during onCreateView.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.repository.ContactRepository;

/** The CRM dashboard's contacts tab: the employee's contacts ({@link RecordListFragment}). */
public class ContactBaseFragment extends RecordListFragment<Contact> {
    @Override
    protected LiveData<List<Contact>> records() {
        return new ContactRepository(requireContext()).getContacts();
    }
}
