/*
 * Shows a map marker's location as a step of the task bottom sheet: its address, looked up on a
 * background AsyncTask, and one action button. Each update from the activity-wide
 * LastLocationViewModel relabels the button according to whether the device lies within the
 * marker's geofence. Labelled directions, the button opens map directions from the device to the
 * marker. Labelled start task, it asks TaskMapFragment for attendance, inserts a task started at
 * the device position and replaces this step with the start-task screen. The content height is
 * sent to the grandparent TaskMapFragment as the sheet peek 200 ms after creation and after each
 * address change.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import belrara.viewmodel.TaskSearchViewModel;

import app.binding.DraggableMarkerBinding;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import task.map.TaskMapFragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LastLocation;

import app.viewmodel.LastLocationViewModel;

import app.util.SensephonePreferences;
import app.util.AppUtils;

public class TaskDraggableMarkerFragment extends Fragment {

    DraggableMarkerBinding binding;

    /**
     * Null when the "MarkerLocation" argument is absent; the address lookup then shows its
     * placeholder text.
     */
    private Location markerLocation;
    Location currentLocation;
    int employeeId;

    private AddressLookupTask addressTask;
    private SensephonePreferences prefs;
    /**
     * Latest value from TaskSearchViewModel.getTaskCount, or -1 until the first emission.
     */
    int selectedValue = -1;

    TaskSearchViewModel markerViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            markerLocation = getArguments().getParcelable("MarkerLocation");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DraggableMarkerBinding.inflate(inflater, container, false);
        ApplicationClass app = (ApplicationClass) requireContext().getApplicationContext();
        prefs = app.getPreferences();
        // Read from the "cemp" preference; 0 when it is unset.
        employeeId = prefs.getInt("cemp", 0);

        LastLocationViewModel locationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);
        locationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::onLocationChanged);

        markerViewModel = new ViewModelProvider(requireActivity()).get(TaskSearchViewModel.class);
        // Observed with the fragment itself, not its view, as lifecycle owner, so this observer
        // stays registered across view recreation until the fragment is destroyed.
        markerViewModel.getTaskCount().observe(this, this::onSelectionChanged);

        addressTask = new AddressLookupTask();
        // doInBackground runs off the main thread, and onPostExecute writes the address on the
        // main thread.
        addressTask.execute(markerLocation);

        binding.takeActionButton.setOnClickListener(this::onDirectionsClicked);
        binding.crossImage.setOnClickListener(this::onCrossClicked);
        // An empty listener still makes the container clickable, so taps on it are consumed
        // instead of reaching views beneath.
        binding.containerRoot.setOnClickListener(TaskDraggableMarkerFragment::onNoOpClick);

        binding.addressText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts its own delayed peek update, so the sheet peek follows the
                // address text's new height once it has been laid out.
                new Handler().postDelayed(() -> refreshPeek(), 200L);
            }

            private void refreshPeek() {
                updateBottomSheetPeek();
            }
        });

        new Handler().postDelayed(() -> updateBottomSheetPeek(), 200L);
        return binding.getRootView();
    }

    private void onLocationChanged(LastLocation loc) {
        Location location = new Location("");
        location.setLatitude(loc.lat);
        location.setLongitude(loc.lon);
        currentLocation = location;
        updateButtonLabel(currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    private void onSelectionChanged(Integer count) {
        selectedValue = count;
    }

    private void onDirectionsClicked(View v) {
        // Chooses by the button's current text. Anything other than start task, including the text
        // shown before the first location arrives, opens directions.
        if (!getString(R.string.start_task).contentEquals(binding.takeActionButton.getText())) {
            openDirections();
            return;
        }
        // Inside the geofence the button reads start task: a task is started where the user
        // stands, as from the sheet's first step, and the started task's step takes this one's place.
        TaskMapFragment taskMap = (TaskMapFragment) requireParentFragment().requireParentFragment();
        taskMap.requireAttendance(getString(R.string.start_a_task), allowed -> {
            // The callback can arrive after the fragment is detached; isAdded guards
            // requireContext and requireActivity, which would throw then.
            if (allowed && isAdded()) {
                taskMap.getBaseTaskViewModel().insertTask(AppUtils.startTaskHere(null, prefs.getUserId(), currentLocation));
                AppUtils.onTaskStarted(requireContext());
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigate(R.id.newStartTaskFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.taskDraggableMarkerFragment, true).build());
            }
        });
    }

    private void onCrossClicked(View v) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet)
                .popBackStack(R.id.taskDraggableMarkerFragment, true);
    }

    private static void onNoOpClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the result is not
        // written into a binding that is about to become null.
        if (addressTask != null && !addressTask.isCancelled()) {
            addressTask.cancel(true);
        }
        binding = null;
    }

    private void updateBottomSheetPeek() {
        // Delayed posts can outlive the view, and binding is null after onDestroyView, so such
        // late calls do nothing.
        if (binding != null) {
            int height = binding.heightCalculationView.getHeight();
            TaskMapFragment parentFragment = (TaskMapFragment) requireParentFragment().requireParentFragment();
            parentFragment.setSheetPeek(height);
        }
    }

    class AddressLookupTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... locations) {

            // With no marker location there is nothing to look up, so placeholder text is returned
            // instead.
            if (locations[0] == null) {
                return "Fetching address..(needs internet)";
            }

            return AppUtils.getAddressFromLatLng(locations[0].getLatitude(),
                    locations[0].getLongitude(), getActivity());
        }

        @Override
        protected void onPostExecute(String s) {
            binding.addressText.setText(s);
        }

    }

    private void openDirections() {
        AppUtils.openMapDirections(currentLocation, markerLocation, getActivity());
    }

    private void updateButtonLabel(double lat, double lon) {
        LatLng destination = new LatLng(markerLocation.getLatitude(), markerLocation.getLongitude());
        // Example: a fix inside the geofence around the marker labels the button start task, and
        // onDirectionsClicked then starts a task; a fix outside it labels the button directions.
        boolean withinRange = AppUtils.isWithinGeofence(lat, lon, destination.latitude, destination.longitude, prefs, null);
        if (!withinRange) {
            binding.takeActionButton.setText(R.string.directions);
        } else {
            binding.takeActionButton.setText(R.string.start_task);
        }
    }
}
