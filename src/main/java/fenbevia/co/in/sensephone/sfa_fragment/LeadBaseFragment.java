/*
 * Supplies RecordListFragment with the lead list. records() builds a new LeadRepository from the
 * fragment's context, which requireContext allows once the fragment is attached, as during
 * onCreateView.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.repository.LeadRepository;

/** The CRM dashboard's leads tab: the employee's leads ({@link RecordListFragment}). */
public class LeadBaseFragment extends RecordListFragment<Lead> {
    @Override
    protected LiveData<List<Lead>> records() {
        return new LeadRepository(requireContext()).getLeads();
    }
}
