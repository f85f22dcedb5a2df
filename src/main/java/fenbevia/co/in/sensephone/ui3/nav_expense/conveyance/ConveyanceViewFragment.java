/*
 * Shows one conveyance expense read-only: its amounts for each mode (modes 1, 2 and 3 fill the
 * car, bike and public transport rows), its status badge, comment, date and evidence list. The
 * summary and the full summary list arrive as serializable fragment arguments. updateStatusViews
 * picks the new-approval or legacy binding path from newApprovalModel and sets editEnabled, which
 * gates the top-bar edit button. Tapping edit either opens the edit screen at once or, for synced
 * entries, first fetches the server copy and compares lastModifiedTs. Newer data comes back from
 * that fetch or from an "updatedConveyance" fragment result, and both are written into the
 * arguments and rebound.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ConveyanceViewBinding;

import app.expenses.adapters.AddEvidenceAdapter;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.ExpenseUiHelper;
import app.util.SensephonePreferences;

import app.viewmodel.ConveyanceViewModel;

import common.DialogUtils;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.navigation.Navigation;

import interfaces.ExpenseItem;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.ExpenseSummary;

public class ConveyanceViewFragment extends Fragment {
    /**
     * Taken from the activity-scoped ViewModelProvider, so other fragments of the same activity
     * get the same instance; it supplies the evidence items and the server fetches.
     */
    ConveyanceViewModel viewModel;
    /**
     * Evidence items for the list; reloads clear it, call refreshItems, then announce the change
     * through showReloadedItems.
     */
    List<ExpenseItem> items;
    AddEvidenceAdapter adapter;
    /**
     * The expense being shown; it is null when the fragment has no arguments, and then no status
     * views are bound and no edit button is shown on first display.
     */
    ExpenseSummary conveyance;
    ConveyanceViewBinding binding;
    String logTag = "ConveyanceViewFragment";
    String currencySymbol;
    /**
     * Please-wait dialog created only when an edit tap needs a server fetch; each fetch callback
     * and onDestroyView dismiss it.
     */
    private androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * When true, a summary whose description is exactly "Auto Conveyance" gets no edit button when
     * the view is first built.
     */
    boolean autoConveyanceEnabled;
    /**
     * The whole list the summary came from; it is passed on to the edit screen and kept in step by
     * replaceSummary and onUpdatedConveyance.
     */
    private List<ExpenseSummary> expenseSummaries;
    /**
     * Recomputed by updateStatusViews on every bind and false until the first bind.
     */
    boolean editEnabled = false;
    /**
     * Must be non-null by onCreateView, because setupList reads its company id;
     * ConveyanceViewFragmentSetters writes it.
     */
    UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        SensephonePreferences preferences = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();
        // Prefix put before every formatted amount on this screen.
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
        // Read with false as the default when the key is absent.
        autoConveyanceEnabled = preferences.getBoolean("iace", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConveyanceViewBinding.inflate(inflater, container, false);
        // A fresh list each time the view is built, so items from an earlier view are not carried
        // over.
        items = new ArrayList<ExpenseItem>();
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments hold the summary list and the summary under these keys; later updates
            // write back under the same keys, so a rebuilt view sees the latest data.
            expenseSummaries = (List<ExpenseSummary>) bundle.getSerializable("ExpenseSummaryList");
            conveyance = (ExpenseSummary) bundle.getSerializable("Conveyance");
            // Items are loaded before setupList so that its empty or non-empty check sees them.
            refreshItems();
        }
        setupList();
        // All four top-bar buttons start hidden; showEditButton later turns on only the second
        // one, the edit button.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        hideAllSections();
        if (conveyance != null) {
            // Must run before the edit check below, because it is what sets editEnabled for this
            // summary.
            updateStatusViews();
            if (editEnabled && !(autoConveyanceEnabled && Objects.equals(conveyance.description, "Auto Conveyance"))) {
                showEditButton();
            }
        }
        if (getActivity() != null) {
            // Bound to the view lifecycle owner, so the listener fires only while this view is
            // started and is removed when the view is destroyed.
            getActivity().getSupportFragmentManager().setFragmentResultListener("updatedConveyance", getViewLifecycleOwner(),
                    (requestKey, result) -> onUpdatedConveyance(requestKey, result));
        }
        return binding.getRoot();
    }

    /**
     * Chooses the binding path by newApprovalModel. The value 1 uses the claimed-amount layout
     * with a status for each row; any other value uses the single-amount legacy layout. Each path
     * also decides editEnabled.
     */
    private void updateStatusViews() {
        if (conveyance.newApprovalModel == 1) {
            binding.amountTv.setVisibility(View.GONE);
            binding.claimedAmountCl.setVisibility(View.VISIBLE);
            // New model: editable unless the summary is approved, paid out, or has an approval in
            // progress, full or partial.
            editEnabled = conveyance.state != AppUtils.ExpenseStatus.APPROVED.getCode()
                    && conveyance.state != AppUtils.ExpenseStatus.PAID_OUT.getCode()
                    && conveyance.state != AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode()
                    && conveyance.state != AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode();
            bindNewApprovalDetails();
        } else {
            binding.amountTv.setVisibility(View.VISIBLE);
            binding.claimedAmountCl.setVisibility(View.GONE);
            // Legacy model: editable only while pending and before any admin has acted.
            editEnabled = conveyance.state == AppUtils.ExpenseStatus.PENDING.getCode() && conveyance.lastActionByAdmin == null;
            bindLegacyDetails();
        }
    }

    private void showEditButton() {
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // setOnClickListener replaces any earlier listener, so repeated calls do not stack
        // handlers.
        requireActivity().findViewById(R.id.topBar_edit_btn).setOnClickListener(this::onEditClicked);
    }

    /**
     * Swaps in a newer copy of the summary. The current summary and every list entry with the same
     * id become updatedSummary, the list is rebuilt as a new ArrayList, and both are written back
     * into the arguments before items and status views are rebound. expenseSummaries must be
     * non-null, which holds only when the arguments carried the list. Top-bar buttons are left to
     * the caller.
     */
    private void replaceSummary(ExpenseSummary updatedSummary) {
        List<ExpenseSummary> replacedList = new ArrayList<>();
        conveyance = updatedSummary;
        // The list keeps its order; for example ids A, B, C with an update for B give A, B', C.
        for (int i = 0; i < expenseSummaries.size(); i++) {
            ExpenseSummary existing = expenseSummaries.get(i);
            if (Objects.equals(existing.id, updatedSummary.id)) {
                replacedList.add(updatedSummary);
            } else {
                replacedList.add(existing);
            }
        }
        expenseSummaries = replacedList;
        if (getArguments() != null) {
            getArguments().putSerializable("ExpenseSummaryList", (Serializable) expenseSummaries);
            getArguments().putSerializable("Conveyance", conveyance);
        }
        // Items are cleared first because refreshItems only appends.
        items.clear();
        refreshItems();
        showReloadedItems();
        updateStatusViews();
    }

    /**
     * Binds the new-approval layout: the claimed total, the last approved amount, the description,
     * one row per sub-item by mode, the overall status badge and the date.
     */
    private void bindNewApprovalDetails() {
        ExpenseSummary summary = conveyance;
        // Zero means there is no approved amount yet, so the text is left as the layout has it.
        if (summary.lastFullOrPartiallyApprovedAmount != 0.0d) {
            binding.LastApprovedAmountText.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(summary.lastFullOrPartiallyApprovedAmount));
        }
        binding.claimedAmountText.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(summary.totalRequestedAmount));
        binding.expenseDescription.setText(capitalize(summary.description));
        for (int i = 0; i < summary.conveyances.size(); i++) {
            Conveyance sub = summary.conveyances.get(i);
            // Any mode other than 1, 2 or 3 throws and stops the whole bind.
            switch (sub.mode) {
                case 1: {
                    binding.carTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed));
                    // The card becomes visible only for a non-zero claim, though its row is still
                    // bound either way.
                    if (sub.amountClaimed != 0.0d) {
                        binding.carCv.setVisibility(View.VISIBLE);
                    }
                    bindConveyanceRow(sub, binding.carStatusTv, binding.carTv, binding.carReimburseAmountTv);
                    continue;
                }
                case 2: {
                    binding.bikeTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed));
                    if (sub.amountClaimed != 0.0d) {
                        binding.bikeCv.setVisibility(View.VISIBLE);
                    }
                    bindConveyanceRow(sub, binding.bikeStatusTv, binding.bikeTv, binding.bikeReimburseAmountTv);
                    continue;
                }
                case 3: {
                    binding.publicTransportTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed));
                    Log.i(logTag, "distance -> " + sub.distanceClaimed);
                    if (sub.amountClaimed != 0.0d) {
                        binding.publicTransportCv.setVisibility(View.VISIBLE);
                    }
                    bindConveyanceRow(sub, binding.publicTransportStatusTv, binding.publicTransportTv, binding.publicTransportReimburseAmountTv);
                    continue;
                }
                default: {
                    throw new IllegalStateException("Unexpected value: " + sub.mode);
                }
            }
        }
        AppUtils.ExpenseStatus status = AppUtils.ExpenseStatus.fromCode(summary.state);
        switch (status) {
            case PENDING:
            case PARTIALLY_APPROVAL_IN_PROGRESS:
                // Pending and partially-in-progress states share the pending-with-admin style and
                // name the last acting admin; unlike the next group they show no comment.
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.yellow_text, R.color.yellow_bg, R.string.pending_with_admin, R.drawable.pending_icon);
                binding.adminNameTv.setVisibility(View.VISIBLE);
                binding.adminNameTv.setTextColor(getResources().getColor(R.color.yellow_text));
                binding.adminNameTv.setText(summary.lastActionAdminName);
                break;
            case APPROVAL_IN_PROGRESS:
            case PARTIALLY_PENDING:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.yellow_text, R.color.yellow_bg, R.string.pending_with_admin, R.drawable.pending_icon);
                binding.adminNameTv.setVisibility(View.VISIBLE);
                binding.adminNameTv.setTextColor(getResources().getColor(R.color.yellow_text));
                binding.adminNameTv.setText(summary.lastActionAdminName);
                showComment(summary.comment);
                break;
            case APPROVED:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.green, R.color.green_bg, R.string.approved, R.drawable.approved_icon);
                binding.adminNameTv.setVisibility(View.GONE);
                showComment(summary.comment);
                break;
            case REJECTED:
            case PARTIALLY_REJECTED:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.red, R.color.red_bg, R.string.rejected, R.drawable.rejected_icon);
                // The rejected label gets a count appended: the number from
                // ExpenseUiHelper.countPendingItems over the number of sub-items, so 1 and 3 turn
                // it into "<label> (1/3)"; a null sub-item list counts as 0.
                CharSequence statusText = binding.statusTv.getText();
                Integer total = ExpenseUiHelper.countPendingItems(summary, Boolean.FALSE);
                List<Conveyance> itemsHolder = summary.conveyances;
                String finalText = String.format("%s (%d/%d)", statusText, total, (itemsHolder != null) ? itemsHolder.size() : 0);
                binding.statusTv.setText(finalText);
                // Rejected summaries also show the edit-or-delete hint and its separator view;
                // bindLegacyDetails hides both.
                binding.editOrDeleteTextLL.setVisibility(View.VISIBLE);
                binding.view.setVisibility(View.VISIBLE);
                binding.editOrDeleteTv.setText(ExpenseUiHelper.createRejectedMessage(requireContext(), 2));
                showComment(summary.comment);
                break;
            case PAID_OUT:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.green, R.color.green_bg, R.string.paidout, R.drawable.paidout_icon);
                binding.adminNameTv.setVisibility(View.GONE);
                showComment(summary.comment);
                break;
        }
        // summary.date must be in yyyy-MM-dd form or LocalDate.parse throws; it is shown as day,
        // short month name and year in the device locale.
        DateTimeFormatter dateInputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        LocalDate date = LocalDate.parse(summary.date, dateInputFormat);
        DateTimeFormatter dateOutputFormat = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault());
        binding.dateTv.setText(dateOutputFormat.format(date));
    }

    /**
     * Binds the legacy layout: one total amount, the description, the admin label, a card for each
     * mode, a status badge chosen by the raw state code, the reimbursement display and the date.
     */
    private void bindLegacyDetails() {
        // The edit-or-delete hint belongs to the new-approval rejected state, so it is hidden
        // here.
        binding.editOrDeleteTextLL.setVisibility(View.GONE);
        binding.view.setVisibility(View.GONE);
        Resources res = requireContext().getResources();
        ExpenseSummary summary = conveyance;
        List<Conveyance> list = summary.conveyances;
        double totalAmount = 0.0d;
        // Each claim goes through AppUtils.roundToPlaces with 2 places before it is summed; this
        // computed total, not a stored field, is what bindReimbursement compares with the
        // reimbursed amount.
        for (int i = 0; i < list.size(); i++)
            totalAmount = totalAmount + AppUtils.roundToPlaces(list.get(i).amountClaimed, 2);
        binding.amountTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount));
        binding.expenseDescription.setText(capitalize(summary.description));
        updateLastActionLabel(summary);
        for (int i = 0; i < summary.conveyances.size(); i++) {
            Conveyance sub = summary.conveyances.get(i);
            // Unlike the new-approval path, an unknown mode is skipped here rather than thrown.
            switch (sub.mode) {
                case 1:
                    binding.carTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed));
                    if (sub.amountClaimed != 0.0d) {
                        binding.carCv.setVisibility(View.VISIBLE);
                        // carView is hidden when the summary has a single sub-item and shown
                        // otherwise; the public transport row has no such view.
                        binding.carView.setVisibility((summary.conveyances.size() == 1) ? View.GONE : View.VISIBLE);
                    }
                    break;
                case 2:
                    binding.bikeTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed));
                    if (sub.amountClaimed != 0.0d) {
                        binding.bikeCv.setVisibility(View.VISIBLE);
                        binding.bikeView.setVisibility((summary.conveyances.size() == 1) ? View.GONE : View.VISIBLE);
                    }
                    break;
                case 3:
                    binding.publicTransportTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed));
                    Log.i(logTag, "distance -> " + sub.distanceClaimed);
                    if (sub.amountClaimed != 0.0d)
                        binding.publicTransportCv.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // States 1, 2 and 3 also call bindReimbursement; state 0 shows rejectReason instead of
        // comment; any other code leaves the status badge as it was.
        switch (summary.state) {
            case -1:
                // For state -1 the label depends on whether an admin has already acted.
                if (summary.lastActionByAdmin != null) {
                    ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.yellow_text, R.color.yellow_bg, R.string.approvals_started, R.drawable.pending_icon);
                } else {
                    ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.yellow_text, R.color.yellow_bg, R.string.pending, R.drawable.pending_icon);
                }
                break;
            case 0:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.red, R.color.red_bg, R.string.rejected, R.drawable.rejected_icon);
                showComment(summary.rejectReason);
                break;
            case 1:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.green, R.color.green_bg, R.string.approved, R.drawable.approved_icon);
                bindReimbursement(totalAmount, summary, currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount), res);
                showComment(summary.comment);
                break;
            case 2:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.green, R.color.green_bg, R.string.paidout, R.drawable.paidout_icon);
                bindReimbursement(totalAmount, summary, currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount), res);
                showComment(summary.comment);
                break;
            case 3:
                ExpenseUiHelper.applyStatusStyle(binding.statusTv, binding.statusLayout, requireContext(), R.color.yellow_text, R.color.yellow_bg, R.string.approvals_started, R.drawable.pending_icon);
                bindReimbursement(totalAmount, summary, currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount), res);
                showComment(summary.comment);
                break;
        }
        // Same date conversion as the new-approval path, with the same yyyy-MM-dd requirement.
        DateTimeFormatter dateInputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        LocalDate date = LocalDate.parse(summary.date, dateInputFormat);
        DateTimeFormatter dateOutputFormat = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault());
        binding.dateTv.setText(dateOutputFormat.format(date));
    }

    /**
     * Appends and never replaces, so callers that reload clear items first.
     */
    private void refreshItems() {
        items.addAll(viewModel.getExpenseItems(conveyance));
    }

    /** Shows the items loaded again: the list is told, and the empty notice shows when there are none. */
    private void showReloadedItems() {
        adapter.notifyDataSetChanged();
        binding.evidenceEmptyList.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.imgRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the admin-name label for the legacy layout from the raw state. It is hidden when there
     * is no name or the state is -1. It reads "by <name>" in green for states 1 and 2 and in red
     * for 0, and "Pending with <name>" in yellow for 3. Other states leave the label untouched.
     */
    private void updateLastActionLabel(ExpenseSummary summary) {
        if (summary.lastActionAdminName == null || summary.lastActionAdminName.equals("")) {
            binding.adminNameTv.setVisibility(View.GONE);
            return;
        }
        switch (summary.state) {
            case -1:
                binding.adminNameTv.setVisibility(View.GONE);
                break;
            case 2:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.green, "by " + summary.lastActionAdminName, getResources());
                break;
            case 3:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.yellow_text, "Pending with " + summary.lastActionAdminName, getResources());
                break;
            case 0:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.red, "by " + summary.lastActionAdminName, getResources());
                break;
            case 1:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.green, "by " + summary.lastActionAdminName, getResources());
                break;
        }
    }

    /**
     * Hides the status and reimbursement views of every mode before any binding; bindConveyanceRow
     * shows them again row by row on the new-approval path.
     */
    private void hideAllSections() {
        binding.bikeReimburseAmountTv.setVisibility(View.GONE);
        binding.bikeStatusTv.setVisibility(View.GONE);
        binding.carReimburseAmountTv.setVisibility(View.GONE);
        binding.carStatusTv.setVisibility(View.GONE);
        binding.publicTransportReimburseAmountTv.setVisibility(View.GONE);
        binding.publicTransportStatusTv.setVisibility(View.GONE);
    }

    /**
     * Handles the "updatedConveyance" result. When both keys are present, it takes the returned
     * list and summary, writes them into the arguments, reloads items and status, then shows the
     * edit button or hides all top-bar buttons according to the new editEnabled. A result missing
     * either key is ignored.
     */
    private void onUpdatedConveyance(String requestKey, Bundle result) {
        if (result.containsKey("ExpenseSummaryList") && result.containsKey("Conveyance")) {
            expenseSummaries = (List<ExpenseSummary>) result.getSerializable("ExpenseSummaryList");
            conveyance = (ExpenseSummary) result.getSerializable("Conveyance");
            if (getArguments() != null) {
                getArguments().putSerializable("ExpenseSummaryList", (Serializable) expenseSummaries);
                getArguments().putSerializable("Conveyance", conveyance);
            }
            items.clear();
            refreshItems();
            showReloadedItems();
            updateStatusViews();
            if (editEnabled) {
                showEditButton();
            } else {
                AppUtils.setTopBarButtonsVisibility(getActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
            }
        }
    }

    /**
     * Continues a new-approval edit once the server copy has been fetched.
     */
    private void onNewApprovalFetched(Task<ExpenseSummary> task) {
        // Dismissed before the isAdded check, so the dialog closes even if the fragment was
        // detached while the fetch ran.
        progressDialog.dismiss();
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            ExpenseSummary fetched = task.getResult();
            if (fetched != null) {
                // An unchanged lastModifiedTs means the local copy is current, so the edit opens
                // without replacing anything.
                if (Long.valueOf(fetched.lastModifiedTs).equals(conveyance.lastModifiedTs)) {
                    openEditScreen();
                } else {
                    // After this call conveyance is the fetched summary, so the state checks below
                    // all read the fetched state.
                    replaceSummary(fetched);
                    // Pending, partially pending or either rejected state can still be edited. The
                    // approved, paid-out and in-progress states below hide the buttons and explain
                    // why, and any other state does neither.
                    if (fetched.state == AppUtils.ExpenseStatus.PENDING.getCode()
                            || conveyance.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode()
                            || fetched.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode()
                            || fetched.state == AppUtils.ExpenseStatus.REJECTED.getCode()) {
                        openEditScreen();
                    } else {
                        if (fetched.state == AppUtils.ExpenseStatus.APPROVED.getCode()
                                || fetched.state == AppUtils.ExpenseStatus.PAID_OUT.getCode()
                                || fetched.state == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode()
                                || fetched.state == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
                            DialogUtils.showMessage(getContext(), "This Expense status has changed; it can no longer be edited.");
                        }
                    }
                }
            } else {
                DialogUtils.showMessage(getContext(), "Unable to fetch expense from gql with result: null");
            }
        } else {
            if (task.getException() != null) {
                DialogUtils.showMessage(getContext(), "Unable to fetch expense from gql with error: " + task.getException().getMessage());
            } else {
                DialogUtils.showMessage(getContext(), "Unable to fetch expense from gql with error: null");
            }
        }
    }

    /**
     * Legacy counterpart of onNewApprovalFetched, deciding by raw state code.
     */
    private void onLegacyFetched(Task<ExpenseSummary> task) {
        progressDialog.dismiss();
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            ExpenseSummary fetched = task.getResult();
            if (fetched != null) {
                if (Long.valueOf(fetched.lastModifiedTs).equals(conveyance.lastModifiedTs)) {
                    openEditScreen();
                } else {
                    // State -1 replaces the local copy and opens edit; states 0 to 3 hide the
                    // top-bar buttons, replace the copy and refuse the edit; other codes do
                    // nothing.
                    switch (fetched.state) {
                        case -1:
                            replaceSummary(fetched);
                            openEditScreen();
                            break;
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // Buttons are hidden here because replaceSummary rebinds only the
                            // content, not the top bar.
                            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
                            replaceSummary(fetched);
                            DialogUtils.showMessage(getContext(),
                                    "This Conveyance status has changed; it can no longer be edited.");
                            break;
                    }
                }
            } else {
                DialogUtils.showMessage(getContext(), "Unable to fetch expense from gql with result: null");
            }
        } else {
            if (task.getException() != null) {
                DialogUtils.showMessage(getContext(), "Unable to fetch expense from gql with error: " + task.getException().getMessage());
            } else {
                DialogUtils.showMessage(getContext(),
                        "Unable to fetch expense from gql with error: null");
            }
        }
    }

    /**
     * Decides how an edit tap proceeds. An entry not yet synced opens edit at once, since there is
     * no server copy to check. A synced one needs the network and goes through a fetch whose
     * callback compares timestamps. New-approval rejected states open edit with no fetch, and
     * states outside these branches do nothing.
     */
    private void onEditClicked(View v) {
        // Ignores a tap that arrives while the binding is not set.
        if (binding == null)
            return;
        ExpenseSummary summary = conveyance;
        if (summary.newApprovalModel == 1) {
            if (summary.state == AppUtils.ExpenseStatus.PENDING
                    .getCode()
                    || conveyance.state == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode()) {
                if (conveyance.synced && !AppUtils.isNetworkConnected(getContext())) {
                    DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
                    return;
                }
                if (!conveyance.synced) {
                    openEditScreen();
                    return;
                }
                progressDialog = ExpenseUiHelper.createPleaseWaitDialog(
                        requireContext());
                progressDialog.show();
                // The result goes to onNewApprovalFetched, which also dismisses the dialog.
                viewModel.fetchExpenseSummary(conveyance.id).addOnCompleteListener(this::onNewApprovalFetched);
            } else if (conveyance.state == AppUtils.ExpenseStatus.REJECTED
                    .getCode() || conveyance.state == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode()) {
                openEditScreen();
            }
        } else if (summary.state == AppUtils.ExpenseStatus.PENDING.getCode() && summary.lastActionByAdmin == null) {
            if (conveyance.synced && !AppUtils.isNetworkConnected(getContext())) {
                DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
                return;
            }
            if (!conveyance.synced) {
                openEditScreen();
                return;
            }
            progressDialog = ExpenseUiHelper.createPleaseWaitDialog(requireContext());
            progressDialog.show();
            viewModel.fetchExpenseSummary(conveyance.id).addOnCompleteListener(this::onLegacyFetched);
        }
    }

    /**
     * Navigates to the add-conveyance destination with the current summary and list under the same
     * keys the arguments use, so the edit screen starts from the latest local copy.
     */
    private void openEditScreen() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Conveyance", conveyance);
        bundle.putSerializable("ExpenseSummaryList", (Serializable) expenseSummaries);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.addConveyanceFragment, bundle);
    }

    /**
     * Shows the comment layout only for non-empty text and never hides it, so a null or empty
     * value leaves any earlier text in place; it is used for both comment and rejectReason.
     */
    private void showComment(String rejectReason) {
        if (rejectReason != null && !rejectReason.isEmpty()) {
            binding.rejectReasonLayout.setVisibility(View.VISIBLE);
            binding.rejectReason.setText(rejectReason);
        }
    }

    /**
     * When the computed total differs from the reimbursed amount, the total is shown struck
     * through in grey and the reimbursed amount appears in reimburseAmount; otherwise the total is
     * shown in blue.
     */
    private void bindReimbursement(double totalAmount, ExpenseSummary summary, String totalAmountString, Resources res) {
        if (totalAmount != summary.reimbursementAmount) {
            SpannableString span = new SpannableString(totalAmountString);
            // The span starts at index 1, so a one-character currency prefix stays unstruck.
            span.setSpan(new StrikethroughSpan(), 1, totalAmountString.length(), 0);
            // The style is applied with empty text first; the span set next replaces that text and
            // keeps the style.
            AppUtils.setTextStyled(binding.amountTv, 20, R.color.grey_400, "", res);
            binding.amountTv.setText(span);
            binding.reimburseAmount.setVisibility(View.VISIBLE);
            binding.reimburseAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(summary.reimbursementAmount));
        } else {
            AppUtils.setTextStyled(binding.amountTv, 20, R.color.newUnoloBlue, totalAmountString, res);
        }
    }

    /**
     * Sets the status badge and amounts for one sub-item. statusTv is always made visible;
     * pending, rejected and approved codes set its style, and other codes leave it unstyled. For
     * example, a claim of 100 with a reimbursement of 80 puts a struck 100 in reimburseTv and 80
     * in claimedTv. A claim of 100 with a reimbursement of 0 and no rejection just shows 100 in
     * blue.
     */
    private void bindConveyanceRow(Conveyance sub, MaterialTextView statusTv, MaterialTextView claimedTv, MaterialTextView reimburseTv) {
        statusTv.setVisibility(View.VISIBLE);
        AppUtils.ExpenseStatus status = AppUtils.ExpenseStatus.fromCode(sub.status);
        switch (status) {
            case PENDING:
                AppUtils.applyTextStyle(statusTv, requireContext(), R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case REJECTED:
                AppUtils.applyTextStyle(statusTv, requireContext(), R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            case APPROVED:
                AppUtils.applyTextStyle(statusTv, requireContext(), R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                break;
        }
        String reimbursementAmt = currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.amountClaimed);
        // A zero reimbursement counts as matching the claim unless the row is rejected; a rejected
        // row always takes the struck form, with its reimbursement amount as the main figure.
        if (sub.status != AppUtils.ExpenseStatus.REJECTED.getCode() && (sub.reimbursementAmount == 0.0d || sub.amountClaimed == sub.reimbursementAmount)) {
            AppUtils.setTextStyled(claimedTv, 20, R.color.newUnoloBlue, reimbursementAmt, getResources());
        } else {
            SpannableString span = new SpannableString(reimbursementAmt);
            span.setSpan(new StrikethroughSpan(), 1, reimbursementAmt.length(), 0);
            AppUtils.setTextStyled(reimburseTv, 16, R.color.grey_400, "", getResources());
            reimburseTv.setText(span);
            reimburseTv.setVisibility(View.VISIBLE);
            // This overrides the claimed amount the caller already wrote into claimedTv.
            claimedTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(sub.reimbursementAmount));
        }
    }

    /**
     * set up recyclerview
     */
    private void setupList() {
        // When the list is empty only the notice is turned on; the list view keeps its layout
        // visibility.
        if (items.size() > 0) {
            binding.evidenceEmptyList.setVisibility(View.GONE);
            binding.imgRecyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.evidenceEmptyList.setVisibility(View.VISIBLE);
        }
        // userSession must be set by now, because its company id is passed to the adapter along
        // with items.
        adapter = new AddEvidenceAdapter(requireActivity(), items, Boolean.TRUE, null, userSession.getCompanyId());
        binding.imgRecyclerView.setAdapter(adapter);
    }

    /**
     * simple string helper for capitalizing the first letter
     *
     * @param str input string
     * @return the string with a capital first letter
     */
    public String capitalize(String str) {
        // An empty input makes substring throw; that is caught and logged and the empty string is
        // returned. For example "taxi" becomes "Taxi".
        try {
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
        } catch (Exception e) {
            Log.i(logTag, e.getMessage());
        }
        return str;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A fetch can still be pending when the view is destroyed, so an open please-wait dialog
        // is closed here rather than left on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
