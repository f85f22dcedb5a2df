/*
 * Hosts two pages, a client list and a client map, in a pager whose page is set only by a list/map
 * switch that lives in the hosting activity, not in this fragment's layout. onCreateView builds
 * the pager, then syncs the switch and page from the activity-scoped BeatViewModel's viewMode,
 * then attaches the switch listeners. Checking the switch moves between page 0 and page 1, and any
 * click on it sets the view model's approvalEnabled to true. While this view is shown, the
 * activity's bottom navigation and top bar buttons are hidden and the list/map control is shown.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.expense.BeatPagerAdapter
import app.binding.FragmentAddBeatClientNavBinding
import app.util.AppUtils
import belrara.viewmodel.BeatViewModel
import fenbevia.co.`in`.sensephone.R

class AddBeatClientNavFragment : Fragment() {

    companion object

    private lateinit var binding: FragmentAddBeatClientNavBinding
    private lateinit var myPagerAdapter: BeatPagerAdapter
    private lateinit var beatViewModel : BeatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddBeatClientNavBinding.inflate(inflater, container, false)
        // Scoped to the activity, so viewMode and approvalEnabled outlive this fragment's view and
        // are the same instance for anything else that uses the activity's provider.
        beatViewModel = ViewModelProvider(requireActivity())[BeatViewModel::class.java]
        val switchView = requireActivity().findViewById<SwitchCompat>(R.id.list_map_btn)


        // setupViewPager comes first: setCurrentItem is dropped while the pager has no adapter.
        setupViewPager()
        restoreSwitchState(switchView)
        // Listeners attach after the restore, so the isChecked writes in restoreSwitchState do not
        // go through this fragment's onSwitchChecked; the restore sets the page itself.
        setupListeners(switchView)

         return binding.root
    }

    private fun restoreSwitchState(switchView: SwitchCompat) {
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE)
        AppUtils.setTopBarButtonsVisibility(
            requireActivity(),
            View.GONE,
            View.GONE,
            View.GONE,
            View.GONE
        )
        AppUtils.setListMapVisibility(requireActivity(), View.VISIBLE)
        // Restore switch and ViewPager index from the view model
        when (beatViewModel.viewMode) {
            0 -> {
                switchView.isChecked = false
                binding.viewPagerAddBeatClient.setCurrentItem(0)
            }

            1 -> {
                switchView.isChecked = true
                binding.viewPagerAddBeatClient.setCurrentItem(1)
            }
        }
    }

    private fun setupListeners(switchView: SwitchCompat) {
        switchView.setOnClickListener { onSwitchClick(it) }
        switchView.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchChecked(buttonView,isChecked)
        }
    }

    private fun onSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            binding.viewPagerAddBeatClient.setCurrentItem(1)
        } else {
            binding.viewPagerAddBeatClient.setCurrentItem(0)
        }
    }

    private fun onSwitchClick(view: View?) {
         // Runs on every click whatever the resulting checked state, and nothing in this fragment
         // sets the flag back to false.
         beatViewModel.approvalEnabled.value = true
    }

    private fun setupViewPager() {
        // Both pages receive the same arguments, which may be null here, while the adapter gets an
        // empty bundle in that case.
        val addBeatFragment = AddBeatClientFragment.newInstance(arguments)
        val addBeatClientMapFragment = AddBeatClientMapFragment.newInstance(arguments)

        myPagerAdapter = BeatPagerAdapter(
            childFragmentManager,
            arguments ?: bundleOf(), // ensures bundle is not null
            mutableListOf(addBeatFragment, addBeatClientMapFragment),
            lifecycle
        )

        binding.viewPagerAddBeatClient.adapter = myPagerAdapter
        // Swiping is turned off, so the activity's switch is the only way to change page.
        binding.viewPagerAddBeatClient.isUserInputEnabled = false
    }

    /**
     * The lifecycle callbacks from here down only log under the class name tag.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i("AddBeatClientNavFragment", "onDestroy: ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i("AddBeatClientNavFragment", "onDestroyView: ")
    }

    override fun onPause() {
        super.onPause()
        Log.i("AddBeatClientNavFragment", "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i("AddBeatClientNavFragment", "onResume: ")
    }

    override fun onStart() {
        super.onStart()
        Log.i("AddBeatClientNavFragment", "onStart: ")
    }

    override fun onStop() {
        super.onStop()
        Log.i("AddBeatClientNavFragment", "onStop: ")
    }

}
