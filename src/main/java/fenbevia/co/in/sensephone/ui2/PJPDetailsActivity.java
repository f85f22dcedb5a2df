/*
 * Shows one journey plan passed as the Serializable "PJP" extra: a status badge with any rejection
 * reason, the date, the comment and the clients of the plan's tasks. onCreate binds the layout,
 * sets up the toolbar and the client list, then fills them from the plan; showStatus and
 * toClientList only read it. With no plan, or a plan with no tasks, the empty view shows instead
 * of the list.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseActivity;
import app.binding.ActivityPjpStatusV2Binding;
import app.util.AppUtils;
import clienttask.ClientListAdapter;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.PJP;
import fenbevia.co.in.sensephone.model.Task;

/**
 * One plan of the older journey plan ("PJP"; its callers add the plans of its date, "PJPList"): its date,
 * its state (2 pending, 1 approved, 0 rejected, as the plan list colours them), the comment, the
 * reason of a rejection and the clients of its tasks. Laid out as the newer plan details are.
 */
public class PJPDetailsActivity extends BaseActivity {
    ActivityPjpStatusV2Binding binding;
    PJP pjp;
    private ClientListAdapter clientListAdapter;

    private void showStatus(PJP pjp) {
        // The badge is always made visible. A state other than 2, 1 or 0 leaves its text and
        // background as the layout set them. The reason shows only for a rejected plan that has
        // one.
        binding.statusLayout.setVisibility(View.VISIBLE);
        switch (pjp.state) {
            case 2:
                binding.tvStatus.setText(R.string.pending);
                binding.tvStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_corner_grey_fill, null));
                break;
            case 1:
                binding.tvStatus.setText(R.string.approved);
                binding.tvStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_corner_green_fill, null));
                break;
            case 0:
                binding.tvStatus.setText(R.string.rejected);
                binding.tvStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_corner_red_fill, null));
                break;
        }
        if (pjp.state == 0 && pjp.rejectReason != null) {
            binding.tvStatusReason.setText(pjp.rejectReason);
            binding.tvStatusReason.setVisibility(View.VISIBLE);
        } else {
            binding.tvStatusReason.setVisibility(View.GONE);
        }
    }

    /** The client of each task of the plan; a task without its client's details keeps its id. */
    private List<Client> toClientList(PJP pjp) {
        // Null tasks give an empty list. Otherwise there is one entry per task in task order, so a
        // client with two tasks appears twice.
        List<Client> clients = new ArrayList<>();
        if (pjp.tasks != null)
            for (Task task : pjp.tasks) {
                Client client = task.clientInfo;
                if (client == null) {
                    // The placeholder carries only the task's clientID.
                    client = new Client();
                    client.clientID = task.clientID;
                }
                clients.add(client);
            }
        return clients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPjpStatusV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbarBack2(this, binding.toolbar);
        binding.toolbar.setTitle(R.string.pjp_details);
        // The plan can't be edited here, so the edit button is hidden.
        binding.topBarEditBtn.setVisibility(View.GONE);

        pjp = (PJP) getIntent().getSerializableExtra("PJP");

        // The "clma" preference, false when unset, is passed to the adapter as stored.
        clientListAdapter = new ClientListAdapter(this, preferences.getBoolean("clma", false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(clientListAdapter);

        List<Client> clients = new ArrayList<>();
        if (pjp != null) {
            showStatus(pjp);
            binding.date.setText(AppUtils.reformatDate(pjp.date, this));
            binding.descriptionTv.setText(pjp.comment);
            clients = toClientList(pjp);
        }
        // Either the empty view or the list is shown, never both.
        if (clients.isEmpty()) {
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
        } else {
            binding.emptyList.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.VISIBLE);
            clientListAdapter.setClients(clients);
        }
    }
}
