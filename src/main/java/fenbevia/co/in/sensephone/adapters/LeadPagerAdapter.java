package fenbevia.co.in.sensephone.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fenbevia.co.in.sensephone.model.Lead;

/**
 * The tabs of a lead's view screen. Its one tab is the lead's timeline (TimelineFragment), which
 * lists the lead's meetings, calls and CRM tasks: those are not in the build yet, so the screen
 * shows the lead's name and company over no tabs.
 */
public class LeadPagerAdapter extends FragmentPagerAdapter {

    private final Lead lead;

    public LeadPagerAdapter(FragmentManager fm, Lead lead) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.lead = lead;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        throw new IndexOutOfBoundsException("no tab " + position);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Timeline";
    }
}
