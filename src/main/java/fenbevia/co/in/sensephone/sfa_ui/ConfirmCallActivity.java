/*
 * Lists the calls passed in the intent and lets the user confirm or cancel. On confirm, a Call is
 * built from the CallDetail extra plus the first lead, contact and account passed in, handed to
 * CreateCallActivity, and this screen closes. Cancel just closes. All inputs arrive as
 * Serializable intent extras under the keys "CallList", "Lead", "Contact", "Account" and
 * "CallDetail".
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fenbevia.co.in.sensephone.adapters.CallListAdapter;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.databinding.ConfirmCallBinding;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.CallDetail;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Lead;

public class ConfirmCallActivity extends AppCompatActivity {

    ConfirmCallBinding binding;
    ActivityRepository preferenceStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConfirmCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((ApplicationClass) getApplication()).getAppComponent().injectConfirmCallActivity(this);
        Intent intent = getIntent();
        // getSerializableExtra returns null for a missing key; buildCall checks the three entity
        // lists for null before using them.
        List callList = (List) intent.getSerializableExtra("CallList");
        List leadList = (List) intent.getSerializableExtra("Lead");
        List contactList = (List) intent.getSerializableExtra("Contact");
        List accountList = (List) intent.getSerializableExtra("Account");
        CallDetail callDetail = (CallDetail) intent.getSerializableExtra("CallDetail");
        CallListAdapter adapter = new CallListAdapter(this, callDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvCalls.setLayoutManager(layoutManager);
        binding.rvCalls.setAdapter(adapter);
        // The raw list is handed to the adapter as is, with no cast of its elements here.
        adapter.setItems(callList);
        binding.btnConfirm.setOnClickListener(view -> {
            onConfirmClick(callDetail, leadList, contactList, accountList, view);
        });
        binding.btnCancel.setOnClickListener(view -> {
            onCancelClick(view);
        });
    }

    /**
     * Only the first element of each list is linked. With two leads, only leadList.get(0) becomes
     * linkedLeadID, and a null or empty list leaves that link unset.
     */
    private Call buildCall(CallDetail callDetail, List leadList, List contactList, List accountList) {
        Call call = new Call();
        call.callStartTime = DateFormats.dateTimeFormat.format(callDetail.startTime);
        // The end time is the moment Confirm is tapped, not startTime plus duration.
        call.callEndTime = DateFormats.dateTimeFormat.format(System.currentTimeMillis());
        // The raw start value is kept as well as the formatted string.
        call.callActualStartTime = callDetail.startTime;
        call.callDuration = callDetail.duration;
        call.callPhoneNumber = callDetail.number;
        call.callType = callDetail.type;
        if (leadList!=null&&leadList.size()>0) {
            call.linkedLeadID = ((Lead)leadList.get(0)).getID();

        }
        if (contactList!=null&&contactList.size()>0) {
            call.linkedContactID = ((Contact)contactList.get(0)).getID();

        }
        if (accountList!=null&&accountList.size()>0) {
            call.linkedAccountID = ((Account)accountList.get(0)).getID();
        }
        return call;
    }

    private void onConfirmClick(CallDetail callDetail, List leadList, List contactList, List accountList, View view) {
        Call call = buildCall(callDetail, leadList, contactList, accountList);
        Intent intent = new Intent(this, CreateCallActivity.class);
        // CreateCallActivity receives the flag and the built Call under these two keys.
        intent.putExtra("IsActualCall", true);
        intent.putExtra("CallObject", call);
        startActivity(intent);
        // Finishing here means pressing back in CreateCallActivity does not return to this screen.
        finish();
    }

    /**
     * Closes with no result and builds no Call.
     */
    private void onCancelClick(View view) {
        finish();
    }
}
