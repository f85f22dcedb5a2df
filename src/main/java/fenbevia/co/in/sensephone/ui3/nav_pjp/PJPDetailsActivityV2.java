/*
 * Shows one PJP read-only, with its date, approval status, approver line, reason and visited
 * clients, plus an edit button that opens CreatePJPActivityV2 only while the plan may still
 * change. onCreate reads the plan from the launching intent and turns its visits into Client rows
 * for ClientListAdapter. onActivityResult rebuilds those rows from the PJP the editor returns.
 * When a child result carries isRefreshRequired true, the flag is passed on to this activity's
 * caller and the screen closes.
 */
package fenbevia.co.in.sensephone.ui3.nav_pjp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityPjpStatusV2Binding;

import app.field.ApprovalStatus2;

import app.base2.BaseActivity;

import clienttask.ClientListAdapter;

import app.util.AppUtils;

import app.util.DateFormats;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.pjp.PjpV2;
import fenbevia.co.in.sensephone.model.pjp.Visit;

public class PJPDetailsActivityV2 extends BaseActivity {
    /**
     * Visits of the shown plan as Client rows; rebuilt whenever a plan arrives and handed to the
     * editor as PJPClients.
     */
    List<Client> clients;
    private ClientListAdapter clientListAdapter;
    SensephonePreferences preferences;
    ActivityPjpStatusV2Binding binding;
    PjpV2 pjp;
    List<PjpV2> pjpList;
    /**
     * From the intent and passed on to the editor; when true the edit-button setup at the end of
     * onCreate is skipped.
     */
    boolean newPjpCreated;
    int customEntityType;
    boolean clientMasterAllowed;

    /**
     * Chooses label, text colour and badge by status ordinal: 0 pending, 1 approved, 2 rejected.
     * Only the pending case makes the edit button visible here, and any other ordinal leaves the
     * badge as laid out.
     */
    private void showStatus(PjpV2 pjp) {
        binding.statusLayout.setVisibility(View.VISIBLE);
        switch (pjp.status.ordinal()) {
            case 0:
                binding.tvStatus.setText(R.string.pending);
                binding.tvStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
                binding.tvStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_corner_grey_fill, null));
                binding.topBarEditBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.tvStatus.setText(R.string.approved);
                binding.tvStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.green, null));
                binding.tvStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_corner_green_fill, null));
                break;
            case 2:
                binding.tvStatus.setText(R.string.rejected);
                binding.tvStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
                binding.tvStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_corner_red_fill, null));
                break;
        }
    }

    /**
     * Copies each visit's client and task type fields into a new Client, keeping visit order; a
     * plan with null or empty visits yields an empty list rather than null.
     */
    private List<Client> toClientList(PjpV2 pjp) {
        List<Client> clients = new ArrayList<>();
        if (pjp.visits != null && !pjp.visits.isEmpty())
            for (Visit visit : pjp.visits) {
                Client client = new Client();
                client.clientID = visit.clientID;
                client.clientName = visit.clientName;
                client.address = visit.address;
                client.phoneNumber = visit.phoneNumber;
                client.customEntityName = visit.customEntityName;
                client.customEntityID = visit.customEntityID;
                client.employeeID = visit.employeeID;
                clients.add(client);
            }
        return clients;
    }

    /**
     * This handler and the past-date one replace openEditor when the plan's status or date forbids
     * editing, so a tap only explains why.
     */
    private void showEditBlockedApproved(View v) {
        AppUtils.showMessageDialog(this, getString(R.string.edit_is_not_allowed_for_approved_or_rejected_pjp), true);
    }

    private void showEditBlockedPastDate(View v) {
        AppUtils.showMessageDialog(this, getString(R.string.edit_is_not_allowed_for_pending_pjp_with_past_dates), true);
    }

    /**
     * Hands the editor the plan, its rows and date; the request code is what onActivityResult
     * matches to reload from the returned plan.
     */
    private void openEditor(View v) {
        Intent intent = new Intent(this, CreatePJPActivityV2.class);
        intent.putExtra("PJPList", (Serializable) pjpList);
        intent.putExtra("PJPClients", (Serializable) clients);
        intent.putExtra("PJP", pjp);
        intent.putExtra("Date", pjp.date);
        intent.putExtra("isNewPjpCreated", newPjpCreated);
        this.startActivityForResult(intent, PJPListActivityV2.R);
    }

    /**
     * Shows the placeholder when there are no clients; otherwise feeds the adapter through
     * setClients when customEntityType is 0 and setCustomEntityClients for any other value.
     */
    private void updateClientList() {
        if (clients == null || clients.isEmpty()) {
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
        } else {
            binding.emptyList.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.VISIBLE);
            if (customEntityType == 0) {
                clientListAdapter.setClients(clients);
            } else {
                clientListAdapter.setCustomEntityClients(clients);
            }
        }
    }

    /*--------------------------------region ON_ACTIVITY_RESULT------------------------------------*/
    //region ON_ACTIVITY_RESULT
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three request codes reload the same way: the returned PJP replaces pjp and its
        // visits rebuild the rows, while a result with no PJP sets pjp to null and leaves the list
        // empty.
        if (requestCode == PJPListActivityV2.S && data != null) {
            clients = new ArrayList<>();
            pjp = (PjpV2) data.getSerializableExtra("PJP");
            if (pjp != null)
                clients = toClientList(pjp);
            updateClientList();
        } else if (requestCode == PJPListActivityV2.R && data != null) {
            clients = new ArrayList<>();
            pjp = (PjpV2) data.getSerializableExtra("PJP");
            if (pjp != null)
                clients = toClientList(pjp);
            updateClientList();
        } else if (requestCode == PJPListActivityV2.T && data != null) {
            clients = new ArrayList<>();
            pjp = (PjpV2) data.getSerializableExtra("PJP");
            if (pjp != null)
                clients = toClientList(pjp);
            updateClientList();
        }

        // Check if refresh is requested from child activity
        if (data != null) {
            boolean refreshRequired =
                    data.getBooleanExtra(
                            "isRefreshRequired",
                            false
                    );

            // Passing the flag up and finishing returns to the caller instead of showing details
            // the child reported as changed.
            if (refreshRequired) {

                Intent intent = new Intent();

                intent.putExtra(
                        "isRefreshRequired",
                        true
                );

                setResult(RESULT_OK, intent);

                finish();
            }
        }
    }

    //endregion


