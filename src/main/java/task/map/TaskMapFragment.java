/*
 * Hosts the task map and its bottom sheet. onCreateView installs a new BottomSheetBehavior on the
 * sheet's nav host, and onViewCreated ties it both ways to the activity-scoped DateRangeViewModel:
 * states posted there move the sheet, and settled drags are posted back. The sheet's steps reach
 * this fragment through findTaskFragment. They call its public methods to run attendance checks,
 * start task activities, navigate inside the sheet, and draw, move or clear things on the screen's
 * map. Map work goes through the first SupportMapFragment found on the screen, and drawn overlays
 * are tracked in one list so they can be removed together.
 */
package task.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.function.Consumer;

import app.binding.TaskFragmentBinding;
import app.viewmodel.DateRangeViewModel;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.TaskBaseFragment;

/**
 * The task map with its bottom sheet: the sheet's nav host (task_bottom_sheet_navigation) shows a
 * task's steps, which reach this fragment as their parent's parent for the attendance checks, the
 * task screens and the sheet's height. The sheet's state (expanded 3, collapsed 4, half 6) is
 * shared with the sheet's screens through the activity's DateRangeViewModel.
 */
public class TaskMapFragment extends TaskBaseFragment {
    private TaskFragmentBinding binding;
    /**
     * Made in code rather than read from the layout; every sheet method uses this one instance.
     */
    private BottomSheetBehavior<View> sheetBehavior;
    /**
     * Set in onViewCreated; its getStartDateLive stream and setStartDateIndex carry the sheet
     * state both ways.
     */
    private DateRangeViewModel sheetModel;

    /** The TaskMapFragment among the fragment's parents, or null when it is not inside one. */
    @Nullable
    public static TaskMapFragment findTaskFragment(Fragment fragment) {
        // Starts at the direct parent, so a TaskMapFragment passed in is never returned as itself;
        // a step inside the sheet's nav host finds this fragment two levels up.
        Fragment parent = fragment.getParentFragment();
        while (parent != null && !(parent instanceof TaskMapFragment)) {
            parent = parent.getParentFragment();
        }
        return (TaskMapFragment) parent;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TaskFragmentBinding.inflate(inflater, container, false);
        // The behavior goes into the nav host's CoordinatorLayout params before the root is
        // returned, so it is in place at the first layout.
        sheetBehavior = new BottomSheetBehavior<>();
        ((CoordinatorLayout.LayoutParams) binding.navHostFragmentTaskBottomSheet.getLayoutParams()).setBehavior(sheetBehavior);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Owned by the activity, so the sheet's steps get this same instance and it outlives this
        // view.
        sheetModel = new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and a new view
        // registers afresh.
        sheetModel.getStartDateLive().observe(getViewLifecycleOwner(), state -> {
            // A null is ignored, and a state equal to the current one is skipped, so a value that
            // merely repeats the sheet's state causes no call. For example, a 4 arriving after the
            // sheet settled collapsed does nothing.
            if (state != null && state != sheetBehavior.getState()) {
                sheetBehavior.setState(state);
            }
        });
        // The sheet's own settled states (a user's drag) go to the same model, so its steps follow them.
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging (1) and settling (2) are passing states that
                // BottomSheetBehavior.setState rejects, so only settled states are posted where
                // the observer would apply them.
                if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                    sheetModel.setStartDateIndex(newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // A task handed on with its link's arguments ("start-task") opens on the sheet's task
        // screen, which starts it and answers the app that sent the link.
        Bundle args = getArguments();
        // The whole argument bundle is forwarded, so the task screen gets the same keys the link
        // brought; without the key, this fragment navigates nowhere.
        if (args != null && args.containsKey(CompletedOrAdminAssignedCustomTaskFragment.adminAssignedTaskKey)) {
            // The nav host sits in this fragment's layout, so it is found through the child
            // fragment manager.
            androidx.navigation.fragment.NavHostFragment.findNavController(getChildFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_task_bottom_sheet)).navigate(R.id.completedOrAdminAssignedCustomTaskFragment, args);
        }
    }

    /** Runs {@code callback} with whether attendance is marked (and verified) and no task is active. */
    public void requireAttendance(String toCompleteMessage, Consumer<Boolean> callback) {
        // The answer goes to the callback rather than a return value, so the check may finish
        // later.
        checkAttendanceThenCallback(toCompleteMessage, callback);
    }

