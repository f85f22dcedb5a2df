/*
 * Injected in onCreateView, the fragment loads its task by ID on first creation and stores it in
 * BelraRaViewModel.selectedTask. It then hosts a child NavHostFragment built from
 * beat_plan_task_navigation, with the task as its argument. Child screens reach this fragment
 * through findFragment and call its public methods, which send every custom-task launch through
 * the one customTaskLauncher. When that activity returns a "completedTask" ID, the visit is
 * updated in the activity-scoped BelraRaViewModel and this destination is popped.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.FragmentBelraRaTaskBinding
import app.cancel.Cancelable
import app.form.UserSession
import app.sync.AppEventRepository
import app.sync.ClientDataRepository
import app.sync.FormRepository
import app.util.AppUtils
import common.DialogUtils
import belrara.viewmodel.BelraRaViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.ui2.GPSCameraActivity
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.TaskBaseFragment

/**
 * The beat plan visit's task (nav destination `belraRaTaskFragment`, argument "completedTask" =
 * the task's ID). It hosts the task details in its own nav graph and, for them, checks attendance
 * and active tasks, overrides the task's location and opens the custom task screen; the finished
 * task's ID updates its visit.
 */
class BelraRaTaskFragment : TaskBaseFragment() {
    /**
     * Filled by appComponent.inject in onCreateView. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventLogger: AppEventRepository
    lateinit var clientRepository: ClientDataRepository
    lateinit var employeeManager: UserSession
    lateinit var taskRepository: FormRepository

    private lateinit var binding: FragmentBelraRaTaskBinding

    /**
     * Registered in a property initializer, that is while the fragment is constructed, which meets
     * the rule that result launchers be registered before the fragment is created.
     */
    private val customTaskLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val completedTaskId = result.data?.getStringExtra("completedTask")
            // The result code is not checked. Only the presence of the "completedTask" extra
            // decides, and without it nothing changes and this screen stays.
            if (completedTaskId != null) {
                ViewModelProvider(requireActivity())[BelraRaViewModel::class.java]
                    .updateBelraRaVisitByTaskId(completedTaskId)
                // Inclusive pop removes this destination along with everything above it.
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .popBackStack(R.id.belraRaTaskFragment, true)
            }
        }

    /**
     * Injection comes first so taskRepository is set before onViewCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity().application as ApplicationClass).appComponent.inject(this)
        binding = FragmentBelraRaTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child manager restores the existing NavHostFragment, so loading again
        // would replace it and its back stack.
        if (savedInstanceState != null) return
        val taskID = arguments?.getString("completedTask")
        if (taskID == null) {
            AppUtils.showMessageResource(requireActivity(), R.string.unexpected_error_please_try_again, false)
            return
        }
        // The load is asynchronous. The listener checks isAdded because it can complete after the
        // fragment is detached, when requireActivity would throw.
        taskRepository.getTaskByID(taskID).addOnCompleteListener { result ->
            if (!isAdded) return@addOnCompleteListener
            // A failed load and a successful load with no task get the same error and leave the
            // container empty.
            val task = if (result.isSuccessful) result.result else null
            if (task == null) {
                AppUtils.showMessageResource(requireActivity(), R.string.unexpected_error_please_try_again, false)
                return@addOnCompleteListener
            }
            // Static, so it is shared with every reader of BelraRaViewModel.selectedTask. It is
            // set before the child graph starts.
            BelraRaViewModel.selectedTask = task
            val args = Bundle()
            args.putSerializable(CompletedOrAdminAssignedCustomTaskFragment.taskClickedKey, task)
            // The task is passed under taskClickedKey as the arguments of the child graph's start
            // destination.
            val host = NavHostFragment.create(R.xml.beat_plan_task_navigation, args)
            // As primary navigation fragment, the child host receives back presses before this
            // fragment's parent does.
            childFragmentManager.beginTransaction()
                .replace(binding.navHostFragmentBelraRaTask.id, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }

    /** True when attendance is marked and no other task is active (each shows its own dialog). */
    fun checkAttendanceAndNoActiveTask(action: String): Boolean {
        return checkPrerequisites(action, customTaskLauncher)
    }

    /** Moves the task to a fresh fix, checks it in and opens it. */
    fun fetchFreshLocation(task: Task, bundle: Bundle) {
        overrideTaskLocation(task, bundle, customTaskLauncher)
    }

    /**
     * Uses the shared launcher, so the activity's result reaches the completion handler above.
     */
    fun openCustomTaskActivity(bundle: Bundle, taskID: String?) {
        startCustomTaskActivity(bundle, taskID, customTaskLauncher)
    }

    fun showTaskRescheduledSnackbar(task: Task) {
        // task.date is appended as stored, without reformatting.
        Snackbar.make(binding.root, getString(R.string.reschedule) + ": " + task.date, Snackbar.LENGTH_LONG).show()
    }

    fun openGpsCamera() {
        // Started without the launcher, so its result never updates a visit.
        startActivity(Intent(requireActivity(), GPSCameraActivity::class.java))
    }

    /**
     * The request is started or cancelled only from the two buttons. Dismissing the dialog any
     * other way does neither.
     */
    fun showCameraPermissionRationale(request: Cancelable) {
        MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
            .setMessage(R.string.camera_permission_rationale)
            .setPositiveButton(R.string.Allow) { _, _ -> request.start() }
            .setNegativeButton(R.string.Deny) { _, _ -> request.cancel() }
            .show()
    }

    fun showCameraPermissionNeverAsk() {
        DialogUtils.showToast(context, getString(R.string.camera_permission_neverask_explaination))
    }

    fun showCameraPermissionDenied() {
        DialogUtils.showToast(context, getString(R.string.camera_permission_denied_explaination))
    }

    @Deprecated("Deprecated in Fragment")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CameraPermissionHelper.handlePermissionResult(this, requestCode, grantResults)
    }

    companion object {
        /** The nearest BelraRaTaskFragment above the given fragment, or null. */
        @JvmStatic
        fun findFragment(fragment: Fragment): BelraRaTaskFragment? {
            // Starts at the given fragment's parent, so the fragment itself is never returned. For
            // example, a screen of the child graph sits under the NavHostFragment, which sits
            // under this fragment.
            var parent = fragment.parentFragment
            while (parent != null && parent !is BelraRaTaskFragment) {
                parent = parent.parentFragment
            }
            return parent as BelraRaTaskFragment?
        }
    }
}
