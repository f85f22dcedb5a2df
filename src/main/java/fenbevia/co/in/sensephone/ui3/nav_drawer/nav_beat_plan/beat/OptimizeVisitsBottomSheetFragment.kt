/*
 * One sheet with two modes. With "View Route" set, it only displays a route built from its
 * arguments. Otherwise it shows progress, calls FieldRecord.optimize and waits on resultFlow. Both
 * paths end in showRoute, which stores the result that Continue reports. Cancel, a failed
 * optimization, or Continue with no result each call sendResult(false). Through BeatSheetListener
 * the host is asked to expand the sheet, made not expandable while optimizing, and made expandable
 * again when an answer arrives.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FragmentOptimizeVisitsBottomSheetBinding
import app.permission.TaggedValue
import app.schedule.BeatKind
import belrara.viewmodel.BeatViewModel
import belrara.viewmodel.FieldRecord
import bottomsheet.BeatSheetListener
import common.DialogUtils
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.VisitInfo
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The sheet over a beat ("NavFromCreateBeat": the visits being edited) or a beat plan
 * ("NavFromBelraRaDashboard" with "BelraRa") that optimizes the visit order ("Optimize Route") or
 * shows a route already optimized ("View Route" with "VisitOptimizationResult", or the route the plan
 * or the beat ("Beat") holds, its visits in their present order). "Location" is the
 * optional start point. Its answer goes to the host as the fragment result "OptimizeResult":
 * OptimizationSuccessful, and on success VisitOptimizationResult and the plan (BelraRa).
 */
class OptimizeVisitsBottomSheetFragment : Fragment() {

    /**
     * Must be set through setBottomSheetListener before onViewCreated, or the sheet is never asked
     * to expand or lock. When it is null, those calls are skipped.
     */
    private var bottomSheetListener: BeatSheetListener? = null
    /**
     * Nullable and cleared in onDestroyView, so showProgress and showRoute do nothing once the
     * view is gone.
     */
    private var binding: FragmentOptimizeVisitsBottomSheetBinding? = null
    /**
     * The route last shown. Continue reports success only when it is non-null, and sendResult puts
     * it in the bundle.
     */
    private var result: VisitOptimizationResult? = null

