/*
 * Lets the user pick one map point that is kept in the activity-scoped BeatViewModel, which the
 * beat screen shares. onCreateView binds the view model and asks the map fragment for its
 * GoogleMap. onMapReady stores the map and registers the long-press listener. Each long press then
 * replaces both the stored point and the single marker. Continue needs a point: it adds the visit,
 * clears the point, posts the result and navigates up.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.binding.AddLocationMapBinding
import belrara.viewmodel.BeatViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import common.DialogUtils
import fenbevia.co.`in`.sensephone.R

/**
 * The beat screen's "add locations" map: a long press picks the map point (BeatViewModel's map
 * location), and Continue adds it to the beat as a location visit and tells the beat screen how
 * many visits came ("AddLocationVisitsResult"), as the client pickers do. Leaving by back clears
 * the point (the dashboard's back handler).
 */
class AddLocationMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMapLongClickListener {

    private lateinit var binding: AddLocationMapBinding
    private lateinit var beatViewModel: BeatViewModel
    /**
     * Null until onMapReady runs, which is also where the long-press listener is registered.
     */
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddLocationMapBinding.inflate(inflater, container, false)
        beatViewModel = ViewModelProvider(requireActivity()).get(BeatViewModel::class.java)
        binding.titleText.setText(R.string.select_location)
        (childFragmentManager.findFragmentById(R.id.add_location_map) as SupportMapFragment?)?.getMapAsync(this)
        // Continue reads the point from the view model, not from the map, so a point set before
        // the map loads still counts.
        binding.continueButton.setOnClickListener {
            val point = beatViewModel.mapLocation.value
            if (point == null) {
                DialogUtils.showToast(requireContext(), "Please pick a location on the map to continue")
                return@setOnClickListener
            }
            beatViewModel.addLocationVisit(point)
            // The point is cleared once it is added, so the next time this screen opens it starts
            // empty and needs a new long press.
            beatViewModel.clearMapLocation()
            // Posted on the activity's fragment manager, so the beat screen's listener for
            // "AddLocationVisitsResult" must be registered there. The count is always 1 because
            // each Continue adds a single point.
            activity?.supportFragmentManager?.setFragmentResult("AddLocationVisitsResult", bundleOf("numAddedVisits" to 1))
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp()
        }
        return binding.rootView
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnMapLongClickListener(this)
    }

    override fun onMapLongClick(point: LatLng) {
        beatViewModel.setMapLocation(point)
        // Clearing first leaves at most one marker, so the marker shown matches the point stored
        // just above.
        map?.clear()
        map?.addMarker(MarkerOptions().position(point))
    }
}
