/*
 * onCreate reads the date, that date's earlier plans and the user id, sets up the list of picked
 * clients and opens the picker sheet straight away. The picker fragment reports through
 * SelectionHandler, which replaces selectedClients, refreshes the list and hides the sheet; the
 * edit button reopens the sheet with the current picks. savePjp builds the new plan from
 * selectedClients and writes the date's whole list of plans to Firebase, keeping the save button
 * disabled until the write completes.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base2.BaseActivity;
import app.binding.ActivityCreatePjpV2Binding;
import app.util.AppUtils;
import clienttask.ClientListAdapter;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.fragments.ClientListForPJPFragment;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.PJP;
import fenbevia.co.in.sensephone.model.Task;

/**
 * Plans visits for one date of the older journey plan ("Date", with the date's earlier plans in
 * "PJPList"): the clients are picked in {@link ClientListForPJPFragment} in the bottom sheet and
 * listed; saving adds a pending plan (state 2) with a task for each client to the date's plans
 * under pjp/&lt;user&gt;/&lt;date&gt; and answers RESULT_OK. Laid out as the newer plan screen is.
 */
public class CreatePJPActivity extends BaseActivity {
    ActivityCreatePjpV2Binding binding;
    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private ClientListAdapter clientListAdapter;
    List<Client> selectedClients = new ArrayList<>();
    /**
     * The date's earlier plans from "PJPList". It may be null, and it is written back together
     * with the new plan.
     */
    List<PJP> pjpList;
    String selectedDate;
    /**
     * Read from the "user" preference, with -1 when that is missing; it goes into the database
     * path and into each task.
     */
    int userId;

    /** What the client list in the sheet reports when its save button is pressed. */
    public interface ClientSelectionListener {
        void onClientsSelected(List<Client> clients);
    }

    private void openClientPicker(View v) {
        Bundle args = new Bundle();
        // The fragment receives a copy of the list, so this activity's list does not change until
        // the fragment reports back.
        args.putSerializable("SelectedClientList", (Serializable) new ArrayList<>(selectedClients));
        AppUtils.replaceFragment(R.id.bottom_sheet_v2, new ClientListForPJPFragment(new SelectionHandler()),
                this, args, "CreatePJPFragment");
        // While picking, the sheet cannot be swiped away, and the edit button is hidden because
        // the picker is already open.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        binding.topBarEditBtn.setVisibility(View.GONE);
    }

    private void updateClientList() {
        // With no clients, the empty view replaces the list.
        if (selectedClients.isEmpty()) {
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
        } else {
            binding.emptyList.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.VISIBLE);
        }
        clientListAdapter.setClients(selectedClients);
    }

    private void savePjp(View v) {
        if (selectedClients.isEmpty()) {
            DialogUtils.showAlert(this, getString(R.string.please_select_minimum_one_client_to_create_pjp), null);
            return;
        }
        // Disabled so that a second tap cannot start another write while one is pending; the
        // completion callback enables it again.
        binding.saveBtn.setEnabled(false);
        PJP pjp = new PJP();
        // 2 marks the plan as pending.
        pjp.state = 2;
        pjp.ts = System.currentTimeMillis();
        pjp.tasks = new ArrayList<>();
        for (Client client : selectedClients) {
            Task task = new Task();
            task.clientID = client.clientID;
            task.clientInfo = client;
            task.employeeID = userId;
            task.date = selectedDate;
            pjp.tasks.add(task);
        }
        // The date's plans are written back whole; their date is the key they are stored under.
        List<PJP> datePjps = new ArrayList<>();
        if (pjpList != null) datePjps.addAll(pjpList);
        for (PJP datePjp : datePjps) datePjp.date = null;
        // The new plan goes at the end, and its date is never set.
        datePjps.add(pjp);
        // setValue replaces everything under pjp/<user>/<date>. For example, two earlier plans
        // plus the new one are written as a list of three.
        FirebaseDatabase.getInstance().getReference("pjp/" + userId + "/" + selectedDate).setValue(datePjps)
                .addOnCompleteListener(this, task -> {
                    binding.saveBtn.setEnabled(true);
                    if (task.isSuccessful()) {
                        AppUtils.showMessage(this, R.string.pjp_added_successfully, false);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The exception's text is appended to the error string in the alert.
                        DialogUtils.showAlert(this, getString(R.string.error) + task.getException(), null);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePjpV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbarBack2(this, binding.toolbar);
        binding.toolbar.setTitle(R.string.add_visits);
        binding.topBarDeleteBtn.setVisibility(View.GONE);

        selectedDate = getIntent().getStringExtra("Date");
        // A missing extra leaves this null, and savePjp then writes the new plan on its own.
        pjpList = (List<PJP>) getIntent().getSerializableExtra("PJPList");
        userId = preferences.getInt("user", -1);

        clientListAdapter = new ClientListAdapter(this, preferences.getBoolean("clma", false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(clientListAdapter);
        // Shows the empty state before any client has been picked.
        updateClientList();

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_v2));
        // The half-expanded state takes 60% of the parent's height.
        bottomSheetBehavior.setHalfExpandedRatio(0.6f);
        binding.topBarEditBtn.setOnClickListener(this::openClientPicker);
        binding.saveBtn.setOnClickListener(this::savePjp);
        // openClientPicker does not read its view argument, so null is passed to open the picker
        // immediately.
        openClientPicker(null);
    }

    private class SelectionHandler implements ClientSelectionListener {
        @Override
        public void onClientsSelected(List<Client> clients) {
            // Copied so that later changes the fragment makes to its own list do not alter the
            // selection.
            selectedClients = new ArrayList<>(clients);
            updateClientList();
            // Hiding needs the sheet to be hideable, so the flag is turned back on before the
            // state is set to hidden.
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            binding.topBarEditBtn.setVisibility(View.VISIBLE);
            AppUtils.hideKeyboard(CreatePJPActivity.this);
        }
    }
}
