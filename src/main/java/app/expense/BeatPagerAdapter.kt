/*
 * Supplies ViewPager2 with fragments that are already built. FragmentStateAdapter asks
 * getItemCount for the page count and createFragment for each position, and the adapter returns
 * the fragment at that position after setting the shared arguments.
 */
package app.expense

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a fragment's own tabs (list and map of the task tab, the beat tabs): the given
 * fragments in their order, each handed the host's arguments, tied to the host's child fragment
 * manager and lifecycle.
 */
class BeatPagerAdapter(
    fragmentManager: FragmentManager,
    private val bundle: Bundle,
    private val fragments: List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        // The same Bundle instance goes to every page, so a page that edits its arguments changes
        // them for the other pages too.
        fragment.arguments = bundle
        return fragment
    }
}
