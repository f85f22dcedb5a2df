/*
 * Shows loaded tasks as markers on a Google map, with text search, status and assignment filters,
 * a date-range picker and a manual sync. Tasks pass through three lists: onTasksLoaded fills
 * allTasks, applyFilters narrows them into filteredTasks, and showTasks, called directly or
 * through searchTasks, redraws the map and records what it drew in visibleTasks. The map arrives
 * later in onMapReady, which assigns mMap and only then registers the location, date-range and
 * filter observers, because those paths draw on mMap. Marker icons rely on taskDrawable, which
 * setupViews builds before it requests the map.
 */
package taskmap

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.TaskMapBinding
import app.format.DateTimePickers
import common.DialogUtils
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.filter.FilterOption
import app.util.AppUtils
import app.util.DateFormats
import app.util.TaggedValue

class TaskMapFragment : BaseTaskHomeFragment(), OnMapReadyCallback {

    private lateinit var binding: TaskMapBinding
    /**
     * Root view of the SupportMapFragment, kept so onMapReady can search it for the built-in
     * location button; null until setupViews runs.
     */
    private var mapView: View? = null
    /**
     * Assigned only in onMapReady; any read before that callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap

    /**
     * Built once in setupViews and reused as the icon of every task marker that is not active.
     */
    private lateinit var taskDrawable: BitmapDescriptor
    /**
     * Holds each marker added by addTaskMarker, tagged with its Task, so onMarkerClick can map a
     * clicked marker back to its task.
     */
    private val markers = ArrayList<Marker>()

    /**
     * Every task from the last non-null onTasksLoaded call; the input of applyFilters.
     */
    private var allTasks: MutableList<Task> = ArrayList()
    /**
     * Result of the current filters and the set that a text search looks through.
     */
    private var filteredTasks: MutableList<Task> = ArrayList()
    /**
     * The tasks last passed to showTasks, which onTasksLoaded counts.
     */
    private var visibleTasks: MutableList<Task> = ArrayList()

    private fun onDateFieldClick(view: View) {
        showDatePicker()
    }

    private fun onClearSearchClick(view: View) {
        // Clearing with submit fires onQueryTextChange with empty text, which after the debounce
        // redraws filteredTasks without a search.
        binding.searchView.setQuery("", true)
        AppUtils.hideKeyboard(requireActivity())
        binding.searchView.clearFocus()
    }

    private fun onChipToggleClick(view: View) {
        showFilterDialog(binding.chipGroup)
    }

    private fun onSyncClick(view: View) {
        if (AppUtils.isNetworkConnected(context)) {
            binding.syncAnimation.playAnimation()

            // The completion listener fires on success and on failure alike, so the sync animation
            // stops either way; offline, only a toast is shown and the animation never starts.
            baseTaskViewModel.checkOutTask(
                DateFormats.apiFormat.format(filterViewModel.dateRange.first),
                DateFormats.apiFormat.format(filterViewModel.dateRange.second)
            ).addOnCompleteListener { onRefreshSuccess(it) }
        } else {
            DialogUtils.showToast(context, context?.getString(R.string.please_check_your_internet))
        }
    }

    private fun onRefreshSuccess(task: com.google.android.gms.tasks.Task<*>) {
        binding.syncAnimation.cancelAnimation()
    }

    private fun onTaskSelected(task: Task) {
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        // Markers are compared by equality, and the cast relies on addTaskMarker having set every
        // tag to a Task.
        if (markers.isNotEmpty()) {
            for (item in markers) {
                if (item == marker) {
                    onTaskSelected(item.tag as Task)
                }
            }
        }
        // Returning false keeps the map's default click behaviour, so the camera moves to the
        // marker and its title, if any, is shown.
        return false
    }

    private fun showDatePicker() {
        // An open end of the picked range comes back null and is stored as -1L.
        DateTimePickers.showDatePicker(
            childFragmentManager, activity, binding.dateText,
            filterViewModel.dateRange
        ) { range ->
            filterViewModel.dateRange = Pair(range.first ?: -1L, range.second ?: -1L)
        }
    }

    private fun updateTaskCount(count: Int) {
        // Counts below two take the singular, so 0 gives "0 Task", 1 gives "1 Task" and 5 gives "5
        // Tasks".
        val suffix = if (count < 2) " Task" else " Tasks"
        val countText = count.toString() + suffix
        binding.taskCountText.text = countText
    }

