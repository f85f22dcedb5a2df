/*
 * Shows one client's meeting history as a list, using a list passed in the arguments when present
 * and otherwise fetching it through ClientHistoryPresenter. The presenter is attached in
 * onCreateView before any fetch and detached in onDestroy; it answers through
 * onClientHistoryLoaded or onError, and both close the non-cancelable progress dialog opened by
 * the fetch. The back control returns through one of two nav hosts, depending on a flag in the
 * current back stack entry's arguments.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belrara.viewmodel.TaskSearchViewModel;

import app.binding.FragmentNewClientMeetingHistoryBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import interfaces.TaskListItem;

import app.presenter.ClientHistoryPresenter;
import app.presenter.ClientHistoryView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;

import network.RemoteDataSource;

import app.viewmodel.DateRangeViewModel;

import app.form.UserSession;

import app.expense.TaskListAdapter;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class ClientMeetingHistoryFragmentV2 extends Fragment
  implements ClientHistoryView {
  TaskSearchViewModel sharedViewModel;
  public DateRangeViewModel meetingViewModel;
  /**
   * Either the list passed in the arguments or, after a fetch, the list the fetched tasks were
   * appended to.
   */
  private List<TaskListItem> meetingHistory;
  FragmentNewClientMeetingHistoryBinding binding;
  private ProgressDialog progressDialog;
  /**
   * Required when no history list is passed in, because the fetch reads its clientID.
   */
  private Client client;
  public TaskListAdapter meetingAdapter;
  private ClientHistoryPresenter presenter;
  SensephonePreferences appSession;
  UserSession userSession;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      client = (Client) getArguments().getSerializable("Client");
      meetingHistory = (List<TaskListItem>) getArguments().
        getSerializable("ClientMeetingHistoryList");
    }
  }
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentNewClientMeetingHistoryBinding.inflate(inflater);
    meetingViewModel = new ViewModelProvider(requireActivity())
      .get(DateRangeViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity())
      .get(TaskSearchViewModel.class);
    appSession = ((ApplicationClass) requireActivity().getApplicationContext()).getPreferences();

    binding.recyclerview.setNestedScrollingEnabled(true);
    binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.recyclerview.setLayoutManager(mLayoutManager);

    presenter = new ClientHistoryPresenter(new RemoteDataSource(
      requireActivity().getApplication()));
    presenter.attach(this);
    ((ApplicationClass) requireActivity()
      .getApplicationContext()).getAppComponent().injectClientMeetingHistory(this);

    binding.ivCross.setOnClickListener(this::onBackClicked);

    // The presenter must already be attached here, since the fetch reports back to this view.
    if (meetingHistory == null) {
      fetchMeetingHistory(client.clientID);
    } else {
      showMeetings(meetingHistory);
    }
    return binding.getRoot();
  }

  /**
   * Cancels any dialog still showing before opening a new one, so repeated fetches never stack
   * dialogs; the dialog cannot be dismissed by the user.
   */
  private void fetchMeetingHistory(String clientID) {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.cancel();
      }
    }
    progressDialog = new ProgressDialog(requireActivity());
    progressDialog.setMessage(getString(R.string.getting_date_please_wait));
    progressDialog.setCancelable(false);
    progressDialog.show();
    presenter.fetchClientHistory(clientID);
  }

  /**
   * A true "navFromClientCentricTask" argument on the main nav host's current entry navigates up
   * there; a missing entry, missing arguments or a false flag navigate up in the bottom sheet host
   * instead.
   */
  private void onBackClicked(View v) {
    NavBackStackEntry entry =
        Navigation.findNavController(requireActivity(),
          R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
    Bundle args;
    if (entry != null) {
      args = entry.getArguments();
    } else {
      args = null;
    }
    if (args != null && args.getBoolean("navFromClientCentricTask")) {
      Navigation.findNavController(requireActivity(),
        R.id.nav_host_fragment_content_main).navigateUp();
    } else {
      Navigation.findNavController(requireActivity(),
        R.id.nav_host_fragment_client_bottom_sheet).navigateUp();
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the attach call in onCreateView.
    presenter.detach();
  }
  @Override
  public void onResume() {
    super.onResume();
    // Sets the shared start date index 200 ms after resuming.
    new Handler().postDelayed(this::openHistoryTab, 200);
  }
  private void openHistoryTab() {
    meetingViewModel.setStartDateIndex(3);
  }
  /**
   * Builds a new adapter on each call, bound to this client, the parent fragment and the shared
   * task search view model.
   */
  private void showMeetings(List<TaskListItem> meetings) {
    meetingAdapter = new TaskListAdapter(
      requireActivity(), true, client,
        requireParentFragment(), sharedViewModel);
    meetingAdapter.setItems(meetings);
    binding
      .recyclerview
      .setAdapter(meetingAdapter);
  }
  @Override
  public void onClientHistoryLoaded(List<Task> respTaskList) {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.cancel();
      }
    }
    // Fetched tasks are appended to any list already held; for example, 2 items from the arguments
    // plus 3 fetched show 5. An empty response shows the empty view instead.
    if (respTaskList.size() > 0) {
      if (meetingHistory == null)
        meetingHistory = new ArrayList<>();
      meetingHistory.addAll(respTaskList);
      showMeetings(meetingHistory);
    } else {
      AppUtils.showEmptyView(binding.getRoot(),
        "No meeting history found", "", R.drawable.no_task);
    }
  }
  @Override
  public void onError(String errorMessage) {
    // Closes the progress dialog, if showing, before showing the error text in a message dialog.
    if(progressDialog != null) {
      if(progressDialog.isShowing()) {
        progressDialog.cancel();
      }
    }
    AppUtils.showMessageDialog(requireActivity(), errorMessage, false);
  }
}
