/*
 * Feeds a ViewPager2 from a list of already-built fragments, giving each one the shared Bundle as
 * its arguments when the pager asks for that page.
 */
package app.expense;

import android.os.Bundle;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentPagerAdapter extends FragmentStateAdapter {
	Bundle bundle;
	ArrayList<Fragment> fragmentsList;
	androidx.fragment.app.FragmentActivity fragmentManager;

	public FragmentPagerAdapter(Bundle bundle, ArrayList<Fragment> fragmentsList,
								androidx.fragment.app.FragmentActivity fragmentManager) {
		super(fragmentManager);
		this.bundle = bundle;
		this.fragmentsList = fragmentsList;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public int getItemCount() {
		return fragmentsList.size();
	}

	@Override
	public long getItemId(int position) {
		// FragmentStateAdapter's default id is the position itself.
		return super.getItemId(position);
	}

	@Override
	public Fragment createFragment(int position) {
		// Every page receives the same Bundle instance.
		fragmentsList.get(position).setArguments(this.bundle);
		return fragmentsList.get(position);
	}

	/**
	 * Empties the list without notifying the pager; any exception is swallowed.
	 */
	public void clearFragments() {
		try {
			fragmentsList.clear();
		} catch (Exception ignored) {

		}

	}
}