    private fun setupViews() {
        taskDrawable = createDrawableIcon(requireContext(), R.drawable.ic_task_circle)

        // The cast throws if no SupportMapFragment sits under task_dashboardMap; getMapAsync later
        // calls onMapReady on this fragment.
        val support = childFragmentManager.findFragmentById(R.id.task_dashboardMap) as SupportMapFragment
        mapView = support.view
        support.getMapAsync(this)

        setFabViews(
            binding.scheduleTaskCard, binding.startTaskCard,
            binding.fabBackgroundOverlay, binding.addTask
        )
        setOnClickListeners()
        registerTaskResult(binding.root)
    }

    private fun setupListeners() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Kept in the listener so each keystroke can cancel the search still waiting from the
            // previous one.
            private var searchJob: Job? = null

            override fun onQueryTextSubmit(query: String?): Boolean {
                AppUtils.hideKeyboard(context)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchJob?.cancel()

                // Debounce typing before searching
                searchJob = lifecycleScope.launch {
                    // Typing "abc" within 100 ms cancels the jobs for "a" and "ab", so only "abc"
                    // is searched; lifecycleScope drops a pending job when the fragment is
                    // destroyed.
                    delay(100)
                    searchTasks(newText?.trim() ?: "")
                }
                return true
            }
        })

        binding.searchView.findViewById<View>(R.id.search_close_btn)?.setOnClickListener(::onClearSearchClick)

        binding.filterCard.setOnClickListener(::onChipToggleClick)
        binding.syncCard.setOnClickListener(::onSyncClick)
        binding.dateText.setOnClickListener(::onDateFieldClick)
    }

    private fun observeViewModel() {
        // Each non-null location is stored on the view model before the camera moves, because
        // moveCameraToCurrentLocation reads the stored value; null only shows a toast.
        locationViewModel.getLastLocationLive().observe(viewLifecycleOwner, { data ->
            if (data != null) {
                val lastLocation = Location("")
                lastLocation.latitude = data.lat
                lastLocation.longitude = data.lon

                locationViewModel.lastLocation = lastLocation
                moveCameraToCurrentLocation()
            } else {
                DialogUtils.showToast(context, "No location found, please close your app and try once again.")
            }
        })

        // A new date range reloads through observeTasksForDateRange; a filter change reruns
        // applyFilters, and the !! throws if the live data holds null.
        filterViewModel.dateRangeLiveData.observe(viewLifecycleOwner) { observeTasksForDateRange() }
        filterViewModel.filterOptionsLiveData.observe(viewLifecycleOwner) { applyFilters(it!!) }
    }

    private fun showTasks(tasks: List<Task>) {
        // Clearing first removes every marker from earlier calls before the new set is drawn.
        mMap.clear()

        for (task in tasks) {
            addTaskMarker(task)
        }

        visibleTasks.clear()
        visibleTasks.addAll(tasks)

        // Chips and count are refreshed on every redraw, search results included.
        addSelectedFilterChips(binding.chipGroup)
        updateTaskCount(tasks.size)
    }

    private fun searchTasks(query: String) {
        if (query.isEmpty()) {
            showTasks(filteredTasks)
            return
        }

        val qr = query.trim().lowercase(Locale.ROOT)
        // A copy of filteredTasks is passed, so a later applyFilters that clears the field leaves
        // the list being searched unchanged; the callback redraws with the matches.
        filterViewModel.searchTasks(qr, ArrayList(filteredTasks)) { showTasks(it) }
    }

    private fun fetchTasks() {
        // Offline, the fetch is skipped without any message; only a failed request shows an alert.
        if (!AppUtils.isNetworkConnected(context)) {
            return
        }

        baseTaskViewModel.checkOutTask(
            DateFormats.apiFormat.format(filterViewModel.dateRange.first),
            DateFormats.apiFormat.format(filterViewModel.dateRange.second)
        ).addOnFailureListener(::onFetchError)
    }

    private fun onFetchError(e: Exception) {
        DialogUtils.showAlert(context, "Error while pulling back tasks", null)
    }

    private fun moveCameraToCurrentLocation() {
        val location = locationViewModel.lastLocation
        val latLng = LatLng(location.latitude, location.longitude)
        // Zoom 13 is used for every move to the user's location.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0f))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // When neither fine nor coarse location is granted, the method returns before
        // observeViewModel, so no location, date-range or filter updates reach this screen.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // A location stored earlier lets the camera move at once instead of waiting for the
        // observer.
        if (locationViewModel.lastLocation != null) {
            moveCameraToCurrentLocation()
        }

        // Set only after the permission check, since the my-location layer needs one of the two
        // permissions.
        mMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = true
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_style))

        // Reposition the built-in map control found by its view ids
        try {
            // The button is found by numeric view ids inside mapView's parent; any lookup or cast
            // failure is caught and only logged, leaving the button where the map put it.
            val locationButton = (mapView?.findViewById<View>("1".toInt())?.parent as? View)
                ?.findViewById<View>("2".toInt())
            if (locationButton != null) {
                val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
                // The rule is first cleared with 0 and then set to TRUE, pinning the button to the
                // top, with 320 pixels above it and 180 to its right.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                rlp.setMargins(0, 320, 180, 0)
            }
        } catch (e: Exception) {
            Log.i("TaskBaseFragment", "e-> " + e.message)
        }
        mMap.setOnMarkerClickListener(::onMarkerClick)
        // Registered here, after mMap is set, because the observer callbacks clear and draw
        // markers.
        observeViewModel()
    }

    override fun resetDateRange() {
        // A date-range reset fetches tasks for the current dateRange.
        fetchTasks()
    }

    override fun resetTaskListState() {
        val range = filterViewModel.dateRange

        binding.dateText.text = buildString {
            // Equal ends show "Today" or a single date, and different ends give "start - end";
            // "Today" is decided by comparing strings from dayMonthFormat, so only the fields that
            // format prints count.
            if (range.first == range.second) {
                if (DateFormats.dayMonthFormat.format(range.first) == DateFormats.dayMonthFormat.format(Calendar.getInstance().timeInMillis)) {
                    append("Today")
                } else {
                    append(DateFormats.dayMonthFormat.format(range.first))
                }
            } else {
                append(DateFormats.dayMonthFormat.format(range.first))
                append(" - ")
                append(DateFormats.dayMonthFormat.format(range.second))
            }
        }
    }

    override fun onTasksLoaded(tasks: List<Task>?) {
        // The map is cleared even for null, leaving it empty while allTasks keeps its old content.
        mMap.clear()

        tasks?.let {
            allTasks.clear()
            allTasks.addAll(it)

            applyFilters(binding.chipGroup)
            // The count is of the tasks applyFilters has just shown, not of all the loaded ones.
            updateTaskCount(visibleTasks.size)
        }
    }

    /**
     * Filter names fall into three groups: four status names, three assignment names, and any
     * other name, which is used as text to find in taskDescription. A task must pass every group,
     * and passes a group when that group is empty or any of its filters matches.
     */
    private fun applyFilters(filters: List<FilterOption>) {
        with(binding) {
            addTask.show()
            updateFilterCount(filters.size, filterCountText)

            if (filters.isEmpty()) {
                // With no filter every loaded task is in the filtered set that a search looks through.
                filteredTasks.clear()
                filteredTasks.addAll(allTasks)
                showTasks(allTasks)
                return
            }

            val statusFilters = filters.filter {
                it.name in listOf("Scheduled", "In-progress", "Completed", "On Hold")
            }
            val assignedFilters = filters.filter {
                it.name in listOf("Admin Assigned", "Self Assigned", "PJP Assigned")
            }
            val searchFilters = filters.filter {
                it.name !in listOf("Scheduled", "In-progress", "Completed", "On Hold", "Admin Assigned", "Self Assigned", "PJP Assigned")
            }

            // With "Scheduled", "Self Assigned" and "pump", a task with holdOrReschedule 0, both
            // check times 0, adminAssigned 0 and description "Pump repair" is kept; adminAssigned
            // 1 or a check-in time above 0 drops it.
            val result = allTasks.filter { task ->
                val matchesStatus = statusFilters.isEmpty() || statusFilters.any {
                    // holdOrReschedule 1 makes a task On Hold whatever its times and keeps it out
                    // of the other three statuses; a check-out time above 0 means Completed
                    // whatever the check-in time.
                    when (it.name) {
                        "Scheduled" -> task.holdOrReschedule != 1 && task.timeCheckedIn == 0L && task.timeCheckedOut == 0L
                        "In-progress" -> task.holdOrReschedule != 1 && task.timeCheckedIn > 0 && task.timeCheckedOut == 0L
                        "Completed" -> task.holdOrReschedule != 1 && task.timeCheckedOut > 0
                        "On Hold" -> task.holdOrReschedule == 1
                        else -> false
                    }
                }
                val matchesAssigned = assignedFilters.isEmpty() || assignedFilters.any {
                    // Codes 0, 1 and 3 stand for self, admin and PJP assignment; any other code
                    // matches none of the assignment filters.
                    when (it.name) {
                        "Self Assigned" -> task.adminAssigned == 0
                        "Admin Assigned" -> task.adminAssigned == 1
                        "PJP Assigned" -> task.adminAssigned == 3
                        else -> false
                    }
                }
                val matchesSearchKey = searchFilters.isEmpty() || searchFilters.any {
                    // A null description never matches a text filter.
                    task.taskDescription?.contains(it.name, ignoreCase = true) == true
                }

                matchesStatus && matchesAssigned && matchesSearchKey
            }

            // Replaced before drawing so that a later search runs on this result.
            filteredTasks.clear()
            filteredTasks.addAll(result)
            showTasks(result)
        }
    }

    private fun addTaskMarker(task: Task) {
        // A client siteType other than 0 or 1 matches no branch below, so the marker stays at (0,
        // 0).
        var latLng = LatLng(0.0, 0.0)

        // A task with either coordinate exactly 0.0 gets no marker, even if a polygon centre could
        // place it.
        if (task.latitude == 0.0 || task.longitude == 0.0) {
            return
        }

        val client = task.clientInfo
        when {
            client == null || client.siteType == 0 ->
                latLng = LatLng(task.latitude, task.longitude)

            // For siteType 1 the marker goes to the centre of the client's polyline instead of the
            // task's own coordinates.
            client.siteType == 1 ->
                latLng = AppUtils.getPolygonCenterPoint(client.polyline)
        }

        val checkInTimestamp = task.timeCheckedIn
        val assignedBy = task.adminAssigned

        // Checked in, not checked out and assigned with code 0, 1 or 3 counts as active: such a
        // task gets a text bubble with active_task and no title instead of the circle icon.
        val markerOptions = if (checkInTimestamp > 0 && task.timeCheckedOut == 0L &&
            (assignedBy == 0 || assignedBy == 1 || assignedBy == 3)
        ) {
            createTaskMarkerOptions(latLng, resources.getString(R.string.active_task))
        } else {
            MarkerOptions()
                .title(task.taskDescription)
                .position(latLng)
                .icon(taskDrawable)
        }

        // addMarker may return null; only markers actually added get the task as tag and go into
        // markers.
        val newMarker = mMap.addMarker(markerOptions)
        if (newMarker != null) {
            newMarker.tag = task
            markers.add(newMarker)
        }
    }

    private fun createTaskMarkerOptions(latLng: LatLng, text: String): MarkerOptions {
        // A new IconGenerator renders the text into a bitmap on each call; the marker is drawn at
        // 75% opacity.
        val markerIconGenerator = IconGenerator(context)
        markerIconGenerator.setStyle(2)
        val markerIcon = markerIconGenerator.makeIcon(SpannableStringBuilder(text))

        return MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
            .position(latLng)
            .alpha(0.75f)
    }

    private fun createDrawableIcon(context: Context, drawableId: Int): BitmapDescriptor {
        // checkNotNull throws IllegalStateException when the resource gives no drawable, and
        // createBitmap throws IllegalArgumentException when the intrinsic size is not positive, as
        // with drawables that report -1.
        val drawable = checkNotNull(ContextCompat.getDrawable(context, drawableId))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Both setup methods read binding, and setupViews runs first so taskDrawable exists and
        // the map is requested before listeners attach.
        binding = TaskMapBinding.inflate(inflater)

        setupViews()
        setupListeners()

        // Only a SimpleValue with a non-null value updates customTaskList; empty and coded values
        // are ignored.
        taskListViewModel.customTaskLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is TaggedValue.EmptyValue -> {}
                is TaggedValue.SimpleValue -> it.value?.let { data -> customTaskList = data }
                is TaggedValue.CodedValue -> {}
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filterViewModel.reset()
    }

    companion object {
        fun create() = TaskMapFragment()
    }
}
