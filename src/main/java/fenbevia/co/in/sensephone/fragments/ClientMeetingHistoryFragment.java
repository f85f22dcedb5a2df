/*
 * Shows a client's past meetings as a timeline list inside the map dashboard's bottom sheet.
 * onCreate reads the client and an optional ready-made meeting list from the arguments. If a list
 * was passed, onCreateView displays it directly. Otherwise it opens a blocking progress dialog,
 * requests a sign-in token, and then asks the presenter for the client's history. The presenter
 * answers through onClientHistoryLoaded or onError, and each of these closes the dialog. The close
 * icon returns the dashboard to the client's detail view.
 */
package fenbevia.co.in.sensephone.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.TimelineRVAdapterCopy;
import fenbevia.co.in.sensephone.common.MeetingRecord;
import app.presenter.ClientHistoryPresenter;
import app.presenter.ClientHistoryView;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.AuthHelper;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.services.AttendanceApiService;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

public class ClientMeetingHistoryFragment extends Fragment implements ClientHistoryView {
    @BindView(R.id.layout_empty_view)
    ConstraintLayout layoutEmptyView;
    @BindView(R.id.iv_cross)
    ImageView btCross;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * The client whose history is shown. It comes from the arguments and supplies the fetch ID,
     * the adapter's client and the map view's target.
     */
    private Client client;
    View rootView;
    private PreferenceStore prefs = null;
    private String userId;
    /**
     * Either the list passed in through the arguments or one built from fetched tasks. Null means
     * nothing has been loaded yet.
     */
    private List<MeetingRecord> meetings;
    public TimelineRVAdapterCopy adapter;
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    private ProgressDialog progressDialog;
    private ClientHistoryPresenter presenter;

    public ClientMeetingHistoryFragment() {

    }

    private void fetchMeetingHistory(String clientID) {
        // Cancels a dialog still showing from an earlier fetch, so only one dialog stays on
        // screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.getting_date_please_wait));
        // The user cannot cancel it. It closes only when a result, an error or an exception
        // arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The auth token is fetched first, the history request follows in the callback
        AuthHelper.getInstance().getIdToken(getActivity(), task -> handleHistoryResult(clientID, task));
    }

    /**
     * Asks for the history once the sign-in token is there; a failure closes the dialog and
     * shows the error.
     */
    private void handleHistoryResult(String clientID, com.google.android.gms.tasks.Task task) {
        try {
            // Runs once the token request finishes. On success the presenter starts the history
            // request, and the answer comes back through onClientHistoryLoaded or onError.
            if (task.isSuccessful()) {
                GetTokenResult tokenResult = (GetTokenResult) task.getResult();
                String authToken = tokenResult.getToken();
                presenter.fetchClientHistory(clientID);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                AppUtils.showMessage(getActivity(), task.getException().getMessage(), true);
            }
        } catch (Exception e) {
            // Catches any exception thrown while reading the token result or starting the request,
            // and shows its message after the generic error text.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            AppUtils.showMessage(getActivity(), getString(R.string.unexpected_error) + ": " + e.getMessage(), true);
        }
    }

    /**
     * The close icon switches the host activity back to this client's details. The fragment must
     * be hosted by MapDashboardActivity, or the cast fails.
     */
    private void showOnMap(View view) {
        ((MapDashboardActivity) getActivity()).showClientDetails(client);
    }

    @Override
    public void onClientHistoryLoaded(List<Task> tasks) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // An empty result shows the empty-state view and leaves the adapter untouched.
        if (tasks.size() > 0) {
            if (meetings == null) {
                meetings = new ArrayList<>();
            }
            // New tasks are appended to any list already held, and a fresh adapter is built over
            // the whole list.
            meetings.addAll(tasks);
            setupAdapter(meetings);
        } else {
            AppUtils.showEmptyView(rootView, "No meeting history found", "", R.drawable.no_task);
        }
    }

    @Override
    public void onError(String message) {
        // A presenter error closes the dialog and shows the message without the generic prefix.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        AppUtils.showMessage(getActivity(), message, false);
    }

    private void setupAdapter(List<MeetingRecord> meetings) {
        // Each call builds a new adapter and replaces any earlier one. The zero coordinates and
        // the true flag are passed as they stand.
        adapter = new TimelineRVAdapterCopy(meetings, getActivity(), 0.0, 0.0, true, client);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (Client) getArguments().getSerializable("Client");
            // When the arguments already carry a history list, onCreateView shows it without a
            // network fetch.
            meetings = (List<MeetingRecord>) getArguments().getSerializable("ClientMeetingHistoryList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_client_history, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);

        this.tvToolbarText.setText(R.string.meeting_history);

        ((MapDashboardActivity) getActivity()).setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);

        this.prefs = new PreferenceStore(getActivity());
        // The ID is stored as text, so a missing user value becomes "-1".
        userId = String.valueOf(prefs.getInt("user", -1));

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter is created and attached on each view creation and detached in onDestroy.
        // It must be attached before the fetch below can start.
        presenter = new ClientHistoryPresenter(new AttendanceApiService(getActivity().getApplication()).getDataSource());
        presenter.attach(this);

        // The close icon's handler leaves this screen for the client's details on the map.
        btCross.setOnClickListener(this::showOnMap);

        // Fetches only when no list came in with the arguments. In that case client must be set,
        // since its clientID is read.
        if (this.meetings == null) {
            fetchMeetingHistory(client.clientID);
        } else {
            setupAdapter(meetings);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter before unbind nulls the view fields.
        presenter.detach();
        unbinder.unbind();
    }
}
