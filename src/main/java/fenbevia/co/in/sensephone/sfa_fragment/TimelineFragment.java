/*
 * Shows, in a vertical list, the activities linked to a given lead, contact, account or deal. The
 * repository's activities for a list of day timestamps are observed for the lifetime of the
 * fragment's view. Each emission goes to filterActivities, which keeps only activities whose
 * linked ID matches one of the non-null entities, and then replaces the adapter's items. The
 * repository is injected in onAttach, so it is in place before onCreateView uses it.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ActivityAdapter;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.FirebaseBase;
import fenbevia.co.in.sensephone.model.Lead;

/*
  Timeline Class to show the activity timeline of a Lead, Contact, Account or Deal
 */
public class TimelineFragment extends Fragment {

    @BindView(R.id.rv_lead_activity)
    RecyclerView rvLeadActivity;

    /**
     * Each non-null entity adds one ID that an activity may match; if all four are null, the
     * filter keeps nothing.
     */
    private Lead lead;
    private Contact contact;
    private Account account;
    private Deal deal;

    private ActivityAdapter<ActivityBase> adapter;
    /**
     * Filled by the app component in onAttach; no constructor sets it.
     */
    ActivityRepository activityRepository;
    private Unbinder unbinder;

    /**
     * These fields are set only when created in code; a system re-creation uses the no-argument
     * constructor and leaves them null.
     */
    public TimelineFragment() {
    }

    public TimelineFragment(Lead lead, Contact contact, Account account, Deal deal) {
        this.lead = lead;
        this.contact = contact;
        this.account = account;
        this.deal = deal;
    }

    /**
     * Injection runs here, before onCreateView, because onCreateView calls activityRepository
     * straight away.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().injectTimelineFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lead_timeline, container, false);
        unbinder = ButterKnife.bind(this, view);

        adapter = new ActivityAdapter<>(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvLeadActivity.setLayoutManager(layoutManager);
        rvLeadActivity.setAdapter(adapter);
        List<Long> fetchActivityColumn = AppUtils.getDayTimestamps(30, 10);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so a
        // late emission never reaches filterActivities for a torn-down view.
        activityRepository.getActivities(fetchActivityColumn)
                .observe(getViewLifecycleOwner(), activities -> filterActivities(activities));
        return view;
    }

    /*
    Method to filter activities
     */
    private void filterActivities(List activities) {
        // Each element is cast to ActivityBase, so any other element type throws
        // ClassCastException. Checks run in the order lead, contact, account, deal, and each match
        // continues the loop. That way an activity linked to both lead L1 and contact C1 is added
        // once, at the lead check.
        Iterator iterator = activities.iterator();
        List<ActivityBase> newActivities = new ArrayList<>();
        while (iterator.hasNext()) {
            ActivityBase activity = (ActivityBase) iterator.next();

            if (lead != null) {
                // equals is called on the entity's ID, so an activity with a null linked ID simply
                // fails to match.
                if (lead.getID().equals(activity.linkedLeadID)) {
                    newActivities.add(activity);
                    continue;
                }
            }

            if (contact != null) {
                if (contact.getID().equals(activity.linkedContactID)) {
                    newActivities.add(activity);
                    continue;
                }
            }

            if (account != null) {
                if (account.getID().equals(activity.linkedAccountID)) {
                    newActivities.add(activity);
                    continue;
                }
            }

            if (deal != null) {
                if (deal.getID().equals(activity.linkedDealID)) {
                    newActivities.add(activity);
                }
            }
        }


        // Each emission replaces the whole list rather than appending to it.
        adapter.setItems(newActivities);
    }

    /*
    Method to handle destroy event
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the RecyclerView reference through the binder from the last onCreateView; the
        // binder throws if it is unbound twice.
        unbinder.unbind();
    }
}
