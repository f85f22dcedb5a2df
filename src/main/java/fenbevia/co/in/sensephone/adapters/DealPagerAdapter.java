/*
 * Gives the deal screen a single tab showing the deal's general-details fragment, built for the
 * deal passed at construction.
 */
package fenbevia.co.in.sensephone.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.sfa_fragment.DealGeneraDetailsFragment;

/**
 * The tabs of a deal's view screen: its general details.
 */
public class DealPagerAdapter extends FragmentPagerAdapter {

    private final Deal deal;

    public DealPagerAdapter(FragmentManager fm, Deal deal) {
        // Only the current fragment is ever moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.deal = deal;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position is ignored because getCount is 1, so position 0 is the only one requested.
        return new DealGeneraDetailsFragment(deal);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "General";
    }
}
