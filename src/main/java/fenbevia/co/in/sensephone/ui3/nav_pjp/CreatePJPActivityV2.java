/*
 * Lets the user pick the clients for one PJP visit plan, then upload it as a new or edited plan,
 * or delete an existing one. onCreate reads the plan, its clients and the date from the launching
 * intent. It sets up a RecyclerView of chosen clients above a bottom sheet that hosts
 * ClientSelectionFragment, and wires the save, edit and delete buttons. SelectionHandler receives
 * the fragment's selection callbacks and updates selectedClients and the adapter; when
 * customEntityType is nonzero, spinner adapters built from CustomEntityRepository metadata let
 * each client carry a task type. Saving builds a new PjpV2 and sends it through
 * PjpViewModel.updatePjp, deleting flags the loaded pjp and sends it through submitPjp, and both
 * report back through the isRefreshRequired result extra.
 */
package fenbevia.co.in.sensephone.ui3.nav_pjp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.DialogUtils;

import app.sync.CustomEntityRepository;

import app.field.ApprovalStatus2;

import app.binding.ActivityCreatePjpV2Binding;

import app.base2.BaseActivity;

import clienttask.ClientListAdapter;

import app.viewmodel.PjpViewModel;

import app.util.AppUtils;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R.id;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.pjp.PjpV2;
import fenbevia.co.in.sensephone.model.pjp.SyncPjpResponse;
import fenbevia.co.in.sensephone.model.pjp.Visit;

public class CreatePJPActivityV2 extends BaseActivity {
    private ClientListAdapter clientListAdapter;

    /**
     * Injected by the app component in onCreate, before the cemp and clma settings are read from
     * it.
     */
    SensephonePreferences preferences;
    /**
     * Injected; supplies the grouped custom entity metadata that observeCustomEntities turns into
     * spinner options.
     */
    CustomEntityRepository customEntityRepository;
    PjpViewModel pjpViewModel;
    ActivityCreatePjpV2Binding binding;
    /**
     * Clients currently chosen. Starts from the PJPClients extra, may be null until onCreate
     * substitutes an empty list, and is replaced by SelectionHandler callbacks.
     */
    List<Client> selectedClients;
    BottomSheetBehavior bottomSheetBehavior;
    List<PjpV2> pjpList;
    /**
     * Plan being edited, from the PJP extra; save copies its ID and creation time, and delete
     * sends this same object back with toDelete set.
     */
    PjpV2 pjp;
    /**
     * True when the caller is creating a plan; it keeps the delete button hidden, makes save stamp
     * a new creation time and picks the added rather than updated success message.
     */
    boolean newPjpCreated;
    String selectedDate;
    ArrayAdapter<String> clientSpinnerAdapter;
    ArrayAdapter<String> siteSpinnerAdapter;
    /**
     * ID and name of every client entity followed by every site entity, handed to the adapter with
     * both spinners.
     */
    List<Pair<String, String>> customEntityPairs;
    /**
     * From the cemp preference: 0 turns task types off, 1 adds a Default Task entry to both
     * spinners, and 1 or 2 make confirmed selections bind custom entities.
     */
    int customEntityType;
    boolean clientMasterAllowed;

