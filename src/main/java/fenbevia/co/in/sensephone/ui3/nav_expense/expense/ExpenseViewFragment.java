/*
 * Shows one expense summary read from the fragment arguments "Expense" and "ExpenseSummaryList".
 * When newApprovalModel is 1 it renders the new-approval layout, and otherwise the legacy layout;
 * two lists show the evidence items and the individual expenses. onCreateView loads the arguments,
 * builds the adapters, decides canEdit and binds the views. The top-bar edit button runs
 * onEditClicked, which either opens AddExpenseFragment directly or fetches the server copy first,
 * comparing lastModifiedTs to decide whether to edit or refresh. A fragment result
 * "updatedExpense" replaces expenseSummary and expenseSummaries. Whenever they change, they are
 * written back into the arguments so later navigation and view recreation carry the latest copy.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import static app.util.AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS;
import static app.util.AppUtils.ExpenseStatus.APPROVED;
import static app.util.AppUtils.ExpenseStatus.PAID_OUT;
import static app.util.AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS;
import static app.util.AppUtils.ExpenseStatus.PARTIALLY_PENDING;
import static app.util.AppUtils.ExpenseStatus.PARTIALLY_REJECTED;
import static app.util.AppUtils.ExpenseStatus.PENDING;
import static app.util.AppUtils.ExpenseStatus.REJECTED;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;

import app.binding.ExpenseViewBinding;

import app.expense.ExpenseAdapter;

import app.expenses.adapters.AddEvidenceAdapter;

import app.form.UserSession;

import interfaces.ExpenseItem;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;

public class ExpenseViewFragment extends Fragment {
    String TAG = "ExpenseViewFragment";
    /**
     * Evidence items for the current summary. The list object is not replaced after onCreateView;
     * each reload clears it, refills it through loadExpenseItems and then notifies itemAdapter,
     * which was built from it.
     */
    List<ExpenseItem> items;
    @Inject
    UserSession userSession;
    /**
     * Prefix put in front of every formatted amount on this screen; set once in onCreate.
     */
    String currencySymbol;
    ExpenseViewBinding binding;
    ConveyanceViewModel viewModel;
    SensephonePreferences appSettings;
    NavController navController;
    ExpenseAdapter expenseAdapter;
    List<ExpenseItem> cachedItems;
    AddEvidenceAdapter itemAdapter;
    /**
     * Created fresh for each server fetch in onEditClicked. Both fetch callbacks dismiss it, and
     * onDestroyView also dismisses it if it is still showing.
     */
    private AlertDialog progressDialog;
    /**
     * The whole list the summary came from. It is forwarded to AddExpenseFragment and kept in step
     * by updateExpense, which swaps in the refreshed entry with the same id.
     */
    private List<ExpenseSummary> expenseSummaries;
    ExpenseSummary expenseSummary;
    private Boolean editable = false;
    /**
     * Whether the current state allows editing. It is decided in onCreateView and
     * onUpdatedExpenseResult and only controls whether setupEditButton runs.
     */
    boolean canEdit = false;

    /**
     * Fills the new-approval layout: claimed total, last approved amount, description, a status
     * badge chosen from ExpenseStatus, the admin name or remarks, and the date. The separate
     * reimbursed-amount view is always hidden here.
     */
    private void bindNewApprovalModel() {
        binding.reimburseAmount.setVisibility(View.GONE);

        // A zero amount leaves LastApprovedAmountText with whatever text it already had.
        if (expenseSummary.lastFullOrPartiallyApprovedAmount != 0) {
            binding.LastApprovedAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(expenseSummary.lastFullOrPartiallyApprovedAmount));
        }

        binding.claimedAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(expenseSummary.totalRequestedAmount));
        binding.expenseDescription.setText(capitalize(expenseSummary.description));
        // The numeric state is turned into an ExpenseStatus, so each pair of codes listed in one
        // case gets the same styling.
        AppUtils.ExpenseStatus status = AppUtils.ExpenseStatus.fromCode(expenseSummary.state);

        switch (status) {
            // These two states and the APPROVAL_IN_PROGRESS pair share the same yellow pending
            // styling and admin name. Only the other pair also shows the stored comment.
            case PENDING, PARTIALLY_APPROVAL_IN_PROGRESS -> {
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.yellow_text,
                        R.color.yellow_bg,
                        R.string.pending_with_admin,
                        R.drawable.pending_icon
                );
                binding.adminNameTv.setVisibility(View.VISIBLE);
                binding.adminNameTv.setTextColor(getResources().getColor(R.color.yellow_text));
                binding.adminNameTv.setText(expenseSummary.lastActionAdminName);
            }
            case APPROVED -> {
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.green,
                        R.color.green_bg,
                        R.string.approved,
                        R.drawable.approved_icon
                );
                binding.adminNameTv.setVisibility(View.GONE);
                showComment(expenseSummary.comment);
            }
            case PAID_OUT -> {
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.green,
                        R.color.green_bg,
                        R.string.paidout,
                        R.drawable.paidout_icon
                );
                binding.adminNameTv.setVisibility(View.GONE);
                showComment(expenseSummary.comment);
            }
            case APPROVAL_IN_PROGRESS, PARTIALLY_PENDING -> {
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.yellow_text,
                        R.color.yellow_bg,
                        R.string.pending_with_admin,
                        R.drawable.pending_icon
                );
                binding.adminNameTv.setVisibility(View.VISIBLE);
                binding.adminNameTv.setTextColor(getResources().getColor(R.color.yellow_text));
                binding.adminNameTv.setText(expenseSummary.lastActionAdminName);
                showComment(expenseSummary.comment); // Show admin remarks if available
            }
            case REJECTED, PARTIALLY_REJECTED -> {
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.red,
                        R.color.red_bg,
                        R.string.rejected,
                        R.drawable.rejected_icon
                );
                // The styled rejected label gets a counter appended. For example, label L with a
                // count of 2 from countPendingItems and 5 expenses gives "L (2/5)". A null
                // expenses list makes the total 0.
                CharSequence statusCounter = binding.statusTv.getText();
                Integer rejectedCount = ExpenseUiHelper.countPendingItems(expenseSummary, true);
                int totalCount = expenseSummary.expenses != null ? expenseSummary.expenses.size() : 0;
                String statusText = String.format("%s (%d/%d)", statusCounter, rejectedCount, totalCount);
                binding.statusTv.setText(statusText);
                // The edit-or-delete hint and its separator are shown only in the rejected case.
                // bindLegacyModel hides them again.
                binding.editOrDeleteTextLL.setVisibility(View.VISIBLE);
                binding.view.setVisibility(View.VISIBLE);
                binding.editOrDeleteTv.setText(ExpenseUiHelper.createRejectedMessage(requireContext(), 1));
                showComment(expenseSummary.comment); // Show rejection remarks if available
            }
        }

        // Show expense date.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(
                "yyyy-MM-dd",
                Locale.getDefault()
        );
        // The stored date must use the yyyy-MM-dd form, or LocalDate.parse throws
        // DateTimeParseException. The display pattern produces day, short month name in the
        // default locale, a comma, and the four-digit year.
        LocalDate date = LocalDate.parse(expenseSummary.date, dateFormatter);
        DateTimeFormatter displayFormat = DateTimeFormatter.ofPattern(
                "dd MMM, yyyy",
                Locale.getDefault()
        );
        binding.dateTv.setText(displayFormat.format(date));
    }

    /**
     * Fills the legacy layout. The shown amount is the sum of amountClaimed over all expenses, so
     * claims of 100 and 50 display as 150. The numeric state picks the badge: 1 approved, 2 paid
     * out, 0 rejected, -1 pending or started, and 3 approvals started. Any other value leaves the
     * badge as it was.
     */
    private void bindLegacyModel() {
        // Set visibility for views not needed
        binding.editOrDeleteTextLL.setVisibility(View.GONE);
        binding.view.setVisibility(View.GONE);

        // Get resources and expenses
        Resources res = requireContext().getResources();
        ExpenseSummary exp = expenseSummary;
        // The expenses list must be non-null here because the loop reads its size directly.
        List<Expense> e = exp.expenses;

        double amount = 0;
        for (int i = 0; i < e.size(); i++) {
            amount += e.get(i).amountClaimed;
        }

        // Display formatted amount
        String amountText = currencySymbol + DateFormats.NUMBER_FORMAT.format(amount);
        binding.amountTv.setText(amountText);
        binding.expenseDescription.setText(capitalize(exp.description));

        // The admin line is set from the state first, then the switch styles the badge and
        // amounts.
        updateAdminStatusLabel(exp);

        switch (exp.state) {
            case 1:
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.green,
                        R.color.green_bg,
                        R.string.approved,
                        R.drawable.approved_icon
                );
                // Only the approved, paid-out and approvals-started states compare the claim
                // against the reimbursed amount.
                updateAmountDisplay(amount, exp, amountText, res);
                showComment(exp.comment);
                break;

            case 2:
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.green,
                        R.color.green_bg,
                        R.string.paidout,
                        R.drawable.paidout_icon
                );
                updateAmountDisplay(amount, exp, amountText, res);
                showComment(exp.comment);
                break;

            case 0:
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.red,
                        R.color.red_bg,
                        R.string.rejected,
                        R.drawable.rejected_icon
                );
                // A rejected legacy expense shows rejectReason rather than comment in the remarks
                // area.
                showComment(exp.rejectReason);
                break;

            case -1:
                // Pending is shown as "approvals started" once any admin has acted, that is, when
                // lastActionByAdmin is set.
                int label = exp.lastActionByAdmin != null
                        ? R.string.approvals_started
                        : R.string.pending;

                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.yellow_text,
                        R.color.yellow_bg,
                        label,
                        R.drawable.pending_icon
                );
                break;

            case 3:
                ExpenseUiHelper.applyStatusStyle(
                        binding.statusTv,
                        binding.statusLayout,
                        requireContext(),
                        R.color.yellow_text,
                        R.color.yellow_bg,
                        R.string.approvals_started,
                        R.drawable.pending_icon
                );
                // Passes the same text as amountText, built again from the same sum.
                updateAmountDisplay(amount, exp, currencySymbol + DateFormats.NUMBER_FORMAT.format(amount), res);
                showComment(exp.comment);
                break;
        }

        // Show expense date.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        LocalDate date = LocalDate.parse(exp.date, dateFormatter);
        DateTimeFormatter displayFormat = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault());
        binding.dateTv.setText(displayFormat.format(date));
    }

    /**
     * Compares the summed claim with reimbursementAmount exactly, as doubles. On a match, the
     * amount is shown in blue at size 20. On any difference, for example a claim of 150 against
     * 120 reimbursed, the claimed text turns grey and is struck through, and reimburseAmount shows
     * 120.
     */
    private void updateAmountDisplay(double amount, ExpenseSummary exp, String newAmount, Resources res) {
        if (amount != exp.reimbursementAmount) {
            SpannableString spannableString = new SpannableString(newAmount);
            // The strike starts at index 1, so the first character of the text is left unstruck.
            spannableString.setSpan(new StrikethroughSpan(), 1, newAmount.length(), 0);
            // Styling is applied before the spannable is set, so the final text in amountTv is the
            // struck-through amount.
            AppUtils.setTextStyled(binding.amountTv, 20, R.color.grey_400, "", res);
            binding.amountTv.setText(spannableString);
            binding.reimburseAmount.setVisibility(View.VISIBLE);
            binding.reimburseAmount.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(exp.reimbursementAmount));
        } else {
            AppUtils.setTextStyled(binding.amountTv, 20, R.color.newUnoloBlue, newAmount, res);
        }
    }

    /**
     * Builds both adapters. expenseSummary must already be set because its expenses list is read
     * directly. With no evidence items, the empty notice is shown and imgRecyclerView keeps its
     * layout visibility.
     */
    private void setupRecyclerViews() {
        // Submitted Images Recycler View
        if (items.size() > 0) {
            binding.evidenceEmptyList.setVisibility(View.GONE);
            binding.imgRecyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.evidenceEmptyList.setVisibility(View.VISIBLE);
        }
        itemAdapter = new AddEvidenceAdapter(this.requireActivity(), items, Boolean.TRUE, null, userSession.getCompanyId());
        binding.imgRecyclerView.setAdapter(itemAdapter);

        // Expense List Recycler View
        if (expenseSummary.expenses.size() > 0) {
            binding.expenseRecyclerView.setVisibility(View.VISIBLE);
        }
        expenseAdapter = new ExpenseAdapter(expenseSummary.expenses, requireContext(), expenseSummary.newApprovalModel);
        binding.expenseRecyclerView.setAdapter(expenseAdapter);
    }

    /**
     * Shows only the second of the four top-bar buttons and routes taps on topBar_edit_btn to
     * onEditClicked.
     */
    private void setupEditButton() {
        // Handle edit button visibility and click
        AppUtils.setTopBarButtonsVisibility(
                requireActivity(),
                View.GONE,
                View.VISIBLE,
                View.GONE,
                View.GONE
        );

        requireActivity().findViewById(R.id.topBar_edit_btn).setOnClickListener(this::onEditClicked);
    }

    /**
     * Makes response the current summary and builds a new list in which the entry with the same id
     * is replaced. For example, [A, B, C] with a response for B's id becomes [A, response, C]. If
     * no id matches, the list keeps its old entries. Items, adapters and views are then reloaded.
     * canEdit is not recomputed here.
     */
    private void updateExpense(ExpenseSummary response) {
        List<ExpenseSummary> tempExpenseList = new ArrayList<>();
        expenseSummary = response;
        for (int i = 0; i < expenseSummaries.size(); i++) {
            ExpenseSummary current = expenseSummaries.get(i);
            if (Objects.equals(current.id, response.id)) {
                tempExpenseList.add(response);
            } else {
                tempExpenseList.add(current);
            }
        }

        expenseSummaries = tempExpenseList;

        // Writing back into the arguments lets a recreated view and later navigation read the
        // refreshed summary and list instead of the originals.
        if (getArguments() != null) {
            getArguments().putSerializable("ExpenseSummaryList", (Serializable) expenseSummaries);
            getArguments().putSerializable("Expense", expenseSummary);
        }

        // Clear and reload items
        items.clear();
        if (expenseSummary != null && expenseSummary.expenses != null) {
            expenseAdapter.setExpenses(expenseSummary.expenses);
        }
        loadExpenseItems();
        showReloadedItems();

        // Rebind views with updated data
        if (expenseSummary.newApprovalModel == 1) {
            bindNewApprovalModel();
        } else {
            bindLegacyModel();
        }
    }

    /**
     * Appends the view model's items for the current summary without clearing, so callers clear
     * items first when reloading.
     */
    private void loadExpenseItems() {
        items.addAll(viewModel.getExpenseItems(expenseSummary));
    }

    /** Shows the items loaded again: the list is told, and the empty notice shows when there are none. */
    private void showReloadedItems() {
        itemAdapter.notifyDataSetChanged();
        binding.evidenceEmptyList.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.imgRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows who acted last, using the legacy numeric states. A null or empty name hides the line.
     * States 1 and 2 show "by" plus the name in green, 0 shows it in red, 3 shows "Pending with"
     * plus the name in yellow, and -1 hides it. Other states leave the visibility unchanged.
     */
    private void updateAdminStatusLabel(ExpenseSummary data) {
        if (data.lastActionAdminName == null || data.lastActionAdminName.isEmpty()) {
            binding.adminNameTv.setVisibility(View.GONE);
            return;
        }

        switch (data.state) {
            case 2:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.green, "by " + data.lastActionAdminName, getResources());
                break;
            case 1:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.green, "by " + data.lastActionAdminName, getResources());
                break;
            case 0:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.red, "by " + data.lastActionAdminName, getResources());
                break;
            case 3:
                binding.adminNameTv.setVisibility(View.VISIBLE);
                AppUtils.setTextAndColor(binding.adminNameTv, R.color.yellow_text, "Pending with " + data.lastActionAdminName, getResources());
                break;
            case -1:
                binding.adminNameTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles the "updatedExpense" result. It acts only when the bundle holds both keys and
     * otherwise leaves the screen as it is. It replaces the summary and list, saves them into the
     * arguments, reloads items and then rebinds. Here the edit button follows canEdit alone,
     * without the ec value check done in onCreateView.
     */
    private void onUpdatedExpenseResult(String requestKey, Bundle bundle) {
        if (bundle.containsKey("ExpenseSummaryList") && bundle.containsKey("Expense")) {
            expenseSummaries = (List<ExpenseSummary>) bundle.getSerializable("ExpenseSummaryList");
            expenseSummary = (ExpenseSummary) bundle.getSerializable("Expense");

            if (getArguments() != null) {
                getArguments().putSerializable("ExpenseSummaryList", (Serializable) expenseSummaries);
                getArguments().putSerializable("Expense", expenseSummary);
            }

            // Load the expense items from expense summary
            items.clear();
            if (expenseSummary != null && expenseSummary.expenses != null) {
                expenseAdapter.setExpenses(expenseSummary.expenses);
            }
            loadExpenseItems();
            showReloadedItems();

            if (expenseSummary.newApprovalModel == 1) {
                // New model: editable unless approved, paid out, or in either approval-in-progress
                // state.
                canEdit = expenseSummary.state != APPROVED.getCode() && expenseSummary.state != PAID_OUT.getCode()
                        && expenseSummary.state != APPROVAL_IN_PROGRESS.getCode() && expenseSummary.state != PARTIALLY_APPROVAL_IN_PROGRESS.getCode();
                bindNewApprovalModel();
            } else {
                // For legacy model, check state == 0 (rejected) or (-1 with no admin participation)
                canEdit = (expenseSummary.state == PENDING.getCode() && expenseSummary.lastActionByAdmin == null)
                        || expenseSummary.state == REJECTED.getCode();
                bindLegacyModel();
            }

            if (canEdit) {
                setupEditButton();
            } else {
                AppUtils.setTopBarButtonsVisibility(
                        this.getActivity(),
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE
                );
            }
        }
    }

    /**
     * Callback of the new-model fetch. The dialog is dismissed before the isAdded check so it
     * closes even if the fragment has left. An unchanged lastModifiedTs means the local copy is
     * current, so editing starts right away. Otherwise the view is refreshed and the fetched state
     * decides whether to edit, or to hide the top bar and explain. Other states only refresh the
     * view.
     */
    private void onNewModelFetched(Task<ExpenseSummary> task) {
        progressDialog.dismiss();
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            ExpenseSummary response = task.getResult();
            if (response != null) {
                if (Long.valueOf(response.lastModifiedTs).equals(expenseSummary.lastModifiedTs)) {
                    navigateToAddExpense();
                } else {
                    // Update current expense summary with a new one
                    updateExpense(response);

                    // Check if still editable: PENDING, PARTIALLY_PENDING, PARTIALLY_REJECTED, or REJECTED
                    if (response.state == PENDING.getCode() || expenseSummary.state == PARTIALLY_PENDING.getCode()
                            || response.state == PARTIALLY_REJECTED.getCode() || response.state == REJECTED.getCode()) {
                        navigateToAddExpense();
                    } else if (response.state == APPROVED.getCode() || response.state == PAID_OUT.getCode()
                            || response.state == APPROVAL_IN_PROGRESS.getCode() || response.state == PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                        AppUtils.setTopBarButtonsVisibility(
                                requireActivity(),
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE
                        );
                        DialogUtils.showMessage(getContext(), "This Expense status has changed; it can no longer be edited.");
                    }
                }
            } else {
                // A successful task with a null result is reported, and the view is left as it
                // was.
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
     * Positive action of the confirm dialog shown when a legacy expense was found rejected.
     */
    private void onProceedEditConfirmed(DialogInterface dialog, int id) {
        navigateToAddExpense();
    }

    /**
     * Negative action: closes the dialog and stays on this screen.
     */
    private static void onEditCancelled(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Callback of the legacy fetch, with the same dismiss, isAdded and timestamp steps as
     * onNewModelFetched. State -1 refreshes and opens the editor, and 0 refreshes and asks first.
     * States 1, 2 and 3 refresh, hide the top bar and explain. Any other state does nothing, not
     * even a refresh.
     */
    private void onLegacyFetched(Task<ExpenseSummary> task) {
        progressDialog.dismiss();
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            ExpenseSummary response = task.getResult();
            if (response != null) {
                if (Long.valueOf(response.lastModifiedTs).equals(expenseSummary.lastModifiedTs)) {
                    navigateToAddExpense();
                } else {
                    switch (response.state) {
                        case -1:
                            updateExpense(response);
                            navigateToAddExpense();
                            break;
                        case 0:
                            updateExpense(response);
                            DialogUtils.showConfirmDialog(getContext(),
                                    "The admin has rejected this expense. Would you still like to proceed with editing?",
                                    null,
                                    this::onProceedEditConfirmed,
                                    ExpenseViewFragment::onEditCancelled
                            );
                            break;
                        case 1:
                        case 2:
                        case 3:
                            updateExpense(response);
                            AppUtils.setTopBarButtonsVisibility(
                                    requireActivity(),
                                    View.GONE,
                                    View.GONE,
                                    View.GONE,
                                    View.GONE
                            );
                            DialogUtils.showMessage(getContext(), "This Expense status has changed; it can no longer be edited.");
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
                DialogUtils.showMessage(getContext(), "Unable to fetch expense from gql with error: null");
            }
        }
    }

    /**
     * Runs only when both navController and binding exist. A pending expense that was never synced
     * opens the editor at once, since there is no server copy to compare. A synced one needs a
     * network connection and a fetch first. Rejected states open the editor without a fetch. Any
     * other state does nothing.
     */
    private void onEditClicked(View v) {
        if (navController != null && binding != null) {
            if (expenseSummary.newApprovalModel == 1) {
                if (expenseSummary.state == PENDING.getCode() || expenseSummary.state == PARTIALLY_PENDING.getCode()) {
                    // Checked first, so a synced expense while offline only gets the connectivity
                    // message and never a fetch.
                    if (expenseSummary.synced && !AppUtils.isNetworkConnected(getContext())) {
                        DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
                    } else if (!expenseSummary.synced) {
                        navigateToAddExpense();
                    } else {
                        progressDialog = ExpenseUiHelper.createPleaseWaitDialog(requireContext());
                        progressDialog.show();

                        viewModel.fetchExpense(expenseSummary.id)
                                .addOnCompleteListener(this::onNewModelFetched);
                    }
                } else if (expenseSummary.state == REJECTED.getCode() || expenseSummary.state == PARTIALLY_REJECTED.getCode()) {
                    navigateToAddExpense();
                }
            } else {
                if (expenseSummary.state == PENDING.getCode() && expenseSummary.lastActionByAdmin == null) {
                    if (expenseSummary.synced && !AppUtils.isNetworkConnected(getContext())) {
                        DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
                    } else if (!expenseSummary.synced) {
                        navigateToAddExpense();
                    } else {
                        progressDialog = ExpenseUiHelper.createPleaseWaitDialog(requireContext());
                        progressDialog.show();

                        viewModel.fetchExpense(expenseSummary.id)
                                .addOnCompleteListener(this::onLegacyFetched);
                    }
                } else if (expenseSummary.state == REJECTED.getCode()) {
                    navigateToAddExpense();
                }
            }
        }
    }

    /**
     * Sends the current summary and list under the same keys this fragment reads, so
     * AddExpenseFragment gets the latest refreshed copies.
     */
    private void navigateToAddExpense() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Expense", expenseSummary);
        bundle.putSerializable("ExpenseSummaryList", (Serializable) expenseSummaries);
        navController.navigate(R.id.addExpenseFragment, bundle);
    }

    // Shows the remarks section when there is text to show.
    private void showComment(String rejectReason) {
        if (rejectReason != null && !rejectReason.equals("")) {
            binding.rejectReasonLayout.setVisibility(View.VISIBLE);
            binding.rejectReason.setText(rejectReason);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        appSettings = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ExpenseViewBinding.inflate(inflater);

        // The view model is scoped to the activity, so the same instance is shared with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        items = new ArrayList<>();
        cachedItems = new ArrayList<>();

        if (getArguments() != null) {
            expenseSummaries = (List<ExpenseSummary>) getArguments().getSerializable("ExpenseSummaryList");
            ExpenseSummary expenseArg = (ExpenseSummary) getArguments().getSerializable("Expense");

            if (expenseArg != null) {
                // New-model summaries are passed through sortExpenses before use. Legacy ones are
                // used as received.
                expenseSummary = expenseArg.newApprovalModel == 1 ?
                        ExpenseUiHelper.sortExpenses(expenseArg) :
                        expenseArg;
            }
            loadExpenseItems();
        }

        // Set up recyclerviews
        setupRecyclerViews();

        // All four top-bar buttons start hidden. setupEditButton later reveals only the edit one
        // when editing is allowed.
        AppUtils.setTopBarButtonsVisibility(
                requireActivity(),
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE
        );

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);

        if (expenseSummary != null) {
            if (expenseSummary.newApprovalModel == 1) {
                binding.amountTv.setVisibility(View.GONE);
                binding.claimedAmountCl.setVisibility(View.VISIBLE);
                // Computed before binding and used just below to decide on the edit button.
                canEdit = expenseSummary.state != APPROVED.getCode() && expenseSummary.state != PAID_OUT.getCode()
                        && expenseSummary.state != APPROVAL_IN_PROGRESS.getCode() && expenseSummary.state != PARTIALLY_APPROVAL_IN_PROGRESS.getCode();

                bindNewApprovalModel();

            } else {
                // Making legacy views visible.
                binding.amountTv.setVisibility(View.VISIBLE);
                binding.claimedAmountCl.setVisibility(View.GONE);

                canEdit = (expenseSummary.state == PENDING.getCode() && expenseSummary.lastActionByAdmin == null)
                        || expenseSummary.state == REJECTED.getCode();

                bindLegacyModel();
            }

            // Editing is also limited by ec values. The allowed list comes from the preferences
            // when they hold values, and from R.array.expense_array otherwise. For example, with
            // allowed values ["a", "b"] and expenses whose ec values are "a" and "c", res becomes
            // false and no edit button appears. With no expenses, res stays true.
            if (canEdit) {
                // Editing is offered only when every expense's ec value is in the allowed list.
                String[] ecks = appSettings.getEckValues();
                List<String> eckList = Arrays.asList(ecks);
                boolean res = true;
                if (ecks != null && ecks.length > 0) {
                    for (Expense e : expenseSummary.expenses) {
                        if (!eckList.contains(e.ec)) {
                            res = false;
                            break;
                        }
                    }
                } else {
                    List<String> defaultECKList = Arrays.asList(this.requireActivity().getResources().getStringArray(R.array.expense_array));
                    for (Expense e : expenseSummary.expenses) {
                        if (!defaultECKList.contains(e.ec)) {
                            res = false;
                            break;
                        }
                    }
                }

                if (res) {
                    setupEditButton();
                }
            }
        }

        if (getActivity() != null) {
            // The listener is registered on the activity's fragment manager and tied to this
            // view's lifecycle, so it stops receiving results once the view is destroyed.
            getActivity().getSupportFragmentManager().setFragmentResultListener(
                    "updatedExpense",
                    getViewLifecycleOwner(),
                    this::onUpdatedExpenseResult
            );
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a fetch dialog that is still open so it does not outlive the view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Upper-cases the first character, so "taxi fare" becomes "Taxi fare". For an empty or null
     * string, the exception from substring or the null access is caught and logged, and the input
     * is returned unchanged.
     */
    public String capitalize(String str) {
        try {
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
        }
        return str;
    }
}
