/*
 * Shows clients on a Google map so the user can pick which of them get visits in a beat, by
 * tapping single markers, whole clusters or site polygons. onCreate reads the optional Beat
 * argument and prepares the marker icons and colors. onCreateView inflates the binding, fetches
 * activity-scoped view models, requests the map, and starts location and back handling. onMapReady
 * builds the cluster manager and renderer and wires the listeners, and only then starts the flow
 * collectors. Those collectors rebuild clientMap from the filter, search and client flows and
 * redraw the map; visitsFlow drives the Continue button and the selected icons. Taps write
 * selections into BeatViewModel; back restores or clears them, and Continue posts the count as a
 * fragment result.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.ClusterManager

import belrara.viewmodel.BeatViewModel
import belrara.viewmodel.ClientFilterViewModel
import belrara.viewmodel.ClientViewModel

import app.binding.AddBeatClientMapBinding

import app.viewmodel.LastLocationViewModel

import app.ui2.BeatViewUtils
import app.ui2.ClusterMarkerRenderer
import app.ui2.MapMarkerItem

import common.DialogUtils

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldViewType
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.Visit

import app.util.AppUtils
import app.util.SensephonePreferences

class AddBeatClientMapFragment : Fragment(), OnMapReadyCallback {
    /**
     * Set from the "Beat" argument in onCreate; non-null means an existing beat is being edited,
     * and its visitList is what a back press restores.
     */
    private var beat: Beat? = null
    private lateinit var clientViewModel: ClientViewModel
    private lateinit var beatViewModel: BeatViewModel
    private lateinit var clientFilterViewModel: ClientFilterViewModel
    private lateinit var lastLocationViewModel: LastLocationViewModel

    // local variables
    private lateinit var clientMap: HashMap<String, Client>
    /**
     * Inflated in onCreateView before setupViewModels runs, because setupViewModels wires the
     * Continue button through it.
     */
    private lateinit var binding: AddBeatClientMapBinding
    private lateinit var myPreferences: SensephonePreferences

    // map variables
    private var currentLocation: Location? = null
    private var visitMarkers = ArrayList<Marker>()
    private var clientMarkers = ArrayList<Marker>()
    /**
     * Polygons drawn for site clients; plotClients replaces this list with a new one on every
     * redraw.
     */
    private var polylines = ArrayList<Polygon>()

    // marker variables
    private lateinit var clientDrawable: BitmapDescriptor
    private lateinit var siteDrawable: BitmapDescriptor
    private lateinit var selectedMarkerDrawable: BitmapDescriptor
    /**
     * Stays null until onMapReady stores it, and stays null for good if location permission is
     * missing; plotClients and the camera move do nothing while it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Marker of the last tapped client; updateContinueButton reopens the info window only for this
     * marker when it recolors markers.
     */
    private var selectedMarker: Marker? = null
    /**
     * Label over the last tapped polygon; the previous label is removed before a new one is added,
     * so at most one is shown.
     */
    private var tapMarker: Marker? = null
    private lateinit var customFieldViewTypes: List<CustomFieldViewType>

    // cluster rendering
    private lateinit var clusterManager: ClusterManager<MapMarkerItem>
    /**
     * Created in onMapReady; the click listeners, plotClients and updateContinueButton use the
     * cluster manager and this renderer, so none of them may run before the map is ready.
     */
    private lateinit var myClusterRenderer: ClusterMarkerRenderer

    // boolean flag
    private var isExistingBeat = false
    /**
     * Makes the camera jump to the user only once, whether the map or the first location arrives
     * second.
     */
    private var initialCameraMoved = false
    private var approvalEnabled = false

    // color
    private var uberColor = 0
    /**
     * uberColorLight fills the site polygons and uberColor draws their outline.
     */
    private var uberColorLight = 0


    /**
     * Returns before storing the map when neither fine nor coarse location is granted, so no
     * clusters, listeners or observers are set up and the map stays empty.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        this.googleMap = googleMap

        // Covers the case where the location arrived before the map; otherwise observeLastLocation
        // moves the camera later.
        if (currentLocation != null && !initialCameraMoved) {
            moveCamera(currentLocation)
        }

        // Initialize the cluster manager with the GoogleMap object
        clusterManager = ClusterManager(requireContext(), this.googleMap)
        // The renderer gets the unselected and selected icons so it can draw items by their
        // isSelected flag.
        myClusterRenderer = ClusterMarkerRenderer(
            requireContext(),
            this.googleMap!!,
            clusterManager,
            clientDrawable,
            selectedMarkerDrawable
        )
        clusterManager.setRenderer(myClusterRenderer)

        if (this.googleMap != null) {
            // Enabling the my-location layer needs location permission, which the check at the top
            // guarantees at this point.
            this.googleMap!!.isMyLocationEnabled = true
            val uiSettings = this.googleMap!!.uiSettings
            uiSettings.isMyLocationButtonEnabled = true
            uiSettings.isMapToolbarEnabled = false
            this.googleMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.google_map_style
                )
            ) // Add map style

            // Set the cluster manager to listen to map changes
            this.googleMap!!.setOnCameraIdleListener(clusterManager)
            // Camera idle events recluster after zoom or pan, and marker taps go through the
            // cluster manager so the cluster and item listeners below receive them.
            this.googleMap!!.setOnMarkerClickListener(clusterManager)
        }

        // cluster click
        setClusterClickListener()

        // on cluster item click
        setClusterItemClickListener()

        // Polygons are not cluster items, so their taps need a listener on the map itself.
        setPolylineClickListener()

        // Collectors start only here, after clusterManager and myClusterRenderer exist, because
        // they call plotClients and updateContinueButton, which use both.
        addObservers()
    }

    /**
     * Does a full redraw and skips it while the map or the given map is null. Point clients become
     * cluster items and site clients become polygons. Clients of any other siteType, and site
     * clients without a polyline, are not drawn.
     */
    private fun plotClients(map: Map<String, Client>?) {
        // check if map is initialized
        if (googleMap != null) {
            if (map != null) {
                // Also removes the polygon label marker and every polygon, which the loop below
                // draws again.
                googleMap!!.clear() // clear map every time

                clusterManager.clearItems() // clear cluster manager every time

                clientMarkers = ArrayList()
                visitMarkers = ArrayList()
                polylines = ArrayList()

                // Selection state is read from the current visits, so a client that already has a
                // visit not marked deleted is plotted as added. Each client scans the whole visit
                // list, giving clients × visits checks per redraw.
                for ((key, client) in map) {
                    val visitsList = beatViewModel.visitsFlow.value
                    val isClientAdded = visitsList.any { visit -> visit.clientID == key && visit.isDeleted == 0 }
                    // siteType 0 is plotted as a cluster marker at the client's latitude and
                    // longitude; 1 is drawn as a polygon from the client's encoded polyline.
                    when (client.siteType) {
                        0 -> {
                            val clientMarker: MapMarkerItem = createClientMarker(client, key, isClientAdded)
                            clusterManager.addItem(clientMarker)
                        }
                        1 -> {
                            if (!client.polyline.isNullOrEmpty()) {
                                // PolyUtil.decode turns the encoded polyline string into the
                                // polygon's vertices.
                                val polylinePoints: List<LatLng> = PolyUtil.decode(client.polyline)

                                val polyLineOption = PolygonOptions()
                                    .addAll(polylinePoints)
                                    .clickable(true)
                                    .fillColor(uberColorLight)
                                    .strokeColor(uberColor)
                                    .strokeWidth(5f)
                                    .visible(true)
                                val polyline = googleMap?.addPolygon(polyLineOption)
                                // Tagging with the client ID lets the polygon click listener find
                                // the client in clientMap.
                                polyline?.tag = client.clientID
                                polyline?.let { polylines.add(it) }
                            }
                        }
                    }
                }

                // cluster once after all items have been added
                clusterManager.cluster()
            }
        }
    }

    /**
     * The isClientAdded value becomes the item's initial selection, so the renderer draws clients
     * that already have visits with the selected icon; the client name is passed for both text
     * fields.
     */
    private fun createClientMarker(
        client: Client,
        clientID: String,
        isClientAdded: Boolean,
    ): MapMarkerItem {
        val position = LatLng(client.latitude, client.longitude)
        val clientName = client.clientName
        val address = client.clientName

        return MapMarkerItem(
            position,
            clientName,
            address,
            clientID,
            isClientAdded
        )
    }

    /**
     * The view models are scoped to the activity, so visits, filters and the query outlive this
     * fragment and are shared with any fragment of that activity that asks for them.
     */
    private fun setupViewModels() {
        clientViewModel = ViewModelProvider(requireActivity()).get(ClientViewModel::class.java)
        beatViewModel = ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        clientFilterViewModel = ViewModelProvider(requireActivity()).get(ClientFilterViewModel::class.java)
        lastLocationViewModel = ViewModelProvider(requireActivity()).get(LastLocationViewModel::class.java)

        // Filled by the collectors in addObservers; every click listener looks clients up here by
        // ID.
        clientMap = HashMap()
        // If the map child fragment is not found, onMapReady never runs and none of the collectors
        // start.
        val mapFragment = childFragmentManager.findFragmentById(R.id.beatClientMap) as SupportMapFragment?
        if (mapFragment != null) {
            mapFragment.getMapAsync(this) // Set the map to be ready
        }
        setContinueClickListener(binding)
    }

    private fun moveCamera(currentLocation: Location?) {
        // Set even when the location is null, so one null location also stops later attempts to
        // move the camera.
        initialCameraMoved = true // Camera has been moved to the user's location
        if (currentLocation != null) {
            val latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            // Zoom level 13 centres the view on the user's position.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
        }
    }

    /**
     * Undoes unsaved picks on back: an existing beat gets its original visitList back and a new
     * beat has its visits cleared. The search query is reset before popping. The callback is tied
     * to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun registerBackPressed() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabled first so this callback stops intercepting back presses; the pop
                    // itself is done explicitly below.
                    isEnabled = false
                    if (isExistingBeat) {
                        val visitList = beat?.visitList ?: emptyList()
                        beatViewModel.setVisits(visitList)
                    } else {
                        beatViewModel.clearVisits()
                    }
                    beatViewModel.setSearchQuery("")
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.nav_host_fragment_content_main
                    ).popBackStack()
                }
            }
        )
    }

    /**
     * Flips every item in the cluster on its own instead of setting them all one way. For example,
     * in a cluster of 3 with one already picked, 2 become selected and are added, and 1 is
     * deselected. Deselected clients are marked deleted for an existing beat and removed for a new
     * one. Clusters with more than 50 items toggle nothing and only show a dialog.
     */
    private fun setClusterClickListener() {
        clusterManager.setOnClusterClickListener { cluster ->
            val boundsBuilder = LatLngBounds.builder()
            val clientsSelected = ArrayList<Client>()
            val clientsDeselected = ArrayList<Client>()
            val clusterItems = cluster.items
            if (clusterItems.size <= 50) {
                for (item in clusterItems) {
                    item.isSelected = !item.isSelected
                    boundsBuilder.include(item.position)
                    val client = clientMap[item.objectId]
                    if (client != null) {
                        if (item.isSelected) {
                            clientsSelected.add(client)
                        } else {
                            clientsDeselected.add(client)
                        }
                    }
                }
                if (clientsSelected.isNotEmpty()) {
                    beatViewModel.addClients(clientsSelected, isExistingBeat)
                }
                if (clientsDeselected.isNotEmpty()) {
                    if (isExistingBeat) {
                        beatViewModel.markClientsDeleted(clientsDeselected)
                    } else {
                        beatViewModel.removeClients(clientsDeselected)
                    }
                }
                // The message and the red or blue cluster icon follow the first item's new state
                // alone; three items with the first now selected read "3 Client and Site added".
                val firstItem = cluster.items.firstOrNull()
                val stringBuilder = StringBuilder(cluster.items.size.toString() + " Client and Site ")
                if (firstItem != null && firstItem.isSelected) {
                    stringBuilder.append("added")
                    myClusterRenderer.getMarker(cluster)
                        .setIcon(BitmapDescriptorFactory.fromBitmap(ClusterMarkerRenderer.createClusterIcon(cluster.size, ContextCompat.getColor(requireContext(), R.color.red_marker))))
                } else {
                    stringBuilder.append("removed")
                    myClusterRenderer.getMarker(cluster)
                        .setIcon(BitmapDescriptorFactory.fromBitmap(ClusterMarkerRenderer.createClusterIcon(cluster.size, ContextCompat.getColor(requireContext(), R.color.blue_marker))))
                }
                AppUtils.showMessage(requireActivity(), stringBuilder.toString(), true)
            } else {
                DialogUtils.showMessage(context, "Please select less than 50 clients")
            }
            // Returning true marks the click as handled, so the map's default marker-click
            // handling is skipped.
            true
        }
    }

    /**
     * Taps on items whose ID is not in clientMap are ignored. Otherwise the icon and info window
     * change at once and the visit change goes to BeatViewModel, whose visitsFlow collector then
     * refreshes the button.
     */
    private fun setClusterItemClickListener() {
        clusterManager.setOnClusterItemClickListener { item ->
            val objectId = item.objectId
            val client = clientMap[objectId]
            if (client != null) {
                item.isSelected = !item.isSelected
                val clientMarker = myClusterRenderer.getMarker(item)
                if (clientMarker != null) {
                    selectedMarker = clientMarker
                    if (item.isSelected) {
                        clientMarker.setIcon(selectedMarkerDrawable)
                        clientMarker.showInfoWindow()
                    } else {
                        clientMarker.setIcon(clientDrawable)
                        clientMarker.hideInfoWindow()
                    }
                }

                if (item.isSelected) {
                    beatViewModel.addClientVisit(client, isExistingBeat)
                } else {
                    // For an existing beat the client's visits stay in the list with a deleted
                    // mark; for a new beat they are removed.
                    if (isExistingBeat) beatViewModel.markClientVisitsDeleted(client) else beatViewModel.removeClientVisits(client)
                }
            }
            true
        }
    }

    /**
     * A tag that is not a String leaves clientID null, the HashMap lookup returns null, and the
     * tap does nothing. Otherwise a label with the client name is placed at the polygon's centre.
     */
    private fun setPolylineClickListener() {
        googleMap?.setOnPolygonClickListener { polygon: Polygon ->
            val objectId = polygon.tag
            var clientID: String? = null
            if (objectId is String) {
                clientID = objectId
            }
            val client = clientMap[clientID]
            if (client != null) {
                val polylineDecoder: LatLng = AppUtils.getPolylineCenter(client.polyline)
                if (tapMarker != null) {
                    tapMarker?.remove()
                }
                tapMarker = AppUtils.addLabelMarker(2, polylineDecoder, client.clientName, googleMap, requireContext())
            }
        }
    }

    /**
     * Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each non-null
     * fix is kept in currentLocation, and the camera moves only if the map is ready and has not
     * moved yet.
     */
    private fun observeLastLocation() {
        lastLocationViewModel.lastLocationLive.observe(viewLifecycleOwner) { lastLocation ->
            if (lastLocation != null) {
                currentLocation = Location("").apply {
                    latitude = lastLocation.lat
                    longitude = lastLocation.lon
                }
                if (googleMap != null && !initialCameraMoved) {
                    moveCamera(currentLocation)
                }
            }
        }
    }

    /**
     * Callers pass only visits that have a client and are not marked deleted. With 4 such visits
     * the text is built from continue_with_num with "4" and the button is enabled. An empty list
     * shows "Continue" and disables it.
     */
    private fun updateContinueButton(clientsList: List<Visit>) {
        if (clientsList.isNotEmpty()) {
            binding.btnContinue.text =
                getString(R.string.continue_with_num, clientsList.size.toString())
        } else {
            binding.btnContinue.text = "Continue"
        }

        if (clientsList.isEmpty()) {
            BeatViewUtils.setButtonEnabled(binding.btnContinue, false, context)
        } else {
            BeatViewUtils.setButtonEnabled(binding.btnContinue, true, context)
        }

        // Only marks items as selected and red, never clears them; each visit searches all cluster
        // items one by one.
        clientsList.forEach { visit ->
            val clientID = visit.clientID
            clientID?.let {
                // The algorithm's items are every item currently added to the cluster manager,
                // whether drawn singly or inside a cluster.
                val item = clusterManager.algorithm.items.find { clusterItem -> clusterItem.objectId == clientID }
                item?.let { clusterItem -> clusterItem.isSelected = true }

                item?.let {
                    val clientMarker = myClusterRenderer.getMarker(item)
                    if (clientMarker != null) {
                        clientMarker.setIcon(selectedMarkerDrawable)
                        val markerId = clientMarker.id
                        // Only the marker the user last tapped gets its info window back, so
                        // recoloring does not open windows on other markers.
                        if (markerId == selectedMarker?.id) {
                            clientMarker.showInfoWindow()
                        }
                    }
                }
            }
        }
    }

    private fun setContinueClickListener(binding: AddBeatClientMapBinding) {
        binding.btnContinue.setOnClickListener { v ->
            onContinueClicked(v)
        }
    }

    /**
     * Counts visits that have a client ID and are not marked deleted; with 5 visits, one deleted
     * and one without a client, 3 are reported. Unlike back, this keeps the visits in
     * BeatViewModel.
     */
    private fun onContinueClicked(v: View) {
        val visitsList = beatViewModel.visitsFlow.value
        // keep only visits that belong to a client and are not marked deleted
        val updatedList = visitsList.filter { it.clientID != null && it.isDeleted == 0 }
        if (updatedList.isEmpty()) {
            DialogUtils.showMessage(requireContext(), "Please add one or more clients to continue")
        } else {
            AppUtils.showMessage(
                requireActivity(),
                "${updatedList.size} clients selected successfully",
                true
            )
            // Posted on the activity's fragment manager under "AddLocationVisitsResult", so a
            // listener registered there receives numAddedVisits.
            activity?.supportFragmentManager?.setFragmentResult(
                "AddLocationVisitsResult",
                bundleOf(
                    "numAddedVisits" to updatedList.size,
                )
            )
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack()
        }
    }


    /**
     * Runs three collectors as child coroutines of the view lifecycle scope. They are cancelled
     * when the view is destroyed, and repeatOnLifecycle restarts them whenever that lifecycle
     * reaches CREATED again.
     */
    private fun addObservers() {
        // collect respective flows
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // flatMapLatest switches the source whenever the filter list changes: the
                    // filtered clients while any filter is set, otherwise all clients. The
                    // previous source is cancelled on each switch.
                    clientFilterViewModel.filtersFlow
                        .flatMapLatest { filters ->
                            if (filters.size > 0) {
                                // Recompute filtered data when filters change
                                clientFilterViewModel.filteredClientsFlow
                            } else {
                                // Emit the full client set flow when no filters are applied
                                beatViewModel.clientsMapFlow
                            }
                        }
                        .collect { map ->
                            val query = beatViewModel.queryFlow.value
                            // The query is read when each map arrives. A non-empty query searches
                            // through a callback that redraws in a new coroutine, while an empty
                            // one redraws with the whole map at once.
                            if (query.isNotEmpty()) {
                                beatViewModel.searchClients(query, map.values.toList()) { filteredList ->
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        clientMap.clear()
                                        clientMap.putAll(filteredList.associateBy { it.clientID })
                                        plotClients(clientMap)
                                        updateContinueButton(beatViewModel.visitsFlow.value.filter { it.clientID != null && it.isDeleted == 0 })
                                    }
                                }
                            } else {
                                clientMap.clear()
                                clientMap.putAll(map)
                                plotClients(clientMap)
                                updateContinueButton(beatViewModel.visitsFlow.value.filter { it.clientID != null && it.isDeleted == 0 })
                            }
                        }
                }

                launch {
                    // Reacts to query changes by taking the current source once: the filtered
                    // map's current value when filters are set, or else the first map
                    // clientsMapFlow emits, waiting until it emits. A null result becomes an empty
                    // map.
                    beatViewModel.queryFlow.collect { searchQuery ->
                        val filterMap = if (clientFilterViewModel
                                .filtersFlow
                                .value
                                .isNotEmpty()
                        ) {
                            clientFilterViewModel.filteredClientsFlow.value
                        } else {
                            beatViewModel.clientsMapFlow.take(1).first()
                        }?:hashMapOf()
                        if (searchQuery.isNotEmpty()) {
                            beatViewModel.searchClients(searchQuery, filterMap.values.toList()) { filteredList ->
                                // need to refactor this, due to too many launches whenever query changes
                                viewLifecycleOwner.lifecycleScope.launch {
                                    clientMap.clear()
                                    clientMap.putAll(filteredList.associateBy { it.clientID })
                                    plotClients(clientMap)
                                    updateContinueButton(beatViewModel.visitsFlow.value.filter { it.clientID != null && it.isDeleted == 0 })
                                }
                            }
                        } else {
                            // If query is empty, process filtered data directly
                            viewLifecycleOwner.lifecycleScope.launch {
                                // clientMap is cleared and refilled before plotting, because the
                                // click listeners look up clients by ID there.
                                clientMap.clear()
                                clientMap.putAll(filterMap)
                                plotClients(clientMap)
                                updateContinueButton(beatViewModel.visitsFlow.value.filter { it.clientID != null && it.isDeleted == 0 })
                            }
                        }
                    }
                }
                launch {
                    // collectLatest drops unfinished work when a newer visit list arrives; the
                    // same filter as Continue keeps the button count in step with what Continue
                    // will report.
                    beatViewModel.visitsFlow.collectLatest { visitList ->
                        updateContinueButton(visitList.filter { it.clientID != null && it.isDeleted == 0 })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
         * Initialize the SDK before executing any other operations.
         */
        MapsInitializer.initialize(requireActivity().applicationContext)
        // A missing argument, or one that is not a Beat, leaves beat null, and the screen then
        // works on a new beat.
        beat = arguments?.getSerializable("Beat") as? Beat
        isExistingBeat = beat != null
        (requireActivity().application as ApplicationClass).appComponent.inject(this)
        myPreferences = (requireActivity().applicationContext as ApplicationClass).preferences
        // Read from preferences at creation; the key and custom field type list are read once and
        // not refreshed while the fragment lives.
        approvalEnabled = (myPreferences.getBoolean("aeob", false))
        customFieldViewTypes = AppUtils.getCustomFieldViewTypes(myPreferences, "ccf")
        // Default marker hues: 240 is blue for unpicked clients, 0 red for picked ones, 120 green
        // for sites; creating them needs the Maps SDK initialized above.
        clientDrawable = BitmapDescriptorFactory.defaultMarker(240f)
        selectedMarkerDrawable = BitmapDescriptorFactory.defaultMarker(0f)
        siteDrawable = BitmapDescriptorFactory.defaultMarker(120f)
        uberColor = ContextCompat.getColor(requireContext(), R.color.uber_color)
        uberColorLight = ContextCompat.getColor(requireContext(), R.color.uber_color_light)
    }

    /**
     * The binding must exist before setupViewModels wires the button, and the map request there
     * leads to onMapReady, which starts the collectors.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AddBeatClientMapBinding.inflate(inflater, container, false)
        setupViewModels()
        observeLastLocation()
        registerBackPressed()
        return binding.root
    }

    companion object {
        /**
         * Passing a bundle with a Serializable under "Beat" opens the screen for that existing
         * beat; null or other arguments start a new one.
         */
        fun newInstance(arguments: Bundle?): AddBeatClientMapFragment {
            val fragment = AddBeatClientMapFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The remaining lifecycle overrides call super and only log the callback name under one tag.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i("AddBeatClientMapFrag", "onDestroy: ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i("AddBeatClientMapFrag", "onDestroyView: ")
    }

    override fun onPause() {
        super.onPause()
        Log.i("AddBeatClientMapFrag", "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i("AddBeatClientMapFrag", "onResume: ")
    }

    override fun onStart() {
        super.onStart()
        Log.i("AddBeatClientMapFrag", "onStart: ")
    }

    override fun onStop() {
        super.onStop()
        Log.i("AddBeatClientMapFrag", "onStop: ")
    }
}