    /**
     * Completion handler for updatePjp. Save is re-enabled first so the user can retry after any
     * failure. A response with success false shows its message; the exact already
     * approved/rejected message instead gets a dialog whose button finishes with isRefreshRequired
     * true, because the caller's copy of the plan is out of date. On success the new plan and the
     * refresh flag go back as RESULT_OK.
     */
    private void handleSaveResponse(
            PjpV2 createdPjp,
            Task<SyncPjpResponse> task
    ) {
        final Intent intent = new Intent();
        enableSaveButton();

        if (task.isSuccessful()
                && task.getResult() != null) {

            SyncPjpResponse response =
                    task.getResult();

            if (!response.success) {

                if (Objects.equals(
                        response.message,
                        "Request has already been approved/rejected"
                )) {

                    DialogUtils.showAlertWithTitle(
                            this,
                            response.message,
                            getString(R.string.error),
                            (dialog, which) -> finishWithRefresh(intent, dialog, which)
                    );

                } else {

                    DialogUtils.showAlert(
                            this,
                            response.message,
                            null
                    );
                }

                return;
            }

            // Success
            showSaveSuccessMessage();

            intent.putExtra("PJP", createdPjp);
            intent.putExtra("isRefreshRequired", true);

            setResult(RESULT_OK, intent);
            finish();

        } else if (task.getException() != null) {

            // A failed task shows its exception message and keeps the screen open; a successful
            // task with a null result matches neither branch and shows nothing.
            DialogUtils.showAlert(
                    this,
                    Objects.requireNonNull(task.getException()).getMessage(),
                    null
            );
        }
    }
    /**
     * Fetches custom entity metadata asynchronously and builds the spinners when it arrives; with
     * customEntityType 0 nothing is fetched. data only decides whether the adapter gets bound:
     * onCreate passes null just to prepare the spinners, and onClientsConfirmed passes the list
     * when the spinners were not ready yet.
     */
    private void observeCustomEntities(List<Client> data) {
        if (customEntityType == 0)
            return;

        customEntityRepository.getGroupedMetaData()
                .addOnSuccessListener(
                        customEntityMap -> populateCustomEntities(data, customEntityMap)
                );
    }

    /**
     * Swaps the edit icon for delete in the top bar; both callers run it only when editing an
     * existing plan.
     */
    private void showDeleteButton() {
        binding.topBarEditBtn.setVisibility(View.GONE);
        binding.topBarDeleteBtn.setVisibility(View.VISIBLE);
        binding.topBarDeleteBtn.setOnClickListener(this::onDeleteClicked);
    }