    /** Whether attendance is marked and no other task is active; otherwise the user is told why. */
    public boolean checkAttendanceAndTravel(String toCompleteMessage) {
        // Answers at once with the base check's result, unlike requireAttendance, passing null as
        // the third argument.
        return checkPrerequisites(toCompleteMessage, getResultLauncher(), null);
    }

    /** Puts the task at a fresh location and opens it with {@code bundle}. */
    public void fetchLocationForTask(Task task, Bundle bundle) {
        // This and the other activity starts pass this fragment's result launcher, so results come
        // back here rather than to the calling step.
        overrideTaskLocation(task, bundle, getResultLauncher());
    }

    public void openCustomTaskActivity(Bundle args, String completedTaskId) {
        // completedTaskId may be null; navigateToStartTask passes null.
        startCustomTaskActivity(args, completedTaskId, getResultLauncher());
    }

    public void openFutureTaskActivity(Bundle args) {
        startFutureTaskActivity(args, getResultLauncher());
    }

    /** A rescheduled task leaves the sheet's task screen. */
    public void onTaskRescheduled(Task task) {
        // navigateUp pops one step of the sheet's back stack.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
    }

    public void dismissWaitDialog() {
        dismissDialog();
    }

    public float dpToPx(int dp) {
        // density is pixels per dp: 48 dp on a screen of density 3.0 gives 144.0.
        return dp * getResources().getDisplayMetrics().density;
    }

    /** The sheet's collapsed height, in pixels. */
    public void setSheetPeek(int peekHeight) {
        // Takes pixels; a height in dp goes through dpToPx first, e.g. setSheetPeek((int)
        // dpToPx(120)).
        sheetBehavior.setPeekHeight(peekHeight);
    }

