/*
 * Hosts a two-page ViewPager with a task list page and a task map page, and only the activity's
 * list/map switch moves between them. onCreateView inflates the binding, then changes the
 * activity's top bar and hooks the switch, then builds the pager from this fragment's arguments.
 * Swiping is turned off, so the switch is the only way to change page.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.TaskV2Binding
import app.expense.BeatPagerAdapter
import app.util.AppUtils
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.TaskBaseFragment
import taskmap.TaskListFragment
import taskmap.TaskMapFragment

class TaskFragmentV2 : TaskBaseFragment() {

    private lateinit var binding: TaskV2Binding
    private lateinit var myPagerAdapter: BeatPagerAdapter

    private fun setupToggleListener() {
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE)
        AppUtils.setListMapVisibility(requireActivity(), View.VISIBLE)

        val toggle = activity?.findViewById<SwitchCompat>(R.id.list_map_btn)
        // Checked selects index 1 and unchecked selects index 0, matching the order of the
        // fragment list built in setupPager; reordering that list would swap what each switch
        // state shows.
        toggle?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager.currentItem = 1
            } else {
                binding.viewPager.currentItem = 0
            }
        }
    }

    private fun setupPager() {
        // Use child fragment manager
        val fragmentManager = childFragmentManager

        // Use current fragment arguments or an empty bundle
        val args = arguments ?: bundleOf()

        // Provide list in the order taskListFragment, taskMapFragment
        val fragments = arrayListOf<Fragment>(
            TaskListFragment.newInstance(),
            TaskMapFragment.create()
        )

        myPagerAdapter = BeatPagerAdapter(
            fragmentManager,
            args,
            fragments,
            lifecycle
        )

        binding.viewPager.adapter = myPagerAdapter
        // With swiping off, the current page cannot drift out of step with the switch state.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TaskV2Binding.inflate(layoutInflater, container, false)

        setupToggleListener()
        setupPager()

        return binding.root
    }
}
