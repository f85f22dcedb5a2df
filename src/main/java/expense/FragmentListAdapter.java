/*
 * Serves, by position, the fragment instances the caller created in advance, taken from the list
 * it passed in. The list is kept by reference, not copied.
 */
package expense;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments in a ViewPager2. Arguments given to the adapter are handed to
 * every page that has none of its own.
 */
public class FragmentListAdapter extends FragmentStateAdapter {
    private final Bundle arguments;
    private final List<Fragment> fragments;

    public FragmentListAdapter(Bundle arguments, List<Fragment> fragments, @NonNull Fragment fragment) {
        super(fragment);
        this.arguments = arguments;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = fragments.get(position);
        // Fragments that already have arguments keep them. Every page that receives the shared
        // bundle gets the same Bundle object.
        if (arguments != null && fragment.getArguments() == null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** Forgets the pages, so the pager shows none when it next asks. */
    public void clearFragments() {
        fragments.clear();
        // The cleared list is the caller's own list, so it is emptied as well.
        notifyDataSetChanged();
    }
}