    /** Opens the task's screen in the sheet, by its id, as the sheet's task screen loads one. */
    public void openTask(Task task) {
        Bundle bundle = new Bundle();
        // The key has to match what the target screen reads for the task id.
        bundle.putString("arg_task_id", task.taskID);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet)
                .navigate(R.id.newCompletedOrAdminAssignedTaskFragment, bundle);
    }

    /** Moves the screen's map to where the form was filled. */
    public void animateToBounds(forms.CompletedForm completedForm) {
        animateMapTo(new com.google.android.gms.maps.model.LatLng(completedForm.latitude, completedForm.longitude));
    }

    /** Centres the screen's map on where the photo was taken. */
    public void animateToPhoto(fenbevia.co.in.sensephone.model.Photo photo) {
        animateMapTo(new com.google.android.gms.maps.model.LatLng(photo.latitude, photo.longitude));
    }

    /** The map is the screen's SupportMapFragment (held by the map page); without one nothing moves. */
    private void animateMapTo(com.google.android.gms.maps.model.LatLng latLng) {
        // Searched from the activity's fragment manager, so a map anywhere on the screen is found,
        // not only one inside this fragment.
        com.google.android.gms.maps.SupportMapFragment mapFragment = findMapFragment(requireActivity().getSupportFragmentManager());
        if (mapFragment != null) {
            // The move runs once the map is ready, possibly after this call returns; every move
            // here uses zoom 16.
            mapFragment.getMapAsync(map -> map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f)));
        }
    }

    @Nullable
    private static com.google.android.gms.maps.SupportMapFragment findMapFragment(androidx.fragment.app.FragmentManager fragmentManager) {
        // Depth-first: a fragment, then its children, then the next sibling. The first map met
        // wins, so one nested in the first fragment beats one at the top level of the second.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof com.google.android.gms.maps.SupportMapFragment) {
                return (com.google.android.gms.maps.SupportMapFragment) fragment;
            }
            com.google.android.gms.maps.SupportMapFragment child = findMapFragment(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Opens the end-travel step in the sheet with the travelling task ("currentActiveTask"). */
    public void openEndTravel(Bundle bundle) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet)
                .navigate(R.id.newEndTravelFragment, bundle);
    }

    /** The route step's traffic switch: shows or hides the traffic layer on the screen's map. */
    public void setInvalidRoutesEnabled(boolean enabled) {
        com.google.android.gms.maps.SupportMapFragment mapFragment = findMapFragment(requireActivity().getSupportFragmentManager());
        if (mapFragment != null) {
            // Applied once the map is ready; with no map on screen, the switch has no effect.
            mapFragment.getMapAsync(map -> map.setTrafficEnabled(enabled));
        }
    }

    /** The custom task list in the sheet, for a travel that ends at a site of a custom entity ("navigated_from_end_travel"). */
    public void openCustomTaskList(Bundle bundle) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet)
                .navigate(R.id.customTaskListFragment, bundle);
    }

    /** Starts the task reached at the end of a travel; tasks are carried out in CustomTaskActivity. */
    public void navigateToStartTask(Bundle bundle) {
        startCustomTaskActivity(bundle, null, getResultLauncher());
    }

    /** Shows the travel's route with its destination and centres the map on where the travel ends. */
    public void showTravelRoute(fenbevia.co.in.sensephone.model.TTT travel, boolean toPoint, float radius, @Nullable String polygon) {
        // The route is drawn first and the camera then moves to the destination at zoom 16; each
        // waits for the map on its own.
        drawRoute(travel, toPoint, radius, polygon);
        animateMapTo(new com.google.android.gms.maps.model.LatLng(travel.destLat, travel.destLon));
    }

    /**
     * Draws the travel's route (its encoded polyline) and its destination: a circle of the radius
     * around the destination point, or the site's polygon (encoded) when the site is an area.
     */
    public void drawRoute(fenbevia.co.in.sensephone.model.TTT travel, boolean toPoint, float radius, @Nullable String polygon) {
        com.google.android.gms.maps.SupportMapFragment mapFragment = findMapFragment(requireActivity().getSupportFragmentManager());
        if (mapFragment == null) {
            return;
        }
        mapFragment.getMapAsync(map -> {
            // Earlier overlays are removed first, so the map shows one route at a time.
            clearRoute();
            // Without a polyline, only the destination is drawn; PolyUtil decodes the encoded
            // polyline format into points.
            if (travel.polyline != null) {
                routeOverlays.add(map.addPolyline(new com.google.android.gms.maps.model.PolylineOptions()
                        .addAll(com.google.maps.android.PolyUtil.decode(travel.polyline))));
            }
            // toPoint wins over the polygon, and with neither only the line is drawn. The circle's
            // radius is in metres, so 100 draws a 100 m circle.
            if (toPoint) {
                routeOverlays.add(map.addCircle(new com.google.android.gms.maps.model.CircleOptions()
                        .center(new com.google.android.gms.maps.model.LatLng(travel.destLat, travel.destLon)).radius(radius)));
            } else if (polygon != null) {
                routeOverlays.add(map.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                        .addAll(com.google.maps.android.PolyUtil.decode(polygon))));
            }
        });
    }

    /** Clears the drawn route so a new route can be searched for the task. */
    public void prepareRouteSearch() {
        clearRoute();
    }

    /** Centres the map on the task's point. */
    public void focusTaskMarker(Task task) {
        animateMapTo(new com.google.android.gms.maps.model.LatLng(task.latitude, task.longitude));
    }

    /**
     * Holds every overlay drawRoute adds, of mixed types, so clearRoute can remove them.
     */
    private final java.util.List<Object> routeOverlays = new java.util.ArrayList<>();

    private void clearRoute() {
        // Each overlay is removed from the map by its own type, then the list is emptied so
        // nothing is removed twice.
        for (Object overlay : routeOverlays) {
            if (overlay instanceof com.google.android.gms.maps.model.Polyline) {
                ((com.google.android.gms.maps.model.Polyline) overlay).remove();
            } else if (overlay instanceof com.google.android.gms.maps.model.Circle) {
                ((com.google.android.gms.maps.model.Circle) overlay).remove();
            } else if (overlay instanceof com.google.android.gms.maps.model.Polygon) {
                ((com.google.android.gms.maps.model.Polygon) overlay).remove();
            }
        }
        routeOverlays.clear();
    }

    /** The sheet back at its first step's size: collapsed, as the shared sheet state says. */
    public void resetBottomSheet() {
        // The behavior is set directly and the same state is posted to the model, so the sheet's
        // steps see it too and the observer finds nothing to change.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetModel.setStartDateIndex(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** A finished task leaves the map: its route goes and no task is active any more. */
    public void onTaskFinished(Task task) {
        clearRoute();
        // Clearing the base view model's current task is what leaves no task active.
        getBaseTaskViewModel().setCurrentTask(null);
    }

    /** A task planned from the sheet: the map centres on its place and the user is told its date. */
    public void showTaskScheduledForTask(Task task) {
        focusTaskMarker(task);
        // The date is shown as stored in task.date, after the scheduled string and a space.
        android.widget.Toast.makeText(requireContext(), getString(R.string.scheduled) + " " + task.date, android.widget.Toast.LENGTH_SHORT).show();
    }
}