    fun setBottomSheetListener(listener: BeatSheetListener) {
        bottomSheetListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOptimizeVisitsBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // A missing arguments bundle counts as empty: no plan, no beat, no flags. That leads into
        // the beat optimization branch below.
        val args = arguments ?: Bundle()
        val belraRa = args.getSerializable("BelraRa") as? BelraRa
        val beat = args.getSerializable("Beat") as? Beat
        bottomSheetListener?.expandBottomSheet()

        binding.cancelBtn.setOnClickListener { sendResult(false) }
        // Continue with no route shown reports failure, exactly like Cancel.
        binding.continueBtn.setOnClickListener { sendResult(result != null) }

        // An explicit "VisitOptimizationResult" argument wins. Otherwise a result is built from
        // the plan's route, or the beat's if the plan has none. For example, a plan P gives ID P's
        // belraRaID, second field 1, third field 0, the distance via toInt (0 if absent), and one
        // VisitInfo per plan visit carrying its taskID. A beat gives second field 0 and null task
        // IDs. With no route anywhere, showRoute(null) shows "No route".
        if (args.getBoolean("View Route", false)) {
            showRoute(args.getSerializable("VisitOptimizationResult") as? VisitOptimizationResult
                ?: (belraRa?.optimizedRoute ?: beat?.optimizedRoute)?.let { route ->
                    VisitOptimizationResult(belraRa?.belraRaID ?: beat?.beatID, if (belraRa != null) 1 else 0, 0,
                        (belraRa?.optimizedDistance ?: beat?.optimizedDistance)?.toInt() ?: 0, route,
                        belraRa?.belraRaVisits?.map { VisitInfo(it.beatVisitID, belraRa.belraRaID, it.taskID, it.sequence) }
                            ?: beat?.visitList?.map { VisitInfo(it.beatVisitID, beat.beatID, null, it.sequence) }.orEmpty())
                })
            // View Route mode never starts an optimization and never collects resultFlow.
            return
        }

        // Activity-scoped, so the running optimization and its resultFlow belong to the activity's
        // view model instance rather than to this view.
        val optimizeViewModel = ViewModelProvider(requireActivity())[FieldRecord::class.java]
        showProgress()
        bottomSheetListener?.setBottomSheetExpandable(false)
        // The plan branch needs both the plan and the dashboard flag. A plan without the flag
        // falls through and optimizes the beat screen's visits instead.
        if (belraRa != null && args.getBoolean("NavFromBelraRaDashboard", false)) {
            optimizeViewModel.optimize(BeatKind.BelraRa, belraRa, emptyList(), args.getParcelable("Location") as? Location)
        } else {
            // Visits are taken from the activity's BeatViewModel in sortedVisits order, skipping
            // any whose isDeleted is not 0. No plan is passed in this branch.
            val visits = ViewModelProvider(requireActivity())[BeatViewModel::class.java].sortedVisits
                .filter { it.isDeleted == 0 }
            optimizeViewModel.optimize(BeatKind.Beat, null, visits, args.getParcelable("Location") as? Location)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is STARTED; collection stops when the view stops and
            // restarts on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                optimizeViewModel.resultFlow.collect { tagged ->
                    when (tagged) {
                        is TaggedValue.ValueOnly<*> -> {
                            bottomSheetListener?.setBottomSheetExpandable(true)
                            showRoute(tagged.value as? VisitOptimizationResult)
                        }
                        is TaggedValue.MessageValue<*> -> {
                            bottomSheetListener?.setBottomSheetExpandable(true)
                            DialogUtils.showToast(context, "Unable to optimize visits: " + tagged.message)
                            // A failure ends the flow with a failed result right away, without
                            // waiting for Cancel.
                            sendResult(false)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Hides the route area and disables Continue until showRoute enables it again.
     */
    private fun showProgress() {
        val binding = binding ?: return
        binding.optimizeProgressLayout.visibility = View.VISIBLE
        binding.optimizeProgressBar.isIndeterminate = true
        binding.optimizeRouteLayout.visibility = View.GONE
        binding.optimizeTv.text = "Optimizing visits..."
        binding.continueBtn.isEnabled = false
    }

    /**
     * Stores the result before touching views only if the binding exists. After onDestroyView,
     * result is left as it was.
     */
    private fun showRoute(optimized: VisitOptimizationResult?) {
        val binding = binding ?: return
        result = optimized
        binding.optimizeProgressLayout.visibility = View.GONE
        binding.optimizeRouteLayout.visibility = View.VISIBLE
        binding.optimizeTv.text = if (optimized != null) "Optimized route" else "No route"
        binding.optimizedDistanceTv.text = optimized?.let {
            // totalDistance is divided by 1000 for km, so 12340 shows "12.34 km". Locale.US keeps
            // the decimal point on any device locale.
            String.format(Locale.US, "%.2f km", it.totalDistance / 1000.0)
        } ?: ""
        binding.continueBtn.isEnabled = optimized != null
    }

    /**
     * Only a successful answer carries the route and the plan. The plan is the unchanged "BelraRa"
     * argument, which is null for a beat.
     */
    private fun sendResult(successful: Boolean) {
        val args = arguments ?: Bundle()
        val bundle = bundleOf("OptimizationSuccessful" to successful)
        if (successful) {
            bundle.putSerializable("VisitOptimizationResult", result)
            bundle.putSerializable("BelraRa", args.getSerializable("BelraRa"))
        }
        // The host must listen on the parent fragment manager under "OptimizeResult". isAdded
        // guards parentFragmentManager, which throws when the fragment is not attached.
        if (isAdded) parentFragmentManager.setFragmentResult("OptimizeResult", bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so onViewCreated and sendResult read it and
         * it survives recreation.
         */
        fun newInstance(bundle: Bundle): OptimizeVisitsBottomSheetFragment =
            OptimizeVisitsBottomSheetFragment().apply { arguments = bundle }
    }
}
