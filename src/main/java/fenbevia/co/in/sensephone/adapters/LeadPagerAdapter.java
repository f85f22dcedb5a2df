/*
 * Gives the lead screen one tab: the timeline fragment built for the lead passed at construction.
 */
package fenbevia.co.in.sensephone.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.sfa_fragment.TimelineFragment;

/**
 * The tabs of a lead's view screen. Its one tab is the lead's timeline (TimelineFragment), which
 * lists the lead's meetings, calls and CRM tasks.
 */
public class LeadPagerAdapter extends FragmentPagerAdapter {

    private final Lead lead;

    public LeadPagerAdapter(FragmentManager fm, Lead lead) {
        // Only the current fragment is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.lead = lead;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The lead goes in the first argument, with the other three null. Position is unused
        // because getCount is 1.
        return new TimelineFragment(lead, null, null, null);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Timeline";
    }
}
