/*
 * Inflates the home layout and wires a two-page ViewPager to the TabLayout: page 0 is the deal
 * list and page 1 the account list. setupWithViewPager takes the tab labels from getPageTitle.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fenbevia.co.in.sensephone.R;

/**
 * The CRM dashboard's home tab: the employee's deals and accounts, each on its own page.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sfa_home, container, false);
        ViewPager pager = root.findViewById(R.id.tab_viewpager);
        // The child fragment manager is used because the pages are nested inside this fragment and
        // must follow its lifecycle.
        pager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        TabLayout tabs = root.findViewById(R.id.tab_tabs);
        tabs.setupWithViewPager(pager);
        return root;
    }

    static class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page is resumed, and the other page is held at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new DealListFragment() : new AccountsListFragment();
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of positions getItem and getPageTitle handle, since
            // any position other than 0 falls to the accounts page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Deals" : "Accounts";
        }
    }
}
