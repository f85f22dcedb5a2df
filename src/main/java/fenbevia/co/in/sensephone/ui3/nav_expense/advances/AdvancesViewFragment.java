/*
 * Shows one advance request read-only and decides whether the top-bar edit button may appear.
 * onCreateView reads the advance id from the arguments and starts an asynchronous fetch through
 * the activity-scoped AdvancesViewModel. When the fetch completes, bindAdvance fills the amounts,
 * status, dates, reason and item list, then updateEditVisibility and checkCategories decide on the
 * edit button. Advances with newApprovalModel equal to 1 are styled from AppUtils.ExpenseStatus
 * and the others from raw status codes. An edit click may re-fetch the latest copy and compare
 * lastModifiedTs before navigating, and an "updatedAdvance" fragment result triggers a fresh
 * fetch.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.advances;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;

import common.DialogUtils;

import app.binding.AdvancesViewBinding;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.ExpenseUiHelper;
import app.util.SensephonePreferences;
import app.expense.AdvanceAdapter;
import app.viewmodel.AdvancesViewModel;

public class AdvancesViewFragment extends Fragment {

    AdvancesViewBinding binding;
    /**
     * Currency prefix put before every amount shown; it is read once in onCreateView.
     */
    String currencySymbol;
    /**
     * Obtained through ViewModelProvider(requireActivity()), so it is shared with the host
     * activity and outlives this fragment's view.
     */
    AdvancesViewModel viewModel;

    /**
     * Set by AdvancesViewFragmentSetter; getEckValues supplies the allowed category list.
     */
    SensephonePreferences categoryProvider;
    /**
     * Replaced on every setupRecyclerView call; populateAdapter pushes items into whichever
     * instance is current.
     */
    AdvanceAdapter adapter;
    /**
     * Please-wait dialog shown while the latest copy is fetched before editing; it is dismissed on
     * the result or when the view is destroyed.
     */
    private AlertDialog progressDialog;


    /**
     * Copies conveyance items first and expense items second into advanceInterfaceList, but only
     * while that list is still empty, so binding the same Advances object again adds no
     * duplicates. The list and newApprovalModel then go to the adapter.
     */
    private void populateAdapter(Advances advances) {
        if (advances.advanceInterfaceList.isEmpty()){
            advances.advanceInterfaceList.addAll(advances.advanceConveyanceDetails);
            advances.advanceInterfaceList.addAll(advances.advanceExpenseDetails );
        }
        adapter.setItems(advances.advanceInterfaceList , advances.newApprovalModel);
    }

    /**
     * Shows the edit button when the advance has no items at all, or when every expense item's
     * category is in the allowed list. Any unknown category returns without touching the buttons.
     * Only advanceExpenseDetails categories are compared; conveyance items are not.
     */
    private void checkCategories(Advances advance) {
        List<AdvanceExpenseDetails> expenseDetails = advance.advanceExpenseDetails ;
        List<AdvanceConveyanceDetails> conveyanceDetails = advance.advanceConveyanceDetails;

        if (expenseDetails == null || expenseDetails.isEmpty()) {
            if (conveyanceDetails == null || conveyanceDetails.isEmpty()) {
                showEditButton(advance);
                return;
            }
        }

        // Allowed categories come from preferences; when that array is empty, the else branch
        // falls back to the bundled expense_array resource.
        String[] allowedCategoriesArray = categoryProvider.getEckValues();
        List<String> allowedCategories = Arrays.asList(allowedCategoriesArray);

        if (allowedCategoriesArray.length > 0) {
            boolean hasNotContains = false;

            // Example: allowed {Food, Travel} and items categorised Food and Hotel; Hotel is
            // missing, so the loop stops and the method returns with no edit button.
            for (AdvanceExpenseDetails advanceExpenseDetails : advance.advanceExpenseDetails) {
                if (!allowedCategories.contains(advanceExpenseDetails.category)) {
                    hasNotContains = true;
                    break;
                }
            }
            if (hasNotContains) {
                return;
            }
        } else {
            String[] array = requireActivity().getResources().getStringArray(R.array.expense_array);
            List<String> list = Arrays.asList(array);

            boolean hasNotContains = false;
            for (AdvanceExpenseDetails advanceExpenseDetails : advance.advanceExpenseDetails) {
                if (!list.contains(advanceExpenseDetails.category)) {
                    hasNotContains = true;
                    break;
                }
            }
            if (hasNotContains) {
                return;
            }
        }

        showEditButton(advance);
    }

    /**
     * Used only for the older approval model, because bindAdvance calls it when newApprovalModel
     * is 0. The name is shown in red for code 0, in green for 1 and 2, and in yellow after
     * "Pending with" for 3. A missing or empty name hides the label, and unknown codes leave its
     * visibility as it was.
     */
    private void showAdminStatus(Advances advances) {
        if (advances.adminName != null && !advances.adminName.isEmpty()) {
            switch (advances.status) {
                case -1:  // PENDING
                    binding.adminName.setVisibility(View.GONE);
                    break;

                case 0: // REJECTED
                    binding.adminName.setVisibility(View.VISIBLE);
                    AppUtils.setTextAndColor(binding.adminName, R.color.red, "by " + advances.adminName, getResources());
                    break;

                case 1: // APPROVED
                    binding.adminName.setVisibility(View.VISIBLE);
                    AppUtils.setTextAndColor(binding.adminName, R.color.green, "by " + advances.adminName, getResources());
                    break;

                case 2: // PAID_OUT
                    binding.adminName.setVisibility(View.VISIBLE);
                    AppUtils.setTextAndColor(binding.adminName, R.color.green, "by " + advances.adminName, getResources());
                    break;

                case 3: // APPROVING
                    binding.adminName.setVisibility(View.VISIBLE);
                    AppUtils.setTextAndColor(binding.adminName, R.color.yellow_text, "Pending with " + advances.adminName, getResources());
                    break;
                default:
                    break;
            }
        } else {
            binding.adminName.setVisibility(View.GONE);
        }
    }


    /**
     * Only starts the load; the result arrives later in onAdvanceFetched, so callers must not
     * assume the advance is bound yet.
     */
    private void fetchAdvance(String id) {
        viewModel.getAdvance(id).addOnCompleteListener(this::onAdvanceFetched);
    }

    private void onAdvanceFetched(Task<Advances> task) {
        // The task can finish after the fragment is detached, when requireContext would throw, so
        // such late results are dropped.
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            Advances advances = task.getResult();
            // A successful task with a null result is ignored, and the layout stays hidden.
            if (advances != null) {
                bindAdvance(advances);
            }
        } else {
            // The error message is shown as it is; without one, the generic unexpected_error
            // string is used.
            String error = task.getException().getMessage();
            if (error != null) {
                DialogUtils.showError(requireContext(), error, null);
            } else {
                DialogUtils.showErrorWithActivity(requireContext(), getContext().getString(R.string.unexpected_error), null, requireActivity());
            }
        }
    }

    /**
     * Fragment-result callback for the "updatedAdvance" key. When the bundle carries an id under
     * "Advances", the advance is loaded again and a fresh adapter is installed so the list
     * reflects the edit.
     */
    private void onUpdatedAdvance(String requestKey, Bundle bundle) {
        if (bundle.containsKey("Advances")) {
            fetchAdvance((String) bundle.getSerializable("Advances"));
            setupRecyclerView();
        }
    }

    /**
     * Completion of the pre-edit re-fetch; the dialog is dismissed first on every path. If the
     * server copy has the same lastModifiedTs as the shown one, nothing changed and the editor
     * opens. Otherwise the view is rebound with the new copy, and its status decides between
     * opening the editor and locking the screen.
     */
    private void onRefreshedAdvance(Advances advances, Task<Advances> task) {
        progressDialog.dismiss();

        if (!task.isSuccessful()) {
            if (task.getException() != null) {
                DialogUtils.showAlert(getContext(), "Unable to fetch advance from gql with error: " + task.getException().getMessage());
            } else {
                DialogUtils.showAlert(getContext(), "Unable to fetch advance from gql with error: " + "null");
            }
            return;
        }

        Advances result = task.getResult();

        if (result == null) {
            DialogUtils.showAlert(getContext(), "Unable to fetch advance from gql with result: " + "null");
            return;
        }

        // Example: the shown copy has lastModifiedTs 1700 and the server returns 1700, so
        // navigateToEdit runs. A server value of 1850 with status APPROVED rebinds the view and
        // shows the alert instead. Long.equals compares values, and a null oldTs never matches.
        Long updatedTs = Long.valueOf(result.lastModifiedTs);

        Long oldTs = advances.lastModifiedTs;

        if (updatedTs.equals(oldTs)) {
            navigateToEdit(advances);
        } else {
            // Update UI with new result
            refreshAdvanceView(result);

            // Statuses that are still editable open the editor. Only the id of the shown copy is
            // passed, so the editor works from the id.
            if (result.status == AppUtils.ExpenseStatus.PENDING.getCode()
                    || result.status == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode()
                    || result.status == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode()
                    || result.status == AppUtils.ExpenseStatus.REJECTED.getCode()) {
                navigateToEdit(advances);

            } else if (result.status == AppUtils.ExpenseStatus.APPROVED.getCode()
                    || result.status == AppUtils.ExpenseStatus.PAID_OUT.getCode()
                    || result.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode()
                    || result.status == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {

                // Hides all four top-bar buttons, including the edit button that showEditButton
                // enabled, because the changed record can no longer be edited.
                AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);

                DialogUtils.showAlert(getContext(), "This Expense status has changed; it can no longer be edited.");
            }
        }
    }

    /**
     * Edit-click handler bound by showEditButton. Under the new approval model, synced pending or
     * partially pending advances are re-checked against the server, while unsynced ones skip that
     * check. Rejected or partially rejected ones open directly, and other statuses do nothing. The
     * older model always opens the editor, and a null binding ignores the click.
     */
    private void onEditClicked(Advances advances, View view) {
        if (binding != null) {
            if (advances.newApprovalModel == 1) {
                if (advances.status == AppUtils.ExpenseStatus.PENDING.getCode()
                        || advances.status == AppUtils.ExpenseStatus.PARTIALLY_PENDING.getCode()) {

                    // A synced advance needs the network for the freshness check, so an offline
                    // click stops with an alert.
                    if (advances.synced && !AppUtils.isNetworkConnected(getContext())) {
                        DialogUtils.showAlert(getContext(), getString(R.string.please_check_your_internet));
                        return;
                    }

                    if (!advances.synced) {
                        navigateToEdit(advances);
                        return;
                    }

                    // The dialog must exist before the request starts, because onRefreshedAdvance
                    // dismisses it unconditionally.
                    progressDialog = ExpenseUiHelper.createPleaseWaitDialog(requireContext());
                    progressDialog.show();

                    viewModel.getLatestAdvance(advances.advanceSummaryID)  .addOnCompleteListener(task -> onRefreshedAdvance(advances ,task));

                } else if (advances.status == AppUtils.ExpenseStatus.REJECTED.getCode()
                        || advances.status == AppUtils.ExpenseStatus.PARTIALLY_REJECTED.getCode()) {

                    navigateToEdit(advances);
                }

            } else {
                navigateToEdit(advances);
            }
        }
    }

    /**
     * Sends only advanceSummaryID to add_advance_fragment, under the "Advances" key that this
     * screen itself reads in onCreateView.
     */
    private void navigateToEdit(Advances advances) {
        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Advances", advances.advanceSummaryID);
        navController.navigate(R.id.add_advance_fragment, bundle);
    }


    /**
     * Builds a new adapter and a vertical layout manager each time; the previous adapter's items
     * are dropped until populateAdapter runs again.
     */
    private void setupRecyclerView() {
        adapter = new AdvanceAdapter(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Decides whether checkCategories may offer editing. Under the new model, every status is
     * checked except approved, paid out and the two in-progress ones; under the older model, only
     * pending or rejected. The method never hides the button itself, since onCreateView hides all
     * top-bar buttons at start.
     */
    private void updateEditVisibility(Advances advances) {
        if (advances.newApprovalModel == 1) {
            if (advances.status == AppUtils.ExpenseStatus.APPROVED.getCode()
                    || advances.status == AppUtils.ExpenseStatus.PAID_OUT.getCode()
                    || advances.status == AppUtils.ExpenseStatus.APPROVAL_IN_PROGRESS.getCode()
                    || advances.status == AppUtils.ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
            } else {
                checkCategories(advances);
            }
        } else {
            if (advances.status == AppUtils.ExpenseStatus.PENDING.getCode() || advances.status == AppUtils.ExpenseStatus.REJECTED.getCode()) {
                checkCategories(advances);
            }
        }
    }

    /**
     * Fills the whole detail view from one Advances object, and refreshAdvanceView uses it for the
     * server copy too.
     */
    private void bindAdvance(Advances advances) {
        binding.parentLayout.setVisibility(View.VISIBLE);

        // The total comes from conveyance items when there are any and otherwise from expense
        // items; the two are never added together. Example: conveyance amounts 120 and 80.5 give
        // 200.5 even if expense items exist.
        double totalAmount = 0;
        if (advances.advanceConveyanceDetails != null && !advances.advanceConveyanceDetails.isEmpty()) {
            for (AdvanceConveyanceDetails detail : advances.advanceConveyanceDetails) {
                totalAmount += detail.amountProposed;
            }
        } else if (advances.advanceExpenseDetails != null && !advances.advanceExpenseDetails.isEmpty()) {
            for (AdvanceExpenseDetails detail : advances.advanceExpenseDetails) {
                totalAmount += detail.amountProposed;
            }
        } else {
            // With neither list filled, a message appears but binding continues with a total of 0.
            DialogUtils.showTitledMessage(requireContext(), "NO data of expense/conveyance", "NO DATA", requireActivity());
        }

        if (advances.newApprovalModel == 1) {
            binding.amount.setVisibility(View.GONE);
            binding.claimedAmountLayout.setVisibility(View.VISIBLE);

            // A zero last approved amount leaves that text view as it was.
            if (advances.lastApprovedAmount != 0) {
                binding.lastApprovedAmountText.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(advances.lastApprovedAmount));
            }

            binding.claimedAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(advances.totalRequestedAmount));

        } else {
            binding.amount.setVisibility(View.VISIBLE);
            binding.claimedAmountLayout.setVisibility(View.GONE);
            // The older model shows the summed item total, whereas the new model shows
            // totalRequestedAmount.
            binding.amount.setText(currencySymbol + String.valueOf(AppUtils.formatAmount(String.valueOf(totalAmount))));
        }

        // Description
        binding.description.setText(capitalizeFirst(advances.description));

        // Runs after the amount text is set, because the old-model branch of bindStatus may
        // overwrite binding.amount with a struck-through version.
        bindStatus(advances, totalAmount);

        // Dates
        DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        // Both dates must be in yyyy-MM-dd form; any other format makes LocalDate.parse throw
        // DateTimeParseException.
        LocalDate startDate = LocalDate.parse(advances.fromDate, inputFormatter);
        LocalDate endDate = LocalDate.parse(advances.toDate, inputFormatter);

        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault());
        binding.startDate.setText(outputFormatter.format(startDate));
        binding.endDate.setText(outputFormatter.format(endDate));

        // Example: an equal start and end give 0 + 1 = 1, shown as "1 day"; an end one day after
        // the start gives 2, shown as "2 days".
        long totalDays = ChronoUnit.DAYS.between(startDate, endDate) + 1; // Inclusive days
        if (totalDays == 1) {
            binding.totalDays.setText(totalDays + " day");
        } else {
            binding.totalDays.setText(totalDays + " days");
        }

        if (advances.rejectReason != null && !advances.rejectReason.isEmpty()) {
            binding.reason.setText(advances.rejectReason);
            binding.reason.setVisibility(View.VISIBLE);
        }

        // Both texts go to the same view, so a non-empty comment replaces a reject reason; when
        // neither is set, the view keeps its earlier state.
        if (advances.comment != null && !advances.comment.isEmpty()) {
            binding.reason.setText(advances.comment);
            binding.reason.setVisibility(View.VISIBLE);
        }

        // Under the new model, bindStatus sets the admin name instead.
        if (advances.newApprovalModel == 0) {
            showAdminStatus(advances);
        }

        // Items are added before the edit check, which looks only at the advance's own detail
        // lists.
        populateAdapter(advances);
        updateEditVisibility(advances);
    }


    /**
     * Styles the status badge. The new model switches on ExpenseStatus.fromCode(status). The older
     * model switches on the raw code and also restyles binding.amount from totalAmount, striking
     * the requested amount through when it differs from lastApprovedAmount.
     */
    private void bindStatus(Advances advances, double totalAmount) {

        AppUtils.ExpenseStatus expenseStatus = AppUtils.ExpenseStatus.fromCode(advances.status);

        if (advances.newApprovalModel == 1) {

            switch (expenseStatus) {
                case PENDING:
                case PARTIALLY_APPROVAL_IN_PROGRESS:
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.yellow_text, R.color.yellow_bg, R.string.pending_with_admin, R.drawable.pending_icon);
                    binding.adminName.setVisibility(View.VISIBLE);
                    binding.adminName.setTextColor(getResources().getColor(R.color.yellow_text));
                    binding.adminName.setText(advances.adminName);
                    break;

                case APPROVED:
                    binding.adminName.setVisibility(View.GONE);
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.green, R.color.green_bg, R.string.approved, R.drawable.approved_icon);
                    break;

                case REJECTED:
                case PARTIALLY_REJECTED:
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.red, R.color.red_bg, R.string.rejected, R.drawable.rejected_icon);

                    // Determine total items based on advance type
                    int total = (advances.type == 0) ? advances.advanceExpenseDetails.size() : advances.advanceConveyanceDetails.size();

                    // The denominator is the expense item count for type 0 and the conveyance item
                    // count for any other type. The numerator comes from countPendingAdvances, and
                    // both are appended to the status view's current text; for example, 2 of 5
                    // items adds " (2/5)".
                    int rejected = ExpenseUiHelper.countPendingAdvances(advances, advances.type == 0);

                    // Append (x/y) count to status
                    String status = String.format("%s (%d/%d)", binding.status.getText(), rejected, total);

                    // Show rejection message
                    binding.editOrDeleteLayout.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.editOrDelete.setText(ExpenseUiHelper.createRejectedMessage(requireContext(), 3));
                    binding.status.setText(status);
                    break;

                case PAID_OUT:
                    binding.adminName.setVisibility(View.GONE);
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.green, R.color.green_bg, R.string.paidout, R.drawable.paidout_icon);
                    break;

                case APPROVAL_IN_PROGRESS:
                case PARTIALLY_PENDING:
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.yellow_text, R.color.yellow_bg, R.string.pending_with_admin, R.drawable.pending_icon);
                    binding.adminName.setVisibility(View.VISIBLE);
                    binding.adminName.setTextColor(getResources().getColor(R.color.yellow_text));
                    binding.adminName.setText(advances.adminName);
                    break;
            }
        } else {
            // Hide layout
            binding.editOrDeleteLayout.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);

            // Claimed amount builder
            StringBuilder builder = new StringBuilder();
            // Requested total with the currency prefix, reused as the struck-through text in the
            // approved, paid-out and approving branches.
            builder.append(currencySymbol)
                    .append(String.valueOf(AppUtils.formatAmount(String.valueOf(totalAmount))));

            switch (advances.status) {
                case -1: // Pending
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.yellow_text, R.color.yellow_bg, R.string.pending, R.drawable.pending_icon);
                    break;

                case 0: // Rejected
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.red, R.color.red_bg, R.string.rejected, R.drawable.rejected_icon);
                    break;

                case 1: // Approved
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.green, R.color.green_bg, R.string.approved, R.drawable.approved_icon);

                    // This is an exact double comparison, so any difference, however small,
                    // switches to the two-amount display.
                    if (totalAmount != advances.lastApprovedAmount) {
                        SpannableString string = new SpannableString(builder);

                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        // The span runs from index 1 to the end, leaving the first character (for
                        // example a one-character currency symbol) unstruck. A request of 500
                        // approved at 400 shows 500 struck through and 400 in reimburseAmount.
                        string.setSpan(strikethroughSpan, 1, builder.length(), 0);

                        // Applies size 18 and grey styling with empty text first; the spannable
                        // set next supplies the text.
                        AppUtils.setTextStyled(binding.amount, 18, R.color.grey_400, "", getResources());
                        binding.amount.setText(string);
                        binding.reimburseAmount.setVisibility(View.VISIBLE);
                        binding.reimburseAmount.setText(currencySymbol + String.valueOf(AppUtils.formatAmount(String.valueOf(advances.lastApprovedAmount))));
                    } else {
                        AppUtils.setTextBuilderStyled(binding.amount, 18, R.color.newUnoloBlue, builder, getResources());
                    }

                    break;

                case 2: // Paid out
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.green, R.color.green_bg, R.string.paidout, R.drawable.paidout_icon);

                    // Same two-amount logic as the approved branch, with the paid-out badge.
                    if (totalAmount != advances.lastApprovedAmount) {
                        SpannableString string = new SpannableString(builder);

                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        string.setSpan(strikethroughSpan, 1, builder.length(), 0);

                        AppUtils.setTextStyled(binding.amount, 18, R.color.grey_400, "", getResources());
                        binding.amount.setText(string);
                        binding.reimburseAmount.setVisibility(View.VISIBLE);
                        binding.reimburseAmount.setText(currencySymbol + String.valueOf(AppUtils.formatAmount(String.valueOf(advances.lastApprovedAmount))));
                    } else {
                        AppUtils.setTextBuilderStyled(binding.amount, 18, R.color.newUnoloBlue, builder, getResources());
                    }
                    break;

                case 3: // Approving
                    ExpenseUiHelper.applyStatusStyle(binding.status, binding.statusLayout,
                            requireContext(),
                            R.color.yellow_text, R.color.yellow_bg, R.string.approvals_started, R.drawable.pending_icon);

                    // Same two-amount logic again, with the approvals_started label on a yellow
                    // badge.
                    if (totalAmount != advances.lastApprovedAmount) {
                        SpannableString string = new SpannableString(builder);

                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        string.setSpan(strikethroughSpan, 1, builder.length(), 0);

                        AppUtils.setTextStyled(binding.amount, 18, R.color.grey_400, "", getResources());
                        binding.amount.setText(string);
                        binding.reimburseAmount.setVisibility(View.VISIBLE);
                        binding.reimburseAmount.setText(currencySymbol + String.valueOf(AppUtils.formatAmount(String.valueOf(advances.lastApprovedAmount))));
                    } else {
                        AppUtils.setTextBuilderStyled(binding.amount, 18, R.color.newUnoloBlue, builder, getResources());
                    }
                    break;
            }
        }
    }

    /**
     * Makes only the second top-bar button visible and binds its click to this advance. A later
     * call replaces the earlier listener, so the most recently bound advance is used.
     */
    private void showEditButton(Advances advances) {
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.VISIBLE, View.GONE, View.GONE);
        View edit = requireActivity().findViewById(R.id.topBar_edit_btn);
        edit.setOnClickListener(view -> onEditClicked(advances, view));
    }

    /**
     * A refreshed advance is bound exactly like a fetched one.
     */
    private void refreshAdvanceView(Advances advances) {
        bindAdvance(advances);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before fetchAdvance, so that the later callback has views to
        // fill.
        binding = AdvancesViewBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        this.viewModel = new ViewModelProvider(requireActivity()).get(AdvancesViewModel.class);
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());

        // Kept hidden until bindAdvance has data to show.
        binding.parentLayout.setVisibility(View.GONE);


        if (getArguments() != null && getArguments().containsKey("Advances")) {
            // Without an "Advances" id nothing is loaded and no adapter is created, so only the
            // message appears.
            fetchAdvance(getArguments().getString("Advances"));
            setupRecyclerView();
        } else {
            DialogUtils.showTitledMessage(requireContext(), "Please navigate again an error occurred", "Navigation issue", requireActivity());
        }

        if (getActivity() != null) {
            // The listener sits on the activity's fragment manager and is tied to the view
            // lifecycle owner, so it is removed when this view is destroyed and results reach only
            // a live view.
            getActivity().getSupportFragmentManager().setFragmentResultListener("updatedAdvance", getViewLifecycleOwner(), this::onUpdatedAdvance);
        }

        // All top-bar buttons start hidden; showEditButton reveals edit only after the checks
        // pass.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);

        return binding.getRoot();
    }

    /**
     * Upper-cases the first character, so "travel" becomes "Travel". Empty or null input throws
     * inside the try, and the input is returned unchanged.
     */
    public String capitalizeFirst(String input) {
        try {
            input = input.substring(0, 1).toUpperCase() + input.substring(1);
        } catch (Exception e) {
            Log.i("AdvancesViewFragment", e.getMessage());
        }
        return input;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view when the screen closes during
        // the re-fetch.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