/*--------------------------------region ON LIFECYCLE CALLBACKS---------------------------------*/
    //region ON LIFECYCLE CALLBACKS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPjpStatusV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        AppUtils.setupToolbarBack2(this, binding.toolbar);
        binding.toolbar.setTitle(R.string.pjp_details);
        clients = new ArrayList<>();

        // Read before the adapter is built; customEntityType picks the adapter method in
        // updateClientList.
        customEntityType = preferences.getInt("cemp", 0);
        clientMasterAllowed = preferences.getBoolean("clma", false);

        if (getIntent() != null) {
            pjpList = (List<PjpV2>) getIntent().getSerializableExtra("PJPList");
            newPjpCreated = getIntent().getBooleanExtra("isNewPjpCreated", false);
            pjp = (PjpV2) getIntent().getSerializableExtra("PJP");
        }
        if (pjp != null) {
            showStatus(pjp);
            // The approver line reads with for a pending plan and by once decided, falling back to
            // the word Admin when no name is set.
            if (pjp.admin != null && !pjp.admin.isEmpty()) {
                if (pjp.status == ApprovalStatus2.PENDING) {
                    binding.adminName.setText("with\n" + pjp.admin);
                } else {
                    binding.adminName.setText("by\n" + pjp.admin);
                }
            } else {
                if (pjp.status == ApprovalStatus2.PENDING) {
                    binding.adminName.setText("with\n" + "Admin");
                } else {
                    binding.adminName.setText("by\n" + "Admin");
                }
            }
            binding.descriptionTv.setText(pjp.reason);
            clients = toClientList(pjp);
            binding.date.setText(AppUtils.reformatDate(pjp.date, this));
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

        updateClientList();

        // Edit rules for an existing plan: a non-pending plan gets a greyed pencil that only
        // explains edits are blocked, a pending plan dated before today is blocked too, and only a
        // pending plan not in the past opens the editor.
        if (!newPjpCreated) {
            binding.topBarEditBtn.setVisibility(View.VISIBLE);
            // An existing plan with no visits gets a notice, but the edit rules below still apply.
            if (pjp.visits == null || pjp.visits.isEmpty()) {
                AppUtils.showMessageDialog(this, getString(R.string.selected_client_does_not_exist), false);
            }

            // If a date fails to parse, the exception lands in the empty catch before any listener
            // is set, so the visible edit button does nothing.
            try {
                if (pjp.status != ApprovalStatus2.PENDING) {
                    binding.topBarEditBtn.setImageResource(R.drawable.ic_pencil);
                    binding.topBarEditBtn.setColorFilter(ContextCompat.getColor(this, R.color.grey60));
                    binding.topBarEditBtn.setOnClickListener(view -> showEditBlockedApproved(view));
                }
                else if (DateFormats.dateFormat.parse(pjp.date).before(DateFormats.dateFormat.parse(DateFormats.dateFormat.format(new Date())))){
                    binding.topBarEditBtn.setOnClickListener(view -> showEditBlockedPastDate(view));
                }
                else {
                    binding.topBarEditBtn.setOnClickListener(view -> openEditor(view));
                }
            } catch (Exception ignored) {}
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //endregion
}
