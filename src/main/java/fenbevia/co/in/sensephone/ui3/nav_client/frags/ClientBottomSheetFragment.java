/*
 * Shows the clients list in a bottom sheet nested two levels inside a ClientMapFragment, and keeps
 * the list, the search box and the sheet state in step with shared view models. Client lists from
 * ClientViewModel go to ClientAdapter at once, then again once a background task has filled in
 * each client's custom fields. Results for a list that has since been replaced are dropped. Typed
 * searches are debounced before they filter the adapter, and the radio group switches between all,
 * clients and sites. The sheet state posted through postCount is observed back into loadState,
 * which decides whether the search view and spinner show. A long press on the add button sends
 * some users to a hint dialog and others through location, mock-location and work-area checks
 * before opening the create-client screen.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import common.DialogUtils;

import belrara.viewmodel.ClientViewModel;

import app.binding.ClientBottomSheetBinding;

import app.sync.AppEventRepository;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import forms.CompletedForm;

import listeners.ClientClickListener;

import app.clientmap.ClientMapFragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;

import app.viewmodel.LastLocationViewModel;

import app.form.UserSession;

import app.clienttask.ClientCentricTaskAdapter;

import app.expense.ClientAdapter;
import app.expense.ClientFactory;
import app.expense.CustomFieldsAdapter;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.LocationProvider;
import app.util.SensephonePreferences;

public class ClientBottomSheetFragment extends Fragment {
  public enum TargetType{ Client, Site}
  /**
   * Maps an employee ID to a target type: -2 gives Site, and any other value, such as 0 or 15,
   * gives Client.
   */
  public static TargetType toTargetType(int empId)
  {
    if (empId == -2) return TargetType.Site; else return TargetType.Client;
  }
  Boolean tasksForDate;
  ClientViewModel listViewModel;
  LastLocationViewModel locationViewModel;
  /**
   * Last non-null sheet state seen from listViewModel.getCount(); updateProgressVisibility reads
   * it.
   */
  private Integer loadState;
  ClientAdapter clientAdapter;
  ClientBottomSheetBinding binding;
  String deviceId;
  /**
   * Custom field adapters kept per clientID, so rebinding a row reuses the adapter built for that
   * client.
   */
  HashMap<String, CustomFieldsAdapter> clientFormCache;
  /**
   * Client custom field definitions keyed by fieldID; if two share an ID, the later one replaces
   * the earlier.
   */
  HashMap<String, CustomFieldViewType> customFieldsById;
  List<CustomFieldViewType> clientCustomFields;
  /**
   * The list most recently delivered by the view model; refreshClientList compares against it by
   * reference to drop stale results.
   */
  private List<Client> shownClients;
  private Location lastLocation;
  FormRepository formRepository;
  OrderRepository orderRepository;
  AppEventRepository eventLogger;
  UserSession userSession;
  SensephonePreferences appSession;
  /**
   * True when the custom field named "Address" has its mask flag set to 1; passed to the adapter.
   */
  private boolean addressMasked;
  /**
   * Set once the role-2 half-expanded state has been posted, so it is not posted again on later
   * resumes.
   */
  private boolean peekApplied;
  Handler searchHandler;
  Runnable pendingSearch;

  LocationProvider locationProvider;

  int userRole;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ApplicationClass) requireActivity()
      .getApplication())
      .getAppComponent().injectClientBottomSheet(this);
    // Must be set before the custom field lookup below, which reads its field definitions from
    // these preferences.
    appSession = ((ApplicationClass) requireActivity()
      .getApplicationContext()).getPreferences();
    if (getArguments() != null) {
      tasksForDate = getArguments().getBoolean("TasksForDate", false);
    }
    deviceId = AppUtils.getCurrencyPrefix(getContext());
    clientFormCache = new HashMap<>();
    customFieldsById = new HashMap<>();
    // The loop keeps the mask flag of the last field named "Address", and fills the fieldID lookup
    // the adapter and the custom field inflation both use.
    clientCustomFields = AppUtils.getCustomFieldViewTypes(appSession, "ccf");
    addressMasked = false;
    if (clientCustomFields != null) {
      for (CustomFieldViewType customFieldViewType : clientCustomFields) {
        if (Objects.equals(customFieldViewType.fieldName, "Address")) {
          addressMasked = (customFieldViewType.getMaskField() == 1);
        }
        customFieldsById.put(customFieldViewType.fieldID, customFieldViewType);
      }
    }
  }
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    binding = ClientBottomSheetBinding.inflate(inflater);
    listViewModel = new ViewModelProvider(requireActivity())
      .get(ClientViewModel.class);
    locationViewModel = new ViewModelProvider(requireActivity())
      .get(LastLocationViewModel.class);
    // Role value read from preferences; role 2 changes the add-button rules, the add-client long
    // press and the initial sheet state.
    userRole = appSession.getInt("cemp", 0);
    AdapterCallbacks adapterCallbacks = new AdapterCallbacks();
    // LiveData delivers only once the view lifecycle has started, so clientAdapter is already
    // assigned when onLastLocationReceived first runs.
    locationViewModel.getLastLocationLive()
      .observe(getViewLifecycleOwner(),
        this::onLastLocationReceived);
    ClientClickListener clientClickListener = this::openClientDetails;

    CustomFieldsProvider customFieldsProvider = new CustomFieldsProvider();

    // A location kept from an earlier view of this fragment seeds the adapter's distance origin;
    // otherwise it starts at 0.0, 0.0 until onLastLocationReceived updates it.
    if (lastLocation != null) {
      clientAdapter = new ClientAdapter(requireActivity(),
        lastLocation.getLatitude(), lastLocation.getLongitude(),
        adapterCallbacks,
        clientClickListener,
        appSession, listViewModel, customFieldsById,
        new LoadStateListener(),
        customFieldsProvider, addressMasked);
    } else {
      clientAdapter = new ClientAdapter(
        getActivity(), 0.0d, 0.0d,
        adapterCallbacks,
        clientClickListener,
        appSession, listViewModel, customFieldsById,
        new LoadStateListener(),
        customFieldsProvider, addressMasked);
    }
    setupClientList();

    searchHandler = new Handler(Looper.getMainLooper());

    locationProvider = new LocationProvider(requireContext());
    getLifecycle().addObserver(locationProvider);
    // The add button is hidden and hiddenView shown when client changes are not allowed, or for
    // role 2 when the company ID is above 14536.
    if(!AppUtils.isClientModificationAllowed(appSession) ||
      (userRole == 2 && userSession.getCompanyId() > 14536)){
      binding.addClientButton.setVisibility(View.GONE);
      binding.hiddenView.setVisibility(View.VISIBLE);
    }
      // A plain tap only shows a hint; the long press is what starts adding a client.
      binding.addClientButton.setOnClickListener(this::showPressAndHoldHint);
      binding.addClientButton.setOnLongClickListener(this::onAddClientLongClick);

    // The view model and the local loadState both start collapsed, which keeps the search view
    // hidden until the sheet is expanded.
    listViewModel.postCount(BottomSheetBehavior.STATE_COLLAPSED);
    loadState = BottomSheetBehavior.STATE_COLLAPSED;
    listViewModel.getCount()
      .observe(getViewLifecycleOwner(), this::onLoadStateChanged);

    binding.searchViewClient.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        // Each text change cancels any queued filter, so only the last query within the delay window
        // runs.
        if(pendingSearch != null && searchHandler != null) {
          searchHandler.removeCallbacks(pendingSearch);
        }
        // Trimmed length picks the search state: empty gives Idle, one character gives Reset, and
        // two or more give Searching and may show the spinner. For example, "a " trims to "a",
        // which posts Reset.
        String trimmed = query.trim();
        if(trimmed.isEmpty()) {
            listViewModel.postSearchState(ClientViewModel.SearchState.Idle);
        } else if(trimmed.length() >= 2) {
            listViewModel.postSearchState(ClientViewModel.SearchState.Searching);
            updateProgressVisibility();
        } else {
            listViewModel.postSearchState(ClientViewModel.SearchState.Reset);
        }
        // Debounce filtering until typing pauses
        pendingSearch = () -> filterClients(trimmed);
        // With a 1500 ms delay, changes at t=0 and t=1000 filter once, at t=2500.
        searchHandler.postDelayed(pendingSearch, 1500);
        return true;
      }

      // A submit is consumed without filtering; the text changes drive it.
      @Override
      public boolean onQueryTextSubmit(String newText) {
        return true;
      }

      // Filters only when the query has two or more characters; an empty or one-character query
      // restores the filtered list. For example, "ab" filters, while "a" restores.
      private void filterClients(String query) {
        if (!query.isEmpty()) {
          if (query.length() >= 2) {
            clientAdapter.filterDisplayed(query);
          } else {
            clientAdapter.restoreFilteredList();
          }
        } else {
          clientAdapter.restoreFilteredList();
        }
      }
    });
    binding.container.setOnClickListener(
      ClientBottomSheetFragment::onSearchClick);
    listViewModel.getSearchCount()
      .observe(getViewLifecycleOwner(),
        this::checkFilter);
    binding.radioGroup.setOnCheckedChangeListener(
      this::onFilterChanged);
    return binding.getRoot();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    binding = null;
  }
  @Override
  public void onResume() {
    super.onResume();
    ((ClientMapFragment)requireParentFragment().requireParentFragment()).clearHighlight();
    ((ClientMapFragment)requireParentFragment().requireParentFragment()).setMapVisibility(View.VISIBLE);
    ((ClientMapFragment)requireParentFragment().requireParentFragment()).refreshFilter();
    // Waits 200 ms before measuring, so the sheet's header views have been laid out and report
    // their real heights.
    new Handler().postDelayed(this::updateSheetPeek, 200);
  }
  @Override
  public void onStop() {
    super.onStop();
    // Cancels a queued search so it cannot filter the adapter after the fragment has stopped.
    if(searchHandler != null && pendingSearch != null)
      searchHandler.removeCallbacks(pendingSearch);
  }
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    listViewModel.getClients().observe(
      getViewLifecycleOwner(),
      this::onClientsLoaded);
  }
  private void onClientsLoaded(List<Client> clients) {
    // Recorded before the async inflation starts, so a later result can be checked against the
    // list that is now on screen.
    shownClients = clients;
    if (clients != null && clients.size() > 0) {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyList.setVisibility(View.GONE);
      String filter = currentFilterName();
      // Shows the list at once with the current filter. The second setClients call, with true,
      // comes after custom fields are inflated.
      clientAdapter.setClients(clients, false, filter);
      if (clientCustomFields != null) {
        // Inflate custom properties for all customers
        inflateCustomFields(clients);
      }
    } else {
      binding.recyclerView.setVisibility(View.GONE);
      binding.emptyList.setVisibility(View.VISIBLE);
    }
  }
  private void inflateCustomFields(List<Client> clients) {
    listViewModel.loadClients(clients, clientCustomFields, customFieldsById)
      .addOnCompleteListener(this::onCustomFieldsInflated);
  }
  private void onLastLocationReceived(LastLocation loc) {
    if(loc != null) {
      // Wraps the stored coordinates in a Location with an empty provider name; a null value
      // leaves the previous location in place.
      Location lastLoc = new Location("");
      lastLoc.setLatitude(loc.lat);
      lastLoc.setLongitude(loc.lon);
      lastLocation = lastLoc;
      clientAdapter.updateLocation(lastLoc);
    }
  }
  private void onCustomFieldsInflated(Task<List<Client>> task) {
    // The task may finish after the fragment has left its activity; such results are ignored.
    if (!isAdded() || getActivity() == null) {
      return;
    }
    List<Client> sortedClients = task.isSuccessful() ? task.getResult() : null;
    if (task.isSuccessful() && sortedClients != null) {
      // The adapter update is posted to the main looper, so it runs on the UI thread even if the
      // task listener did not.
      android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
      handler.post(() -> {
        refreshClientList(sortedClients);
      });
    } else if (task.getException() != null) {
      DialogUtils.showMessage(
        getContext(), "Error inflating custom fields for clients: " +
          task.getException().getMessage());
    } else {
      DialogUtils.showMessage(
        getContext(), "Error inflating custom fields for clients: unknown");
    }
  }
  private void refreshClientList(List<Client> sortedClients) {
    // A result for a list that has since been replaced is dropped; the newer list's own follows.
    if (sortedClients != shownClients) return;
    String filterName = currentFilterName();
    clientAdapter.setClients(sortedClients, true, filterName);
  }
  /**
   * Maps the radio ID stored in listViewModel.searchCount to the adapter's filter name; null or
   * any other ID, including rb_all, gives "All".
   */
  private String currentFilterName() {
    Integer current = listViewModel.searchCount;
    if (current == null) {
      return "All";
    }
    if(current == R.id.rb_clients) {
        return "Clients";
    }
    if(current == R.id.rb_sites) {
        return "Sites";
    }
    return "All";
  }
  private static void onSearchClick(View v) {
  }
  private void checkFilter(Integer selectedId) {
    // RadioGroup.check first reports the choice it unchecks, whose late filter result emptied the list
    ((android.widget.RadioButton) binding.radioGroup.findViewById(selectedId)).setChecked(true);
  }
  /**
   * Clears the query without submitting it, stores the chosen ID in the view model so
   * currentFilterName and checkFilter can read it back, then filters the adapter. IDs outside the
   * three buttons only reach the first steps.
   */
  private void onFilterChanged(RadioGroup radioGroup, int selectedId) {
    updateProgressVisibility();
    binding.searchViewClient.setQuery("", false);
    binding.searchViewClient.clearFocus();
    listViewModel.setCurrentCount(selectedId);
    switch (selectedId) {
      case R.id.rb_all:
        clientAdapter.resetList();
        break;
      case R.id.rb_clients:
        clientAdapter.filterAll("Clients");
        break;
      case R.id.rb_sites:
        clientAdapter.filterAll("Sites");
        break;
    }
  }
  /**
   * Returns true so the long press is consumed. Role 2 is told to start an "Add Client" task
   * instead; every other role goes on to fetch the current location.
   */
  private boolean onAddClientLongClick(View view) {
    if(userRole == 2) {
      new MaterialAlertDialogBuilder(getContext(), R.style.MyMaterialAlertDialog)
        .setTitle("Please note")
        .setMessage("To add a client, start a task of type \"Add Client\"")
        .setPositiveButton("See Video", this::openTutorialVideo)
        .setNegativeButton(getString(R.string.OK),
          ClientBottomSheetFragment::dismissDialog)
        .create()
        .show();
    } else {
      fetchLocation();
    }
    return true;
  }
  private void openTutorialVideo(DialogInterface dialogInterface, int which) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setPackage("com.google.android.youtube");
    intent.setData(DateFormats.TUTORIAL_VIDEO_URI);
    startActivity(intent);
  }
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  /**
   * Dialog callback used when a mock location is detected; it closes the whole activity.
   */
  private void finishActivity(DialogInterface dialog, int which) {
    requireActivity().finish();
  }
  private void fetchLocation() {
    locationProvider.getCurrentLocation().addOnCompleteListener(this::onLocationFetched);
  }
  /**
   * A failed task or a null location shows the exception message if there is one, or a generic
   * error otherwise. A mock-provider location logs an app event and ends in a dialog that finishes
   * the activity. Only a real location goes on to the work-area check.
   */
  private void onLocationFetched(Task<Location> task) {
    if (!task.isSuccessful() || task.getResult() == null) {
      if (task.getException() != null && task.getException().getMessage() != null) {
        AppUtils.showMessageDialog(
          requireActivity(),
          task.getException().getMessage(), false);
      } else {
        AppUtils.showMessageDialog(
          requireActivity(),
          getString(R.string.error), false);
      }
      return;
    }
    Location location = task.getResult();
    if (location.isFromMockProvider()) {
      AppUtils.logAppEvent(
        25, 1,
        System.currentTimeMillis(), eventLogger);
      DialogUtils.showAlertDialog(requireActivity(),
        getString(R.string.gps_spoofer_detected),
        null, this::finishActivity);
      return;
    }
    checkWorkArea(location);
  }
  /**
   * When saved forms exist, the location must lie inside one of the stored polylines before the
   * create screen opens; otherwise the create screen opens directly.
   */
  private void checkWorkArea(Location location) {
    if (AppUtils.hasSavedForms(appSession)) {
      if (AppUtils.isInAnyPolyline(location, appSession)) {
        openCreateClient(location);
      } else {
        AppUtils.showMessage(requireActivity(),
          R.string.you_are_outside_your_work_area, false);
      }
    } else {
      openCreateClient(location);
    }
  }
  /**
   * Opens the create-client screen on the main nav host with the fetched coordinates as "lat" and
   * "lon".
   */
  private void openCreateClient(Location location) {
    Bundle bundle = new Bundle();
    bundle.putDouble("lat", location.getLatitude());
    bundle.putDouble("lon", location.getLongitude());
    Navigation.findNavController(requireActivity(),
        R.id.nav_host_fragment_content_main).
      navigate(R.id.createClientFragment, bundle);
  }
  private void setupClientList() {
    binding.recyclerView.setNestedScrollingEnabled(true);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(
      getActivity(), RecyclerView.VERTICAL, false);
    binding.recyclerView
      .setLayoutManager(mLayoutManager);
    binding.recyclerView.setAdapter(clientAdapter);
  }
  /**
   * Clears the search, opens the details screen inside the bottom sheet's own nav host, then asks
   * the map to focus the client. lastLocation may be null if no location has arrived yet.
   */
  private void openClientDetails(Client client) {
    binding.searchViewClient.setQuery("", false);
    Bundle bundle = new Bundle();
    bundle.putSerializable("Client", client);
    bundle.putParcelable("lastLocation", lastLocation);
    Navigation
      .findNavController(requireActivity(),
        R.id.nav_host_fragment_client_bottom_sheet)
      .navigate(R.id.newClientDetailsFragment, bundle);
    ((ClientMapFragment) requireParentFragment().requireParentFragment())
      .focusClient(client);
  }
  /**
   * Peek height is the sum of four header view heights; with heights 20, 60, 50 and 0 (hiddenView
   * gone) it is 130. The binding check guards against a run after onDestroy has cleared it.
   */
  private void updateSheetPeek() {
    if(binding != null) {
      int peek = binding.layoutHandleBar.getHeight()
        + binding.viewForSearchViewHeight.getHeight()
        + binding.addClientButton.getHeight()
        + binding.hiddenView.getHeight();
      ((ClientMapFragment) requireParentFragment().requireParentFragment())
        .setBottomSheetPeek(peek, 7);
      // For role 2, the half-expanded state is posted only once per fragment instance. Other roles
      // post the collapsed state on every resume.
      if(!peekApplied) {
        if(userRole == 2) {
          listViewModel.postCount(BottomSheetBehavior.STATE_HALF_EXPANDED);
          peekApplied = true;
        } else {
          listViewModel.postCount(BottomSheetBehavior.STATE_COLLAPSED);
        }
      }
      // The TasksForDate argument forces the collapsed state a single time, then is cleared.
      if(tasksForDate != null && tasksForDate) {
        tasksForDate = false;
        listViewModel.postCount(BottomSheetBehavior.STATE_COLLAPSED);
      }
    }
  }
  private void showPressAndHoldHint(View view) {
    AppUtils.showMessage(getActivity(),
      R.string.press_and_hold_to_activate, false);
  }
  /**
   * A null state keeps the previous loadState but still hides the search view. Only STATE_EXPANDED
   * shows it; any other state also hides the spinner.
   */
  private void onLoadStateChanged(Integer state) {
    if(state != null) {
      loadState = state;
    }
    if (Objects.equals(state, BottomSheetBehavior.STATE_EXPANDED)) {
      binding.searchViewClient.setVisibility(View.VISIBLE);
    } else {
      binding.searchViewClient.setVisibility(View.INVISIBLE);
      binding.searchProgressBar.setVisibility(View.INVISIBLE);
    }
  }
  public void updateProgressVisibility() {
    // The spinner shows only while the sheet is expanded, which is the same state that makes the
    // search view visible.
    if(Objects.equals(loadState, BottomSheetBehavior.STATE_EXPANDED)) {
      binding.searchProgressBar.setVisibility(View.VISIBLE);
    } else {
      binding.searchProgressBar.setVisibility(View.INVISIBLE);
    }
  }
  public class AdapterCallbacks implements listeners.AdapterCallbacks {
  }
  public class TaskCallbacks implements CompletedOrAdminAssignedCustomTaskFragment.ItemActions {
    /**
     * Builds an intent for the completed form with the last location; a null intent opens nothing.
     */
    @Override
    public void viewForm(CompletedForm completedForm) {
      Intent intent = AppUtils.buildCompletedFormIntent(getActivity(), completedForm, lastLocation, false);
      if (intent != null) {
        startActivity(intent);
      }
    }

    /**
     * Opens the order by its ID in OpenTempScreenActivity in read-only mode.
     */
    @Override
    public void viewOrder(Order order) {
      Intent intent = new Intent(getActivity(), OpenTempScreenActivity.class);
      intent.putExtra("orderID", order.orderID);
      intent.putExtra("openReadOnlyOrderScreen", true);
      startActivity(intent);
    }
  }
  /**
   * Adapter load events are ignored once the fragment is detached or its binding cleared. LOADING
   * defers to updateProgressVisibility, so the spinner appears only while the sheet is expanded.
   */
  public class LoadStateListener implements ClientCentricTaskAdapter.LoadStateListener {
    @Override
    public void onLoadStateChanged(ClientCentricTaskAdapter.LoadState state) {
      if(isAdded() && binding != null) {
        switch (state) {
          case LOADING: {
            updateProgressVisibility();
            break;
          }
          case COMPLETED:
          case FAILED: {
            binding.searchProgressBar.setVisibility(View.INVISIBLE);
            break;
          }
        }
      }
    }
  }
  /**
   * Returns null while the fragment is detached. A client with custom field inputs gets its cached
   * adapter, or a new one, refreshed with the current inputs. A client without inputs stores null
   * under its ID, so a later call with inputs builds a fresh adapter.
   */
  public class CustomFieldsProvider implements ClientFactory
  {
    @Override
    public CustomFieldsAdapter create(Client client)
    {
      FragmentActivity activity = getActivity();
      if (activity == null || !isAdded()) return null;
      CustomFieldsAdapter customFieldsAdapter = null;
      String clientName = client.clientName;
      if(client.customFieldsInputList != null && !client.customFieldsInputList.isEmpty())
      {
        customFieldsAdapter = clientFormCache.get(client.clientID);
        if(customFieldsAdapter == null) {
          customFieldsAdapter = new CustomFieldsAdapter(getActivity(), clientName, formRepository,
            orderRepository, new TaskCallbacks(), deviceId, ClientBottomSheetFragment.toTargetType(client.employeeID));
        }
        customFieldsAdapter.setData(client.customFieldsInputList, customFieldsById);
      }
      clientFormCache.put(client.clientID, customFieldsAdapter);
      return customFieldsAdapter;
    }
  }
}