    /**
     * A null selection counts as empty and shows the placeholder in place of the list.
     */
    private void updateEmptyState() {
        if (selectedClients == null || selectedClients.isEmpty()) {
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
        } else {
            binding.emptyList.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.VISIBLE);
        }
    }

    private void showSaveSuccessMessage() {
        if (newPjpCreated) {
            AppUtils.showMessageDialog(this, getString(R.string.pjp_added_successfully), true);
        } else {
            AppUtils.showMessageDialog(this, getString(R.string.pjp_updated_successfully), true);
        }
    }

    /**
     * Checks the adapter's selection before save: every client needs a task type, and the
     * selection must be all Default Task or contain none. Example: three clients with Default
     * Task, Default Task and a custom type give defaultTaskCount 2, which is neither 3 nor 0, so
     * the mixed-selection alert shows and false is returned. With customEntityType 0 task types
     * are unused and the check passes.
     */
    private boolean validateTaskTypes() {
        if (customEntityType == 0)
            return true;

        int defaultTaskCount = 0;

        for (Client client : clientListAdapter.getSelectedClients()) {
            if (client.customEntityName == null) {
                DialogUtils.showAlert(this, "You have to select at least one task type", null);
                return false;
            }
            if (client.customEntityName.equals("Default Task")) {
                defaultTaskCount++;
            }
        }

        // An empty selection passes here too, since size and count are both 0; savePjp rejects it
        // afterwards.
        if (clientListAdapter.getSelectedClients().size() == defaultTaskCount) {
            return true;
        } else if (defaultTaskCount == 0)
            return true;
        else {
            DialogUtils.showAlert(this, "You need to select all either as DEFAULT TASK or any custom task type.", null);
            return false;
        }
    }

    /**
     * The disable methods dim their button to half alpha and block taps while a request is in
     * flight, so a second tap sends nothing; the enable methods restore both.
     */
    private void disableDeleteButton() {
        binding.topBarDeleteBtn.setEnabled(false);
        binding.topBarDeleteBtn.setAlpha(0.5f);
    }

    private void disableSaveButton() {
        binding.saveBtn.setEnabled(false);
        binding.saveBtn.setAlpha(0.5f);
    }

    private void enableDeleteButton() {
        binding.topBarDeleteBtn.setEnabled(true);
        binding.topBarDeleteBtn.setAlpha(1f);
    }

    private void enableSaveButton() {
        binding.saveBtn.setEnabled(true);
        binding.saveBtn.setAlpha(1f);
    }

    /**
     * Gives the list full vertical weight with the given bottom margin; the sheet callback uses
     * 150 when collapsed and 0 when hidden, and onClientsConfirmed uses 0.
     */
    private void setPanelBottomMargin(
            ConstraintLayout.LayoutParams params,
            int bottomMargin
    ) {

        params.verticalWeight = 1.0f;
        params.bottomMargin = bottomMargin;

        binding.recyclerview.setLayoutParams(params);
    }

    /**
     * Shrinks the list to weight 0.4 so it shares the screen with an open sheet; any bottom margin
     * set by setPanelBottomMargin stays as it was.
     */
    private void collapsePanel(
            ConstraintLayout.LayoutParams params) {

        params.verticalWeight = 0.4f;

        binding.recyclerview.setLayoutParams(params);
    }

    /**
     * Edit button handler: reopens the selection sheet at half height and makes it non-hideable so
     * it cannot be swiped away mid-edit. The adapter's selection is cleared first, and for an
     * existing plan delete reappears in place of edit.
     */
    private void onOpenSheetClicked(
            ConstraintLayout.LayoutParams params,
            View view
    ) {

        binding.topBarEditBtn.setVisibility(View.GONE);

        clientListAdapter.clearSelection();

        if (!newPjpCreated) {
            showDeleteButton();
        }

        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        collapsePanel(params);
    }

    /**
     * Validation runs first; savePjp then checks the network and that at least one client is
     * selected.
     */
    private void onSaveClicked(View view) {

        if (validateTaskTypes()) {
            savePjp();
        }
    }

    /**
     * Builds spinner contents from metadata keyed by client and site. Each spinner lists Default
     * Task first when customEntityType is 1, followed by the names in its own group, while
     * customEntityPairs collects ID and name from both groups. A missing group leaves that spinner
     * with only the default entry, or empty. The adapter is bound to selectedClients; data only
     * acts as the trigger.
     */
    private void populateCustomEntities(List<Client> data, HashMap<String, List<CustomEntityMetaData>> customEntityMap) {
        List<String> clients = new ArrayList<>();
        List<String> sites = new ArrayList<>();
        customEntityPairs = new ArrayList<>();
        if (customEntityType == 1) {
            clients.add("Default Task");
            sites.add("Default Task");
        }
        List<CustomEntityMetaData> clientList = customEntityMap.get("client");
        List<CustomEntityMetaData> siteList = customEntityMap.get("site");
        if (clientList != null)
            for (CustomEntityMetaData clientData : clientList) {
                clients.add(clientData.customEntityName);
                customEntityPairs.add(new Pair<>(clientData.customEntityID, clientData.customEntityName));
            }
        if (siteList != null)
            for (CustomEntityMetaData siteData : siteList) {
                sites.add(siteData.customEntityName);
                customEntityPairs.add(new Pair<>(siteData.customEntityID, siteData.customEntityName));
            }
        clientSpinnerAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, clients);
        siteSpinnerAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, sites);
        if (data != null)
            clientListAdapter.bindCustomEntities(selectedClients, clientSpinnerAdapter, siteSpinnerAdapter, customEntityPairs);
    }

    /*--------------------------------region PJP UPLOAD--------------------------------------------*/
    //region PJP UPLOAD METHODS
    private void handleDeleteResponse(
            Intent intent,
            Task<SyncPjpResponse> task
    ) {

        // Completion of the delete request. In every case the button is re-enabled and the
        // activity finishes with RESULT_OK; isRefreshRequired is true only when the server
        // reported success, and stays unset (read as false) when a failed task has no exception.
        if (task.isSuccessful()
                && task.getResult() != null) {

            SyncPjpResponse response =
                    task.getResult();

            if (response.success) {

                AppUtils.showMessageDialog(
                        this,
                        getString(R.string.pjp_deleted_successfully),
                        true
                );

                intent.putExtra(
                        "isRefreshRequired",
                        true
                );

            } else {

                AppUtils.showMessageDialog(
                        this,
                        getString(R.string.unable_to_delete_pjp) + response.message,
                        true
                );

                intent.putExtra(
                        "isRefreshRequired",
                        false
                );
            }

        } else if (task.getException() != null) {

            // The exception object itself is concatenated, so its toString, class name and
            // message, follows the text.
            DialogUtils.showAlert(
                    this,
                    getString(R.string.unable_to_delete_pjp) + task.getException(),
                    null
            );

            intent.putExtra(
                    "isRefreshRequired",
                    false
            );
        }

        enableDeleteButton();

        setResult(RESULT_OK, intent);
        finish();
    }

    private void confirmDelete(
            DialogInterface dialogInterface,
            int i
    ) {

        // The result intent is created here and filled in by handleDeleteResponse once the request
        // completes.
        Intent intent = new Intent();

        disableDeleteButton();

        // Delete reuses submitPjp with the current pjp, marked for deletion.
        pjp.toDelete = 1;
        pjpViewModel
                .submitPjp(pjp)
                .addOnCompleteListener(task ->
                        handleDeleteResponse(intent, task));
    }

    private static void doNothing(
            DialogInterface dialogInterface,
            int i
    ) {
        // Nothing required on cancel
    }

    /**
     * Delete needs the network, so without a connection only an alert appears; otherwise a
     * confirmation dialog guards confirmDelete.
     */
    private void onDeleteClicked(View clickedView) {

        if (!AppUtils.isNetworkConnected(this)) {

            DialogUtils.showAlert(
                    this,
                    getString(R.string.please_check_your_internet),
                    null
            );

            return;
        }

        DialogUtils.showConfirmDialog(
                this,
                getString(R.string.the_selected_pjp_will_be_deleted),
                getString(R.string.are_you_sure),

                (dialog, which) ->
                        confirmDelete(dialog, which),

                (dialog, which) ->
                        doNothing(dialog, which)
        );
    }

    /**
     * Dialog callback for a plan already approved or rejected: returns RESULT_OK with
     * isRefreshRequired true and no PJP extra, so the caller has no plan to apply and can only
     * reload.
     */
    private void finishWithRefresh(
            Intent intent,
            DialogInterface dialogInterface,
            int i
    ) {

        intent.putExtra(
                "isRefreshRequired",
                true
        );

        setResult(RESULT_OK, intent);
        finish();
    }



    /**
     * Builds a new PjpV2 from the adapter's selection and sends it through updatePjp. Editing
     * keeps the loaded plan's ID and creation time; a new plan gets the current time as creation
     * time and no ID here. Status is set to PENDING and the modified time refreshed whatever the
     * plan's previous status.
     */
    public void savePjp() {

        if (!AppUtils.isNetworkConnected(this)) {

            DialogUtils.showAlert(
                    this,
                    getString(
                            R.string.please_check_your_internet
                    ),
                    null
            );

            return;
        }

        // The adapter's selection is checked, since the visits below are built from it.
        if (clientListAdapter.getSelectedClients().isEmpty()) {

            DialogUtils.showAlert(
                    this,
                    getString(
                            R.string.please_select_minimum_one_client_to_create_pjp
                    ),
                    null
            );

            return;
        }

        // Stays disabled until handleSaveResponse re-enables it, so a second tap cannot start
        // another upload.
        disableSaveButton();

        PjpV2 createdPjp = new PjpV2();

        if (!newPjpCreated) {

            createdPjp.pjpID =
                    pjp.pjpID;

            createdPjp.createdTs =
                    pjp.createdTs;

        } else {

            createdPjp.createdTs =
                    System.currentTimeMillis();
        }

        createdPjp.lastModifiedTs =
                System.currentTimeMillis();

        createdPjp.status =
                ApprovalStatus2.PENDING;

        createdPjp.date =
                selectedDate;

        createdPjp.visits =
                new ArrayList<>();

        // Each visit gets only the client ID and the task type ID chosen in the adapter; other
        // Visit fields are left unset.
        for (Client client :
                clientListAdapter.getSelectedClients()) {

            Visit visit = new Visit();

            visit.clientID =
                    client.clientID;

            visit.customEntityID =
                    client.customEntityID;

            createdPjp.visits.add(visit);
        }

        pjpViewModel
                .updatePjp(createdPjp)
                .addOnCompleteListener(task ->
                        handleSaveResponse(
                                createdPjp,
                                task
                        ));
    }

    //endregion

    /*--------------------------------region ON LIFECYCLE CALLBACKS------------------- -------------*/
    //region ON LIFECYCLE CALLBACKS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding and injection must come first, because the preference reads use the injected
        // preferences and every view access goes through binding.
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePjpV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ((ApplicationClass) getApplication())
                .getAppComponent()
                .inject(CreatePJPActivityV2.this);

        pjpViewModel =
                new ViewModelProvider(
                        this).get(
                        PjpViewModel.class);

        AppUtils.setupToolbarBack2(this, binding.toolbar);
        binding.toolbar.setTitle(R.string.edit);

        binding.topBarDeleteBtn.setVisibility(View.GONE);
        // Both settings are read before the adapter exists, since the adapter is built with
        // clientMasterAllowed and later callbacks branch on customEntityType.
        customEntityType =
                preferences.getInt(
                        "cemp",
                        0);
        clientMasterAllowed =
                preferences.getBoolean(
                        "clma",
                        false);

        selectedDate = getIntent().getStringExtra("Date");
        binding.toolbar.setTitle(R.string.add_visits);
        // Extras from the details screen: the plan, its client rows and whether it is new; a
        // missing PJPClients extra leaves selectedClients null, handled further down.
        if (getIntent() != null) {
            pjpList = (List<PjpV2>) getIntent().getSerializableExtra("PJPList");
            selectedClients = (List<Client>) getIntent().getSerializableExtra("PJPClients");
            pjp = (PjpV2) getIntent().getSerializableExtra("PJP");
            newPjpCreated = getIntent().getBooleanExtra("isNewPjpCreated", false);
        } else {
            selectedClients = new ArrayList<>();
        }
        updateEmptyState();
        // With preselected clients the fragment receives them in a bundle so it starts from that
        // list; the no-client case adds the fragment further down instead.
        if (selectedClients != null && selectedClients.size() > 0) {
            Bundle selectedClientsBundle = new Bundle();
            selectedClientsBundle
                    .putSerializable("SelectedClientList", (Serializable) selectedClients);

            AppUtils.replaceFragment(
                    id.bottom_sheet_v2,
                    new ClientSelectionFragment(
                            new SelectionHandler()),
                    this,
                    selectedClientsBundle,
                    "CreatePJPFragment");
        }

        if (!newPjpCreated) {
            showDeleteButton();
        }

        clientListAdapter = new ClientListAdapter(
                this,
                clientMasterAllowed
        );

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getApplicationContext());

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(clientListAdapter);
        // The sheet opens half expanded with the list shrunk beside it; the 0.6 ratio sets the
        // share of the parent's height that half expansion covers.
        FrameLayout frameLayout = findViewById(id.bottom_sheet_v2);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        bottomSheetBehavior = behavior;
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams)
                        binding.recyclerview.getLayoutParams();

        collapsePanel(params);

        bottomSheetBehavior.setHalfExpandedRatio(0.6f);
        bottomSheetBehavior.setSkipCollapsed(false);

        // Keeps the list's size in step with the sheet: open states shrink it, collapsed leaves a
        // 150 margin, and hidden gives it the whole height.
        bottomSheetBehavior.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onSlide(
                            View bottomSheet,
                            float slideOffset
                    ) {
                        // NoOP
                    }

                    @Override
                    public void onStateChanged(
                            View bottomSheet,
                            int newState
                    ) {

                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams)
                                        binding.recyclerview.getLayoutParams();

                        switch (newState) {

                            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            case BottomSheetBehavior.STATE_EXPANDED:

                                collapsePanel(layoutParams);
                                break;

                            case BottomSheetBehavior.STATE_COLLAPSED:

                                setPanelBottomMargin(layoutParams,150);

                                break;

                            case BottomSheetBehavior.STATE_HIDDEN:

                                setPanelBottomMargin(layoutParams,0);

                                break;
                        }
                    }
                });

        binding.topBarEditBtn.setOnClickListener(view -> {
            onOpenSheetClicked(params,view);
        });

        // With no clients the fragment is added without a bundle and the edit button stays
        // visible; otherwise the adapter shows the clients at once and edit is hidden while the
        // sheet is open.
        if (selectedClients == null || selectedClients.size() == 0) {
            selectedClients = new ArrayList<>();
            AppUtils.replaceFragment(id.bottom_sheet_v2, new ClientSelectionFragment(new SelectionHandler()), this, null, "CreatePJPFragment");
        } else {
            binding.topBarEditBtn.setVisibility(View.GONE);
            clientListAdapter.setClients(selectedClients);
        }

        binding.saveBtn.setOnClickListener(view -> {
            onSaveClicked(view);
        });

        // Prepares the task type spinners in the background; passing null leaves the adapter
        // unbound until clients are confirmed.
        observeCustomEntities(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on each return to the screen, so a button left disabled by an earlier request is usable
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableDeleteButton();
        enableSaveButton();
    }

    /**
     * Implemented by SelectionHandler, an instance of which is passed to each
     * ClientSelectionFragment this activity creates.
     */
    public interface SelectionListener {

        void onClientsChanged(
                List<Client> clients
        );

        void onClientRemoved(
                Client client
        );

        void onClientsConfirmed(List<Client> client);

        void onClientAdded(
                Client client
        );
    }

    //endregion
    private class SelectionHandler implements SelectionListener {

        /**
         * Updates the tracked list and placeholder only; adapter rows change through onClientAdded
         * and onClientRemoved.
         */
        @Override
        public void onClientsChanged(
                List<Client> clients
        ) {

            selectedClients = clients;

            updateEmptyState();
        }

        @Override
        public void onClientRemoved(
                Client client
        ) {

            clientListAdapter.removeClient(client);
        }

        @Override
        public void onClientAdded(
                Client client
        ) {

            clientListAdapter.addClient(client);
        }

        /**
         * Ends a selection pass: hides the sheet (made hideable first, since onOpenSheetClicked
         * turned that off), gives the list full height, shows edit, hides delete and closes the
         * keyboard before loading the clients into the adapter.
         */
        @Override
        public void onClientsConfirmed(List<Client> clients) {

            selectedClients = clients;

            binding.topBarEditBtn.setVisibility(View.VISIBLE);

            binding.topBarDeleteBtn.setVisibility(View.GONE);

            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            setPanelBottomMargin(
                    (ConstraintLayout.LayoutParams)
                            binding.recyclerview.getLayoutParams(), 0);

            AppUtils.hideKeyboard(CreatePJPActivityV2.this);

            // With task types on, spinners are bound at once if metadata has arrived, otherwise
            // observeCustomEntities fetches it and binds when done; a customEntityType outside 0
            // to 2 leaves the adapter unchanged.
            switch (customEntityType) {

                case 0:

                    clientListAdapter.setClients(selectedClients);
                    break;

                case 1:
                case 2:

                    if (siteSpinnerAdapter != null &&
                            clientSpinnerAdapter != null) {

                        clientListAdapter.bindCustomEntities(
                                selectedClients,
                                clientSpinnerAdapter,
                                siteSpinnerAdapter,
                                customEntityPairs
                        );

                    } else {

                        observeCustomEntities(clients);
                    }

                    break;
            }
        }
    }
}
