/*
 * Gates task actions on attendance and on having no active task, and gets a fresh device location
 * before a task's position is overwritten and its activity is opened. requestFreshLocation takes a
 * one-shot fix from LocationProvider and rejects mock fixes. It then either hands the fix straight
 * back or sends it to checkLocationAgainstToday, which compares it with the newest 500 locations
 * stored since midnight. A fix far from that history starts a listening session of high-accuracy
 * fused updates, which delivers the first nearby update or falls back to the original fix after 10
 * seconds. locationCallback, timeoutRunnable and mFusedLocationClient link that session to
 * stopLocationUpdates, and onViewCreated must run first because it creates the fused client.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_task.customTask

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.permission.AttendanceFragment2
import app.viewmodel.LastLocationViewModel
import belrara.viewmodel.AttendanceViewModel
import belrara.viewmodel.ClientViewModel
import common.DialogUtils
import java.util.Calendar
import java.util.function.Consumer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.TaskAudit
import fenbevia.co.`in`.sensephone.ui3.NewUnoloDashboardMainActivity
import app.util.AppUtils
import app.util.LocationProvider

/**
 * Each of the three view models below is created per fragment instance through viewModels().
 */
open class TaskBaseFragment : AttendanceFragment2() {
    /**
     * Supplies lastLocation, the location repositories and the app event repository that the
     * location checks read and write.
     */
    val locationViewModel: LastLocationViewModel by viewModels()
    val baseTaskViewModel: AttendanceViewModel by viewModels()
    val clientViewModel: ClientViewModel by viewModels()
    /**
     * Time in milliseconds of the last server attendance check. Its starting value of 0 means the
     * first check always passes the 15-minute throttle. It is set only when a server sync actually
     * starts, so an offline attempt does not open the 15-minute window.
     */
    private var lastAttendanceCheckMillis: Long = 0

    /**
     * Receives the one location finally chosen by requestFreshLocation, checkLocationAgainstToday
     * or stopAndDeliverLocation.
     */
    interface PullFreshListener {
        fun onLocation(loc: Location)
    }

    /**
     * Assigned in onViewCreated through initFusedLocationClient. requestLocationUpdates and
     * stopLocationUpdates read it, so calling them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Callback of the current correction session, created in checkLocationAgainstToday. It stays
     * assigned after stopLocationUpdates, so a later stop removes it again.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Ten-second fallback posted on mainHandler. stopLocationUpdates removes it, so once a good
     * update has been delivered it cannot deliver a second location.
     */
    private var timeoutRunnable: Runnable? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy, so it is built with the fragment's context on first use in observeViewModels or
     * requestFreshLocation, not at construction when context is still null.
     */
    val locationObserver: LocationProvider by lazy {
        LocationProvider(context)
    }

    /**
     * Registered as a property so registration happens at construction, before the fragment
     * starts. It is the default launcher for CustomTaskActivity in overrideTaskLocationAndLaunch.
     * Only the rescheduled result code is acted on; any other code is ignored.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == CompletedOrAdminAssignedTaskFragment.RESULT_CODE_TASK_RESCHEDULED) {
            // Passes the rescheduled result on to the host activity's caller, then closes the host
            // unless it is the dashboard, which stays open.
            activity?.setResult(result.resultCode, result.data)
            if (activity !is NewUnoloDashboardMainActivity) {
                activity?.finish()
            }

        }
    }

    /**
     * Returns true at once when attendance is marked. Otherwise it shows a non-cancelable dialog
     * and returns false without waiting for the user's choice. If the fragment has no context it
     * returns false with no dialog.
     */
    private fun checkAttendanceMarked(toCompleteMessage: String, job: NavController?): Boolean {
        return if (!getSharedViewModel().isAttendanceMarked()) {
            MaterialAlertDialogBuilder(context ?: return false, R.style.MyMaterialAlertDialog)
                .setCancelable(false).setTitle(R.string.attendance_not_marked)
                .setMessage(
                    getString(R.string.you_need_to_mark_attendance_to) + " $toCompleteMessage"
                ).setPositiveButton(
                    getString(R.string.launch_activity),
                    DialogInterface.OnClickListener { dialog, arg1 ->
                        if (arguments?.getBoolean(
                                "navFromClientCentricTask"
                            ) == true
                        ) {
                            // When opened from the client-centric flow, pops the main nav host
                            // back past nav_client, inclusive, instead of finishing the activity.
                            val navController = Navigation.findNavController(
                                requireActivity(),
                                R.id.nav_host_fragment_content_main
                            )
                            navController.popBackStack(R.id.nav_client, true)
                        } else {
                            // Outside the dashboard the host finishes with result code 998877 for
                            // its caller. Inside the dashboard it shows a message and, when a
                            // NavController was passed, pops nav_task inclusive.
                            activity?.apply {
                                if (activity !is NewUnoloDashboardMainActivity) {
                                    setResult(998877, Intent())
                                    finish()
                                } else {
                                    AppUtils.showMessageDialog(
                                        activity,
                                        "Mark attendance",
                                        true
                                    )
                                    // job is optional; without it the dashboard stays on its
                                    // current destination after the message.
                                    if (job != null) {
                                        job.popBackStack(R.id.nav_task, true)
                                    }
                                }
                            }
                        }
                        dialog.dismiss()
                    }
                )
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
            false
        } else {
            true
        }
    }

