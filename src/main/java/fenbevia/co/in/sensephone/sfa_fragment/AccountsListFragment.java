/*
 * Shows the accounts from the injected AccountRepository in a RecyclerView, narrows them by the
 * search query shared through the activity's DealListViewModel, and starts a phone call when an
 * account is tapped. A tap on an account with several numbers opens CallBottomSheetFragment. A
 * single number goes through PhoneCallHelper's permission check, and no number shows a message.
 * When call tracking is on and outgoing AOC is off, makeCall registers a CallLogObserver before
 * dialing. On a call-log change the observer waits 500 ms, then opens ConfirmCallActivity if
 * stored calls match the selected account and stored status, or CreateCallActivity with a new Call
 * otherwise.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import com.google.android.gms.tasks.Task;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ActivityAdapter;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.listeners.ItemClickListener;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.CallDetail;
import fenbevia.co.in.sensephone.sfa_ui.ConfirmCallActivity;
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;

public class AccountsListFragment extends Fragment {
    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    /**
     * Full unfiltered list from the repository; filterAccounts always searches this list, never
     * the adapter's current contents.
     */
    private List<Account> accounts;
    @Inject AccountRepository accountRepository;
    /**
     * Set on every tap and read later by CallLogObserver, so a logged call is linked to whichever
     * account was tapped last.
     */
    Account selectedAccount;
    ActivityAdapter<Account> accountAdapter;
    private Unbinder unbinder;
    /**
     * At most one observer is registered at a time: makeCall unregisters the previous one before
     * registering a new one, and onDestroy unregisters the last.
     */
    ContentObserver callLogObserver;
    /**
     * Cleared by each makeCall and set by the first call-log change after it, so only one delayed
     * load runs per dial.
     */
    boolean refreshPending;

    /*
    Helper method to create and setup Call object.
     */
    private Call buildCall(CallDetail callDetail, List<Account> linkedAccounts) {
        // The end time is the moment this runs, after the observer's 500 ms delay, not startTime
        // plus duration.
        Call call = new Call();

        SimpleDateFormat format = DateFormats.DATE_TIME_FORMAT;

        call.callStartTime = format.format(callDetail.startTime);
        call.callEndTime = format.format(System.currentTimeMillis());
        call.callActualStartTime = callDetail.startTime;
        call.callDuration = callDetail.duration;
        call.callPhoneNumber = callDetail.number;
        call.callType = callDetail.type;

        // Only the first linked account is recorded; a null or empty list leaves linkedAccountID
        // unset.
        if(linkedAccounts != null && linkedAccounts.size() > 0) {
            call.linkedAccountID = linkedAccounts.get(0).getID();
        }

        return call;
    }

    /**
     * Every space-separated term must match, so the result is the intersection of the per-term
     * matches; for "ab cd" an account matching only "ab" is dropped.
     */
    private void filterAccounts(String searchString) {
        // A null or empty query restores the full list.
        if (searchString == null || searchString.equals("")) {
            accountAdapter.setItems(accounts);
        } else {
            searchString = searchString.toLowerCase().trim();
            String[] searchStrings;

            if (searchString.contains(" ")) {
                searchStrings = searchString.split(" ");
            } else {
                searchStrings = new String[]{searchString};
            }

            // Null marks that no term has been processed yet, so the first term's matches seed the
            // set instead of being intersected with nothing.
            Set<Account> filtered = null;

            for (String term : searchStrings) {
                Set<Account> matched = new HashSet<>();
                int i = 0;
                for (i = 0; i < accounts.size(); i++) {
                    Account account1 = accounts.get(i);
                    if (account1.match(term)) {
                        matched.add(account1);
                    }
                }

                if (filtered == null) {
                    filtered = new HashSet<>(matched);
                } else {
                    filtered.retainAll(matched);
                }
            }

            // The order follows the HashSet's iteration, not the repository's order.
            List<Account> accountList = new ArrayList<>(filtered);
            accountAdapter.setItems(accountList);
        }
    }

    /**
     * Replaces the full list and shows it unfiltered, so a search query typed earlier is not
     * reapplied when the repository emits new data.
     */
    private void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
        accountAdapter.setItems(accounts);
    }

    @Override
    public void onAttach(Context context) {
        // Injection must finish here, before onCreateView reads accountRepository.
        super.onAttach(context);
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().injectAccountsListFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_list, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Starts empty so a search arriving before the first LiveData emission filters an empty
        // list instead of a null one.
        accounts = new ArrayList<>();
        accountAdapter = new ActivityAdapter<>(this.getContext(), new AccountClickListener());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(accountAdapter);

        LiveData<List<Account>> listLiveData = accountRepository.getAccounts();
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added with a new view.
        listLiveData.observe(getViewLifecycleOwner(), accounts -> setAccounts(accounts));

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only non-null once makeCall has run with call tracking active.
        if (callLogObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(callLogObserver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes are handled by PhoneCallHelper, which receives this fragment.
        PhoneCallHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DealListViewModel filterViewModel = new ViewModelProvider(requireActivity()).get(DealListViewModel.class);

        // The ViewModel is scoped to the activity, so the query is shared with any other fragment
        // of the same activity.
        filterViewModel.getSearchQuery().observe(getViewLifecycleOwner(), s-> onSearchChanged(s));
    }

    private void onSearchChanged(String searchString) {
        filterAccounts(searchString);
    }

    public Intent createConfirmCallIntent(CallDetail callDetail,
                                          List<Call> matchedCalls,
                                          List<Account> linkedAccounts) {
        Intent intent = new Intent(getActivity(), ConfirmCallActivity.class);
        // The lists are cast to Serializable; both are ArrayLists when built by CallLogObserver.
        intent.putExtra("CallList", (Serializable) matchedCalls);
        intent.putExtra("CallDetail", callDetail);
        intent.putExtra("Account", (Serializable) linkedAccounts);
        return intent;
    }

    public Intent createCallIntent(CallDetail callDetail, List<Account> linkedAccounts) {
        Call call = buildCall(callDetail, linkedAccounts);
        Intent intent = new Intent(getActivity(), CreateCallActivity.class);
        // Marks the Call as built from a call that actually took place, together with the
        // prefilled Call object.
        intent.putExtra("IsActualCall", true);
        intent.putExtra("CallObject", call);

        return intent;
    }

    /*
    Click listener for a accounts list.
     */
    public class AccountClickListener implements ItemClickListener<Account> {

        @Override
        public void onItemClick(Account account) {
            // Stored before dialing so CallLogObserver can link the logged call to this account.
            selectedAccount = account;

            ArrayList<String> numbers = AppUtils.getAccountPhoneNumbers(account);

            // Several numbers let the user pick one in the bottom sheet; exactly one dials
            // directly.
            if (numbers.size() > 1) {
                CallBottomSheetFragment dialogFragment = CallBottomSheetFragment.newInstance(numbers, account.getLabel(),
                        null, null, account);
                dialogFragment.show(getFragmentManager(), "add_photo_dialog_fragment");
            } else if (numbers.size() == 1) {
                PhoneCallHelper.makeCallWithPermissionCheck(AccountsListFragment.this, numbers.get(0));
            } else {
                AppUtils.showMessage(getActivity(), "No number defined!", false);
            }
        }
    }

    /*
    Watches the call log when call tracking applies, then places the call if permitted.
     */
    void makeCall(String phoneNumber) {
        // Call-log tracking only runs when call tracking is enabled and outgoing AOC is disabled;
        // otherwise the number is just dialed.
        if (AppUtils.isCallTrackingEnabled(new PreferenceStore(getActivity())) &&
                !AppUtils.isOutgoingAocEnabled(new PreferenceStore(getActivity()))) {
            // Bound to the main looper, so onChange is delivered on the main thread; the override
            // adds no behavior.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };

            // Reset so the first call-log change after this dial schedules a load.
            refreshPending = false;
            if (callLogObserver != null) {
                getActivity().getContentResolver().unregisterContentObserver(callLogObserver);
            }
            callLogObserver = new CallLogObserver(handler);
            // notifyForDescendants is true, so changes to individual call-log rows are delivered
            // as well.
            getActivity().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        }

        // Without CALL_PHONE granted, this method returns without dialing.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
            startActivityForResult(intent, 7841);
        }
    }

    void showPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.call_phone_permisssion_denied, false);
    }
    
    void showCallPrompt() {
        AppUtils.showCallPermissionPrompt(getActivity());
    }

    class CallLogObserver extends ContentObserver {
        public CallLogObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning true also delivers changes that this observer's own process makes.
            return true;
        }

        private void handleCallStatusResult(int callStatus,
                                            List<Account> linkedAccounts,
                                            CallDetail callDetail,
                                            Task task) {
            // A failed query opens no screen.
            if (!task.isSuccessful()) {
                return;
            }
            List<Call> calls = (List<Call>) task.getResult();

            // A null result also opens no screen.
            if (calls != null) {
                List<Call> matchedCalls = new ArrayList<>();

                for (Call call: calls) {

                    // A call with a null status passes; otherwise its first status must equal the
                    // stored one. For example, with stored status 2, a status list starting with 5
                    // is skipped.
                    if ((call.callStatus != null &&  call.callStatus.get(0) != callStatus)) {
                        continue;
                    }

                    // A call is added once for each linked account it matches; with only the
                    // selected account in the list, it is added at most once.
                    for (Account account: linkedAccounts) {
                        if ((call.linkedAccountID != null &&
                                call.linkedAccountID.equals(account.getID()))) {
                            matchedCalls.add(call);
                        }
                    }
                }

                if (matchedCalls.size() > 0) {
                    Intent intent = createConfirmCallIntent(callDetail, matchedCalls, linkedAccounts);
                    startActivity(intent);
                } else {
                    Intent intent = createCallIntent(callDetail, linkedAccounts);
                    startActivity(intent);
                }
            }
        }

        private void loadCallsForAccounts() {
            // Read after the 500 ms delay so the newly logged call can be picked up.
            final CallDetail callDetail = AppUtils.getLastCallDetail(getActivity());
            final List<Account> linkedAccounts = new ArrayList<>();
            // Uses the account selected at the time the delay expires.
            linkedAccounts.add(selectedAccount);

            PreferenceStore preferenceStore = new PreferenceStore(getActivity());
            // Defaults to -1 when no value is stored.
            final int callStatus = preferenceStore.getInt("sccoi", -1);

            ActivityRepository repository = new ActivityRepository(preferenceStore);
            repository.getCalls()
                    .addOnCompleteListener(task -> {
                // Runs when the repository task completes, whether or not it succeeded;
                // handleCallStatusResult checks success.
                handleCallStatusResult(callStatus, linkedAccounts, callDetail, task);
            });
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Logging one call can fire several notifications; the flag and the 500 ms delay make
            // them result in a single load.
            if (!refreshPending) {
                refreshPending = true;
                // new Handler() uses the current thread's looper, which is the main looper because
                // onChange is delivered through the main-looper handler.
                new Handler().postDelayed(() -> {
                    loadCallsForAccounts();
                }, 500);
            }
        }
    }
}
