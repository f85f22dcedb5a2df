/*
 * Shows a bottom sheet that lists up to three phone numbers for one lead, contact or account, and
 * places a call to the number tapped. Before dialing, callNumber registers a call log observer.
 * The first change it sees schedules a lookup half a second later, which reads the last call
 * detail and asks the activity repository for all calls. When that task completes, calls linked to
 * the sheet's lead, contact or account open ConfirmCallActivity. Otherwise a new Call is built
 * from the call detail and CreateCallActivity opens. The observerPending flag allows one lookup
 * per dial, and onDestroy unregisters the observer.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.CallDetail;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.sfa_ui.ConfirmCallActivity;
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;

public class CallBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.call_modal_modal_title)
    TextView tvPersonBeingCalled;
    @BindView(R.id.call_dialog_number_one)
    TextView callContactOne;
    @BindView(R.id.call_dialog_number_two)
    TextView callContactTwo;
    @BindView(R.id.call_dialog_number_three)
    TextView callContactThree;
    /**
     * Holds the observer most recently registered by callNumber, so that onDestroy can unregister
     * it; it stays null until a number is dialed.
     */
    ContentObserver callLogObserver;
    /**
     * Reset to false by callNumber and set to true by the first onChange, so further call log
     * changes during the same dial do not schedule another lookup.
     */
    boolean observerPending;
    private Unbinder unbinder;

    public CallBottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Stores everything under the keys "numbers", "name", "lead", "contact" and "account", which
     * onCreateView and queryAndLaunch read back. Any of lead, contact or account may be null,
     * because the matching loops and buildCall skip null entries.
     */
    public static CallBottomSheetFragment newInstance(ArrayList<String> phoneList, String personName, Lead lead, Contact contact, Account account) {

        CallBottomSheetFragment fragment = new CallBottomSheetFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("numbers", phoneList);
        args.putString("name", personName);
        args.putSerializable("lead", lead);
        args.putSerializable("contact", contact);
        args.putSerializable("account", account);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An inner, non-static class, so it reads and writes the fragment's observerPending flag and
     * its arguments directly.
     */
    class CallLogObserver extends ContentObserver {

        @Override
        public boolean deliverSelfNotifications() {
            // Returning true makes changes made through this app's own content resolver trigger
            // onChange as well.
            return true;
        }

        public CallLogObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // If several notifications arrive before the delayed lookup runs, only the first one
            // schedules it.
            if (!observerPending) {
                observerPending = true;
                // onChange runs on the main looper handler passed in by callNumber, so this
                // no-argument Handler also binds to the main thread, and queryAndLaunch runs
                // there.
                Handler handler = new Handler();
                handler.postDelayed(() -> queryAndLaunch(), 500);
            }
        }

        /**
         * Runs when the repository task finishes; a failed task gives a null list, and then no
         * activity is started. A call is added once for each of the lead, contact and account it
         * is linked to, so a call linked to both the lead and the contact appears twice in
         * memCalls.
         */
        private void launchMatchedCall(int callReference, List<Lead> leads, List<Contact> contacts, List<Account> accounts, CallDetail callDetail, Task task) {
            final List<Call> allPersonCalls = task.isSuccessful() ? (List<Call>) task.getResult() : null;
            if (allPersonCalls != null) {
                List<Call> memCalls = new ArrayList<Call>();
                for (Call call : allPersonCalls) {
                    // Calls with a null status list are kept. Any other call is kept only if its
                    // first status equals the stored reference; with no stored value (-1), only
                    // calls with a null status or a first status of -1 pass.
                    if (call.callStatus != null && call.callStatus.get(0) != callReference)
                        continue;
                    for (Lead mLead : leads) {
                        if (mLead != null && call.linkedLeadID != null && call.linkedLeadID.equals(mLead.getID()))
                            memCalls.add(call);
                    }
                    for (Contact mContact : contacts) {
                        if (mContact != null && call.linkedContactID != null && call.linkedContactID.equals(mContact.getID()))
                            memCalls.add(call);
                    }
                    for (Account mAccount : accounts) {
                        if (mAccount != null && call.linkedAccountID != null && call.linkedAccountID.equals(mAccount.getID()))
                            memCalls.add(call);
                    }
                }


                if (memCalls.size() > 0) { // calls already linked to this lead, contact or account are passed to the confirmation activity
                    Intent confirmCallIntent = createConfirmCallIntent(callDetail, memCalls, leads, contacts, accounts);
                    startActivity(confirmCallIntent);
                } else {
                    // No stored call matched, so a new Call is prefilled from the last call log
                    // entry and the linked records.
                    Intent ccActivity = createCreateCallIntent(callDetail, leads, contacts, accounts);
                    startActivity(ccActivity);
                }

            }
        }

        /**
         * Each record from the arguments is wrapped in a one-element list, which may hold null.
         * The same lists go to both activities and to buildCall.
         */
        private void queryAndLaunch() {

            CallDetail callDetail = AppUtils.getLastCallDetail(getActivity());
            PreferenceStore preferences =  new PreferenceStore(getActivity());
            // Read before the task starts, and captured by the completion lambda as the status to
            // match.
            int callReference = preferences.getInt("sccoi", -1);

            Lead lead = (Lead) getArguments().getSerializable("lead");
            Contact contact = (Contact) getArguments().getSerializable("contact");
            Account account = (Account) getArguments().getSerializable("account");

            List<Lead> leads = new ArrayList<>();
            leads.add(lead); // one bottom sheet is opened with only one lead, contact or account

            List<Contact> contacts = new ArrayList<>();
            contacts.add(contact);

            List<Account> accounts = new ArrayList<>();
            accounts.add(account);
            ActivityRepository repository = new ActivityRepository(preferences);
            Task task = repository.getCalls();
            // The listener receives the completed task. Success or failure is checked inside
            // launchMatchedCall.
            task.addOnCompleteListener(task1 -> launchMatchedCall(callReference, leads, contacts, accounts, callDetail, task1));
        }
    }

    /**
     * The dial methods reach this through the permissions dispatcher rather than calling it
     * directly. The observer is registered before the call intent starts so that the log entry for
     * this call is seen.
     */
    void callNumber(String phoneNumber) {
        // Handler backing the call log observer; messages are not used
        @SuppressLint("HandlerLeak") Handler callStatusHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        // Cleared for each dial, so the first call log change after this call triggers a new
        // lookup.
        observerPending = false;
        callLogObserver = new CallLogObserver(callStatusHandler);
        // With notifyForDescendants set to true, changes to any URI under the call log content URI
        // also reach the observer.
        this.getActivity().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);

        // ACTION_CALL places the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
        startActivityForResult(callIntent, 7845);
    }

    /**
     * Each list is cast to Serializable for the extras. These are all ArrayLists built in this
     * class.
     */
    public Intent createConfirmCallIntent(CallDetail
                                                  callDetail, List<Call> memCalls, List<Lead> leads, List<Contact> contacts, List<Account> accounts) {
        Intent callIntent = new Intent(getActivity(), ConfirmCallActivity.class);
        callIntent.putExtra("CallList", (Serializable) memCalls);
        callIntent.putExtra("CallDetail", callDetail);
        callIntent.putExtra("Lead", (Serializable) leads);
        callIntent.putExtra("Contact", (Serializable) contacts);
        callIntent.putExtra("Account", (Serializable) accounts);

        // The intent is started from a task callback after the call, so it gets a new-task flag.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return callIntent;
    }

    /**
     * IsActualCall is set to true so the receiving screen gets a Call built from a real call log
     * entry.
     */
    public Intent createCreateCallIntent(CallDetail
                                                 callDetail, List<Lead> leads, List<Contact> contacts, List<Account> accounts) {

        Call call = buildCall(callDetail, leads, contacts, accounts);
        Intent callIntent = new Intent(getActivity(), CreateCallActivity.class);
        callIntent.putExtra("IsActualCall", true);
        callIntent.putExtra("CallObject", call);

        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return callIntent;
    }

    /**
     * Only the first element of each list is linked. For example, a sheet opened for a contact
     * alone, with the lead and account null, gives a Call with only linkedContactID set.
     */
    private Call buildCall(CallDetail callDetail, List<Lead> leads, List<Contact> contacts, List<Account> accounts) {
        Call call = new Call();
        // The start time is formatted for display, and the raw value is also kept in
        // callActualStartTime.
        call.callStartTime = DateFormats.DATE_TIME_FORMAT.format(callDetail.startTime);
        call.callEndTime = DateFormats.DATE_TIME_FORMAT.format(System.currentTimeMillis()); // end time is taken as the current time
        call.callActualStartTime = callDetail.startTime;
        call.callDuration = callDetail.duration;
        call.callPhoneNumber = callDetail.number;
        call.callType = callDetail.type;

        if (leads != null && leads.size() > 0 && leads.get(0) != null) {
            call.linkedLeadID = leads.get(0).getID();
        }

        if (contacts != null && contacts.size() > 0 && contacts.get(0) != null) {
            call.linkedContactID = contacts.get(0).getID();
        }

        if (accounts != null && accounts.size() > 0 && accounts.get(0) != null) {
            call.linkedAccountID = accounts.get(0).getID();
        }
        return call;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contactBsView = inflater.inflate(R.layout.call_bottom_dialog, container, false);
        // Binds the four TextViews through the generated binding. The unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, contactBsView);
        if (getArguments() != null) {
            String name = getArguments().getString("name");
            // A missing name makes string concatenation show "Call null".
            tvPersonBeingCalled.setText("Call " + name);
            ArrayList<String> phoneList = getArguments().getStringArrayList("numbers");

            // The first two numbers are always filled when a list is present. The third row is
            // shown only when there are more than two numbers; INVISIBLE hides it but keeps its
            // space in the layout.
            if (phoneList != null) {
                callContactOne.setText(phoneList.get(0));
                // Each listener captures the list and dials a fixed index from it.
                callContactOne.setOnClickListener(v -> dialNumberOne(phoneList, v));

                callContactTwo.setText(phoneList.get(1));
                callContactTwo.setOnClickListener(v -> dialNumberTwo(phoneList, v));

                if (phoneList.size() > 2) {
                    callContactThree.setText(phoneList.get(2));
                    callContactThree.setOnClickListener(v -> dialNumberThree(phoneList, v));
                } else callContactThree.setVisibility(View.INVISIBLE);
            }
        }

        return contactBsView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound first. Objects.requireNonNull throws if the fragment has no activity
        // when an observer needs unregistering.
        unbinder.unbind();
        if (callLogObserver != null)
            Objects.requireNonNull(getActivity()).getContentResolver().unregisterContentObserver(callLogObserver);
    }

    private void dialNumberOne(ArrayList<String> list, View v) {
        // The number goes through the permission check rather than straight to callNumber.
        CallBottomSheetFragmentPermissionsDispatcher.callNumberWithPermissionCheck(this, list.get(0));
    }

    private void dialNumberTwo(ArrayList<String> list, View v) {
        CallBottomSheetFragmentPermissionsDispatcher.callNumberWithPermissionCheck(this, list.get(1));
    }


    private void dialNumberThree(ArrayList<String> list, View v) {
        CallBottomSheetFragmentPermissionsDispatcher.callNumberWithPermissionCheck(this, list.get(2));
    }

    void showCallPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.call_phone_permisssion_denied, false);
    }

    void openPermissionSettings() {
        AppUtils.openAppSettings(this.getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are handed to the same dispatcher that started the permission check in
        // the dial methods.
        CallBottomSheetFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