    /**
     * Reports only through callback. If attendance is not marked, it shows a dialog and sends
     * false. If it is marked and the profile disables the check, it sends true. If it is marked
     * and verified within the last 15 minutes, it sends true without verifying again. Otherwise it
     * runs local verification and then, if needed, a server sync. Example: with a check stamped at
     * 10:00, a call at 10:10 gives 600000 ≤ 900000 and sends true, while a call at 10:16 gives
     * 960000 > 900000 and verifies again.
     */
    private fun checkAttendanceStatus(toCompleteMessage: String,callback: Consumer<Boolean>) {
        if (getSharedViewModel().isAttendanceMarked()) {
            if (!AppUtils.isAttendanceCheckEnabled(getAttendanceViewModel().getUserProfile())) {
                callback.accept(true)
            } else {
                val now = System.currentTimeMillis()
                // 15 * 60 * 1000 = 900000 ms.
                if (now - lastAttendanceCheckMillis > 15 * 60 * 1000) {
                    if (AppUtils.isAttendanceVerified(
                            context,
                            getAttendanceViewModel().getUserProfile(),
                            getSharedViewModel().getAttendance()
                        )
                    ) {
                        callback.accept(true)
                    } else {
                        // When offline the check sends false and lastAttendanceCheckMillis stays
                        // unchanged, so the next call tries again.
                        if (!AppUtils.isNetworkAvailable(requireContext())) {
                            DialogUtils.showDialog(
                                requireContext(),
                                getString(R.string.internet_connection_aso),
                                null
                            )
                            callback.accept(false)
                        } else {
                            val progressDialog = DialogUtils.showProgressDialog(
                                requireContext(),
                                "Checking attendance status..."
                            )
                            // Stamped before the sync returns. Calls within the next 15 minutes
                            // therefore skip verification and send true while the shared flag is
                            // still marked, including while this sync is pending.
                            lastAttendanceCheckMillis = now
                            AppUtils.logMessage(
                                "TaskBaseFragment",
                                "Checking attendance status from Server",
                                requireContext()
                            )
                            // The result can arrive after the fragment is detached. In that case
                            // the block returns early, without dismissing the progress dialog or
                            // invoking callback.
                            baseTaskViewModel.syncAttendance { serverAttendance ->
                                if (!isAdded || context == null)
                                    return@syncAttendance
                                // A first value equal to DEFAULT_VALUE (8) sets the shared flag to
                                // marked and 9 clears it. Any other value leaves the flag as it
                                // was. The second value is shown as text in the dialog below.
                                if (serverAttendance.first == DEFAULT_VALUE) {
                                    getSharedViewModel().setAttendanceMarked(true)
                                } else if (serverAttendance.first == 9) {
                                    getSharedViewModel().setAttendanceMarked(false)
                                }
                                progressDialog?.also {
                                    it.dismiss()
                                }
                                // The dialog appears only when the flag is unmarked after the
                                // sync. The callback receives the resulting flag at once, whatever
                                // the user later taps.
                                if (!getSharedViewModel().isAttendanceMarked()) {
                                    MaterialAlertDialogBuilder(
                                        requireContext(),
                                        R.style.MyMaterialAlertDialog
                                    )
                                        .setCancelable(false)
                                        .setTitle(R.string.auto_attendance_out)
                                        .setMessage(
                                            """
                                            ${getString(R.string.auto_out_at_task_punch_back)}
                                            ${serverAttendance.second}
                                            """.trimIndent()
                                        )
                                        .setPositiveButton(
                                            getString(R.string.launch_activity)
                                        ) { d, _ ->
                                            activity?.finish()
                                            // Finishes the host activity without setting a result
                                            // code, unlike the not-marked branch, which sets
                                            // 998877.
                                            d?.dismiss()
                                        }
                                        .setNegativeButton(R.string.cancel) { d, _ -> d.dismiss() }
                                        .create().show()
                                }
                                callback.accept(getSharedViewModel().isAttendanceMarked())
                            }
                        }
                    }
                } else {
                    callback.accept(true)
                }
            }
        } else {
            // Unlike checkAttendanceMarked, the positive button here always finishes the host with
            // 998877, whatever the host type or navigation source.
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.MyMaterialAlertDialog
            )
                .setCancelable(false)
                .setTitle(R.string.attendance_not_marked)
                .setMessage(getString(R.string.you_need_to_mark_attendance_to) + " $toCompleteMessage")
                .setPositiveButton(getString(R.string.launch_activity)) { d, _ ->
                    activity?.apply {
                        setResult(998877, Intent())
                        finish()
                    }
                    d?.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel)) { d, _ -> d.dismiss() }
                .create().show()
            // Sent right after show(), not when the dialog closes.
            callback.accept(false)
        }
    }

    private fun checkLocationAgainstToday(
        rawPullFreshLoc: Location,
        pullFreshListener: PullFreshListener
    ) {
        // Start of today in the device's default time zone. The millisecond field is not reset, so
        // the cutoff can lie up to 999 ms after midnight.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // Runs asynchronously. If the query fails, the fix is near, or clustering throws, the raw
        // fix goes straight to the listener. Only a far fix starts a listening session.
        locationViewModel.locationDataRepository.getLocationsSince(
            calendar.timeInMillis
        ).addOnCompleteListener { todayLocations ->
            if (todayLocations.isSuccessful) {
                // A missing result stays null and is passed as null to isNearClusterLocation.
                var list = todayLocations.result as List<fenbevia.co.`in`.sensephone.model.Location>?

                if (list != null && list.size > 500) {
                    // Keeps the last 500 entries by list position. For example, 620 entries become
                    // subList(120, 620), which is indices 120 to 619.
                    list = list.subList(list.size - 500, list.size)
                }
                try {
                    if (!AppUtils.isNearClusterLocation(
                            list,
                            rawPullFreshLoc,
                            context
                        )
                    ) {
                        // Records app event 40 with the current time before listening for a better
                        // fix.
                        AppUtils.logAppEvent(
                            40,
                            1,
                            System.currentTimeMillis(),
                            locationViewModel.appEventRepository
                        )
                        AppUtils.logMessage(
                            "TaskBaseFragment",
                            "unusual location -> [${rawPullFreshLoc.latitude}," +
                                    "${rawPullFreshLoc.longitude},${rawPullFreshLoc.accuracy}]",
                            context
                        )
                        // Fallback: if no nearby update arrives within 10000 ms, it stops updates
                        // and delivers the original fix anyway, so the listener is not left
                        // waiting.
                        timeoutRunnable = Runnable {
                            AppUtils.logMessage(
                                "TaskBaseFragment",
                                "Gave up trying to determine valid location",
                                context
                            )
                            stopAndDeliverLocation(rawPullFreshLoc, pullFreshListener)
                        }
                        mainHandler.postDelayed(timeoutRunnable!!, 10000)
                        locationCallback = object : LocationCallback() {
                            // -1 until the first availability callback, then 1 or 0. The value is
                            // stored with every location saved during this session.
                            private var locationAvailable = -1
                            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                                super.onLocationAvailability(locationAvailability)
                                locationAvailable = if (locationAvailability.isLocationAvailable) 1 else 0
                            }

                            override fun onLocationResult(locationResult: LocationResult) {
                                super.onLocationResult(locationResult)
                                // This checks every location in the new results. If any of them
                                // is flagged as mock, the update takes this branch.
                                if (locationResult.locations.any { AppUtils.isMockLocation(it) }) {
                                    // Event 25 is the same event logged for a mock fix in
                                    // requestFreshLocation. The dialog button finishes the host
                                    // activity, and the return skips storing and the cluster check
                                    // for this batch.
                                    AppUtils.logAppEvent(
                                        25,
                                        1,
                                        System.currentTimeMillis(),
                                        locationViewModel.appEventRepository
                                    )
                                    DialogUtils.showAlertDialog(
                                        requireActivity(),
                                        getString(R.string.gps_spoofer_detected),
                                        null
                                    ) { _, _ -> activity?.finish() }
                                    AppUtils.logMessage(
                                        "TaskBaseFragment",
                                        "Mock location found",
                                        context
                                    )
                                    dismissDialog()
                                    return
                                }
                                // Updates are saved only while attendance is marked, and every
                                // location in the batch is stored, not just the last one.
                                if (getSharedViewModel().isAttendanceMarked()) {
                                    for (location in locationResult.locations) {
                                        AppUtils.logMessage(
                                            "TaskBaseFragment",
                                            "storing location" +
                                                    " lat: ${location.latitude} long: " +
                                                    "${location.longitude}" +
                                                    " acc: ${location.accuracy}" +
                                                    " ts: ${location.time}", context
                                        )
                                        AppUtils.storeLocation(
                                            location,
                                            getAttendanceViewModel().getUserProfile(),
                                            2,
                                            0,
                                            locationAvailable,
                                            locationViewModel.locationDataRepository,
                                            null,
                                            getAttendanceViewModel().getEmployeeId()
                                        )
                                    }
                                }
                                // Uses the same trimmed list as the first check but compares only
                                // the batch's lastLocation. A far update is ignored, and listening
                                // continues until a nearby update or the timeout.
                                try {
                                    if (AppUtils.isNearClusterLocation(
                                            list,
                                            locationResult.lastLocation,
                                            context
                                        )
                                    ) {
                                        // Saves the accepted fix as lastLocation before delivery
                                        // so that the repository update and log below use it.
                                        // Delivery stops updates and the timeout first.
                                        locationViewModel.lastLocation =
                                            locationResult.lastLocation
                                        stopAndDeliverLocation(
                                            locationViewModel.lastLocation,
                                            pullFreshListener
                                        )
                                        locationViewModel.locationRepository.updateLocation(
                                            locationViewModel.lastLocation,
                                            2,
                                            0,
                                            1
                                        )
                                        AppUtils.logMessage(
                                            "TaskBaseFragment",
                                            "correct location came [${locationViewModel.lastLocation.latitude}," +
                                                    "${locationViewModel.lastLocation.longitude}" +
                                                    ",${locationViewModel.lastLocation.accuracy}]",
                                            context
                                        )
                                    }
                                } catch (e: Exception) {
                                    // context is null once the fragment is detached, so logging is
                                    // skipped then.
                                    if (context != null) {
                                        AppUtils.logMessage(
                                            "TaskBaseFragment",
                                            "Got an exception fresh location:" + e.message,
                                            context
                                        )
                                    }
                                    // On an exception the stored lastLocation is delivered instead
                                    // of the raw fix.
                                    stopAndDeliverLocation(
                                        locationViewModel.lastLocation,
                                        pullFreshListener
                                    )
                                    dismissDialog()
                                }
                            }
                        }
                        // Depends on mFusedLocationClient from onViewCreated. Without
                        // fine-location permission no updates arrive, and only the timeout
                        // delivers.
                        requestLocationUpdates()
                    } else {
                        dismissDialog()
                        // The repository is updated with locationViewModel.lastLocation, the value
                        // mirrored from live data, while the listener receives the raw fix.
                        locationViewModel.locationRepository.updateLocation(
                            locationViewModel.lastLocation,
                            2,
                            0,
                            1
                        )
                        AppUtils.logMessage(
                            "TaskBaseFragment",
                            "location deemed ok-> [${rawPullFreshLoc.latitude}," +
                                    "${rawPullFreshLoc.longitude},${rawPullFreshLoc.accuracy}]",
                            context
                        )
                        pullFreshListener.onLocation(rawPullFreshLoc)
                    }
                } catch (e: Exception) {
                    dismissDialog()
                    AppUtils.logMessage(
                        "TaskBaseFragment",
                        "Got an exception while clustering:" + e.message,
                        context
                    )
                    // Any exception during the first check falls back to delivering the raw fix.
                    pullFreshListener.onLocation(rawPullFreshLoc)
                }
            } else {
                // If the history query fails, the raw fix is delivered without clustering.
                dismissDialog()
                pullFreshListener.onLocation(rawPullFreshLoc)
            }
        }
    }

    /**
     * Moves the task, and its client if one is attached, to the fresh fix and keeps the previous
     * coordinates in the orig fields. It stamps check-in and modification with one shared
     * timestamp and appends an audit entry. It then passes the task to deleteTask and opens
     * CustomTaskActivity.
     */
    private fun overrideTaskLocationAndLaunch(
        task: Task,
        bundle: Bundle?,
        pullFreshLoc: Location,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // The orig fields must be copied before latitude and longitude are overwritten; otherwise
        // the old position is lost.
        task.origLat = task.latitude
        task.origLon = task.longitude
        task.latitude = pullFreshLoc.latitude
        task.longitude = pullFreshLoc.longitude
        AppUtils.logMessage(
            "CustomTaskListFragmentV3",
            "Overriding the task location, lastLocation: ${pullFreshLoc.latitude}," +
                    " ${pullFreshLoc.longitude}",
            requireContext()
        )
        val ts = System.currentTimeMillis()
        if (task.clientInfo != null) {
            AppUtils.logMessage(
                "CustomTaskListFragmentV3",
                "Overriding client location",
                requireContext()
            )
            // canOverride is set to 0 on the client, and setClientFlag receives the rewritten
            // client with false.
            task.clientInfo!!.canOverride = 0
            task.clientInfo!!.origLat = task.clientInfo!!.latitude
            task.clientInfo!!.origLon = task.clientInfo!!.longitude
            task.clientInfo!!.latitude = pullFreshLoc.latitude
            task.clientInfo!!.longitude = pullFreshLoc.longitude
            task.clientInfo!!.lastModifiedByEmpID = getAttendanceViewModel().getEmployeeId()
            task.clientInfo!!.lastModifiedTs = ts
            clientViewModel.setClientFlag(task.clientInfo!!, false)
        }
        task.timeCheckedIn = ts
        task.lastModifiedByEmpID = getAttendanceViewModel().getEmployeeId()
        task.lastModifiedTs = ts
        // Creates the list on demand so the entry can be appended. The entry is built after the
        // overrides above, so it records the new position and check-in time.
        if (task.taskAuditList == null) {
            task.taskAuditList = ArrayList()
        }
        task.taskAuditList!!.add(
            TaskAudit.toTaskHistory(
                task
            )
        )
        // deleteTask saves the task with its new position, check-in and audit entry before the
        // activity starts; the address is then cleared on the in-memory copy.
        baseTaskViewModel.deleteTask(task)
        task.taskAddress = null
        // Only bundle goes into the intent, with completedTask null. The caller's launcher is
        // used, or resultLauncher when none was given.
        startCustomTaskActivity(
            bundle,
            null,
            launcher ?: resultLauncher
        )
    }

    private fun initFusedLocationClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * Returns true when there is no current task. Otherwise it shows a dialog and returns false,
     * or returns false with no dialog when detached. In the dashboard the go-to-task button opens
     * CustomTaskActivity through launcher and does nothing when launcher is null. Outside the
     * dashboard it finishes the host with 171.
     */
    private fun checkNoTaskActive(launcher: ActivityResultLauncher<Intent>? = null): Boolean {
        return if (baseTaskViewModel.getCurrentTask() != null) {
            MaterialAlertDialogBuilder(
                context ?: return false,
                R.style.MyMaterialAlertDialog
            )
                .setCancelable(false)
                .setTitle(R.string.cannot_start_tavel_task)
                .setMessage(getString(R.string.task_active_finish_travel))
                .setPositiveButton(getString(R.string.go_to_task)) { dialog, _ ->
                    activity?.apply {
                        if (activity !is NewUnoloDashboardMainActivity) {
                            setResult(171, Intent())
                            activity?.finish()
                        } else {
                            launcher?.also {
                                startCustomTaskActivity(
                                    null,
                                    null,
                                    it
                                )
                            }
                        }
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
                .create().show()
            false
        } else {
            true
        }
    }

    /**
     * Passes false, so the fix is used raw with no history comparison. The override and the
     * activity launch happen only when a non-mock fix arrives.
     */
    fun overrideTaskLocation(
        task: Task,
        bundle: Bundle? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // Request a fresh location
        requestFreshLocation(object : PullFreshListener {
            override fun onLocation(loc: Location) {
                overrideTaskLocationAndLaunch(task, bundle, loc, launcher)
            }
        }, false)
    }

    /**
     * Passes true, so the fix goes through checkLocationAgainstToday before reaching the listener.
     */
    fun pullFreshLocation(pullFreshListener: PullFreshListener) {
        requestFreshLocation(pullFreshListener, true)
    }

    /**
     * When the one-shot request completes, it closes any earlier dialog and shows "Validating
     * location". The listener is not called for a failed request or a mock fix, so callers get no
     * location in those cases.
     */
    fun requestFreshLocation(pullFreshListener: PullFreshListener, rawOrClustered: Boolean) {
        locationObserver.getCurrentLocation().addOnCompleteListener { locationTask ->
            dismissDialog()
            showDialog("Validating location")
            if (locationTask.isSuccessful && locationTask.result != null) {
                val rawPullFreshLoc = locationTask.result as Location?
                if (rawPullFreshLoc == null) {
                    AppUtils.logMessage("TaskBaseFragment", "Fresh location is null", context)
                    DialogUtils.showMessage(
                        context,
                        "Fresh location is null"
                    )
                } else if (AppUtils.isMockLocation(rawPullFreshLoc)) {
                    AppUtils.logAppEvent(
                        25,
                        1,
                        System.currentTimeMillis(),
                        locationViewModel.appEventRepository
                    )
                    DialogUtils.showAlertDialog(
                        requireActivity(),
                        getString(R.string.gps_spoofer_detected),
                        null
                    ) { _, _ -> requireActivity().finish() }
                    dismissDialog()
                } else {
                    // true sends the fix through the history comparison; false delivers it at
                    // once.
                    if (rawOrClustered) {
                        checkLocationAgainstToday(
                            rawPullFreshLoc,
                            pullFreshListener
                        )
                    } else {
                        pullFreshListener.onLocation(rawPullFreshLoc)
                    }
                }
            } else {
                // Shows the exception's message when there is one; otherwise it logs and shows a
                // generic message.
                val e = locationTask.exception
                if (e != null && e.message != null) {
                    DialogUtils.showMessage(
                        context,
                        e.message
                    )
                    dismissDialog()
                } else {
                    AppUtils.logMessage("TaskBaseFragment", "Location task is unsuccessful", context)
                    DialogUtils.showMessage(
                        context,
                        "Location task is unsuccessful"
                    )
                    dismissDialog()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // A one-second interval and fastest interval at high accuracy give about one update per
        // second for the session, which lasts at most 10 seconds.
        val request = LocationRequest().apply {
            setInterval(1000)
            setFastestInterval(1000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        // Without fine-location permission nothing is requested, and no error is raised.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Does nothing when no callback has been prepared.
            locationCallback?.also {
                mFusedLocationClient.requestLocationUpdates(request, it, null)
            }
        }
    }

    private fun observeViewModels() {
        // Binds LocationProvider to this fragment's lifecycle and, through the lazy property,
        // creates it here.
        lifecycle.addObserver(locationObserver)
        val lastLocationLive = locationViewModel.getLastLocationLive()
        // Copies the stored last latitude and longitude into locationViewModel.lastLocation as a
        // Location with an empty provider. Accuracy and time keep their defaults, and a null value
        // leaves the previous location in place.
        lastLocationLive.observe(viewLifecycleOwner) {
            if (it != null) {
                val lastLocation = Location("")
                lastLocation.latitude = it.lat
                lastLocation.longitude = it.lon

                locationViewModel.lastLocation = lastLocation
            }
        }
        val attendanceLive = getSharedViewModel().getAttendanceLive()
        attendanceLive.observe(viewLifecycleOwner) {

        }
        val currentTaskLive = baseTaskViewModel.getCurrentTaskLiveData()
        // Copies every emission, null included, into the view model, so getCurrentTask in
        // checkNoTaskActive sees the latest task.
        currentTaskLive.observe(viewLifecycleOwner) {
            baseTaskViewModel.setCurrentTask(it)
        }
    }

    /**
     * The completedTask extra is always set, even when null, and the bundle's extras are merged in
     * after it.
     */
    fun startCustomTaskActivity(
        bundle: Bundle? = null, completedTask: String? = null,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(context, CustomTaskActivity::class.java)
        intent.putExtra("completedTask", completedTask)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        launcher.launch(intent)
    }

    /**
     * Same launch pattern as startCustomTaskActivity but without the completedTask extra.
     */
    fun startFutureTaskActivity(bundle: Bundle?, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, FutureTaskActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        launcher.launch(intent)
    }

    /**
     * Works even when no session exists, because null fields skip removal. The fields are not
     * cleared afterwards.
     */
    protected fun stopLocationUpdates() {
        AppUtils.logMessage("TaskBaseFragment", "stopping real time location updates", context)
        locationCallback?.also { mFusedLocationClient.removeLocationUpdates(it) }
        timeoutRunnable?.also { mainHandler.removeCallbacks(it) }
    }

    /**
     * Stops updates and the timeout first so no later callback or timeout can deliver a second
     * location. It then closes the dialog and notifies the listener.
     */
    private fun stopAndDeliverLocation(
        location: Location,
        pullFreshListener: PullFreshListener
    ) {
        stopLocationUpdates()
        dismissDialog()
        pullFreshListener.onLocation(location)
    }

    /**
     * Synchronous gate. The active-task check runs only when the attendance check passes, so at
     * most one dialog appears, and the result is true only when both pass.
     */
    fun checkPrerequisites(
        toCompleteMessage: String,
        launcher: ActivityResultLauncher<Intent>? = null, job: NavController? = null
    ): Boolean {
        if (!checkAttendanceMarked(
                toCompleteMessage,
                job
            )
        ) {
            return false
        } else if (!checkNoTaskActive(launcher)) {
            return false
        }
        return true
    }

    /**
     * The fused client is created here, so requestLocationUpdates and stopLocationUpdates work
     * only after the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFusedLocationClient()
        observeViewModels()
    }

    /**
     * A null toCompleteMessage throws at the !! check. If the fragment is detached the callback is
     * dropped. The active-task check runs without a launcher, so its dialog's go-to-task button
     * does nothing inside the dashboard.
     */
    fun checkAttendanceThenCallback(toCompleteMessage: String?, callback: Consumer<Boolean>) {
        checkAttendanceStatus(toCompleteMessage!!) { attended ->
            if (!isAdded || context == null)
                return@checkAttendanceStatus
            if (!attended) {
                callback.accept(false)
            } else {
                callback.accept(checkNoTaskActive())
            }

        }
    }

    /**
     * DEFAULT_VALUE is compared with the first value of the server attendance result; a match sets
     * the shared flag to marked.
     */
    companion object {
        const val DEFAULT_VALUE = 8
    }

}
