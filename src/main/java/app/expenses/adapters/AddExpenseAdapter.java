/*
 * Backs a RecyclerView of editable expense rows, each an AdvanceExpenseDetails item in the
 * expenses list that the caller also holds. onBindViewHolder fills a row through bindExpense, then
 * attaches text watchers, a category listener and a delete button that write straight back into
 * that list by live adapter position. Amount edits notify the AmountUpdater callback, and each
 * edit enables the submit button. addExpense and the delete dialog change the list size,
 * computeTotalAmount sums it, and viewMode 1 adds per-item status display and counts reimbursed
 * amounts.
 */
package app.expenses.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding.AddAdvanceItemBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceInterface;
import fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragment;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.ExpenseUiHelper;
import app.util.SensephonePreferences;

public class AddExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayAdapter<String> categoryAdapter;
    private final Activity activity;
    private final AddAdvanceFragment.AmountUpdater callback;
    private final List<AdvanceInterface> expenses;
    String currencySymbol;
    String[] categories;
    MaterialButton submitButton;
    /**
     * Sum of amountProposed over the list as of the last computeTotalAmount call; it stays 0 until
     * that method runs.
     */
    private double totalProposed;
    /**
     * Preference values "br" and "cr", rounded half-up to two decimals in the constructor, so a
     * stored 3.456 becomes 3.46.
     */
    double balance, credit;

    /**
     * A value of 1 turns on the status badge, approval locking and reimbursement amounts; any
     * other value shows plain editable rows.
     */
    private int viewMode;
    private final String logTag = "addExpenseAdapter";

    public double getTotalProposed() {
        return totalProposed;
    }

    /**
     * Returns the field itself, so changes made through it are what the adapter binds next.
     */
    public List<AdvanceInterface> getExpenses() {
        return expenses;
    }

    /**
     * The expenses list is kept by reference and changed in place by the row listeners, addExpense
     * and removeExpense.
     */
    public AddExpenseAdapter(Activity activity,
                             List<AdvanceInterface> expenses,
                             ArrayAdapter<String> categoryAdapter,
                             AddAdvanceFragment.AmountUpdater callback,
                             String[] categories,
                             SensephonePreferences preferences,
                             MaterialButton submitButton,
                             int viewMode) {

        this.expenses = expenses;
        this.categoryAdapter = categoryAdapter;
        this.activity = activity;
        this.callback = callback;
        this.categories = categories;
        currencySymbol = AppUtils.getCurrencyPrefix(activity);
        this.balance = BigDecimal.valueOf(preferences.getFloat("br",0))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        this.credit = BigDecimal.valueOf(preferences.getFloat("cr",0))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        this.submitButton = submitButton;
        this.viewMode = viewMode;
    }

    /**
     * There is one view type, so every holder is an ExpenseViewHolder, which onBindViewHolder
     * relies on when it casts.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(logTag, "onCreateViewHolder");
        AddAdvanceItemBinding binding = AddAdvanceItemBinding.inflate(LayoutInflater.
                from(parent.getContext()),parent, false);
        return new ExpenseViewHolder(binding);
    }

    /**
     * Holds the row binding plus the watchers currently attached to its two fields, so a rebind
     * can detach them before attaching new ones.
     */
    public static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        AddAdvanceItemBinding binding;
        TextWatcher amountWatcher, descriptionWatcher;

        public ExpenseViewHolder(AddAdvanceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Copies one item into the row's views and normalises the item: a zero amount is shown as 0, a
     * null description becomes empty and a null category takes the first expense_array entry. The
     * delete button is hidden when the list has a single item, so the last row cannot be removed.
     */
    public void bindExpense(ExpenseViewHolder holder, AdvanceExpenseDetails expenseDetail) {
        int size = expenses.size();
        Log.i(logTag, "expense -> "+expenseDetail.advanceExpenseID);
        Log.i(logTag, "expense details -> "+expenseDetail.amountProposed);

        if (size == 1) {
            holder.binding.deleteButton.setVisibility(View.GONE);
        } else {
            holder.binding.deleteButton.setVisibility(View.VISIBLE);
        }

        // Basic Settings
        if (expenseDetail.amountProposed != 0) {
            holder.binding.amountLayout.getEditText().setText(AppUtils.formatAmount(String.valueOf(expenseDetail.amountProposed)));
            if (viewMode == 1) {
                if (expenseDetail.reimbursementAmount != 0) {
                    holder.binding.amountLayout.getEditText().setText(DateFormats.amountFormat.format(expenseDetail.reimbursementAmount));
                } else {
                    holder.binding.amountLayout.getEditText().setText(DateFormats.amountFormat.format(expenseDetail.amountProposed));
                }
            } else {
                holder.binding.amountLayout.getEditText().setText(DateFormats.amountFormat.format(expenseDetail.amountProposed));
            }

        } else {
            holder.binding.amountLayout.getEditText().setText(String.valueOf(0));
            expenseDetail.amountProposed=0;
        }
        if (expenseDetail.description!=null) {
            holder.binding.descriptionLayout.getEditText().setText(expenseDetail.description);
        } else {
            expenseDetail.description="";
            holder.binding.descriptionLayout.getEditText().setText("");
        }

        List<String> list=Arrays.asList(activity.getResources().getStringArray(R.array.expense_array));
        if(expenseDetail.category==null){
            // The item takes the text the dropdown now shows, so model and view start out equal.
            holder.binding.dropdownMenu.setText(list.get(0), false);
            expenseDetail.category= holder.binding.dropdownMenu.getText().toString();
        }
        else {
            // getPosition returns -1 for an unknown category, which would make the lookup throw;
            // the position assumes categories, or expense_array when there are none, and the
            // adapter share order.
            int position=categoryAdapter.getPosition(expenseDetail.category);
            if (categories != null && categories.length > 0) {
                holder.binding.dropdownMenu.setText(categories[position], false);
            } else {
                holder.binding.dropdownMenu.setText(list.get(position), false);
            }
        }
        holder.binding.amountLayout.setSuffixText(null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each list entry must be an AdvanceExpenseDetails, otherwise this cast throws.
        AdvanceExpenseDetails expense = (AdvanceExpenseDetails) expenses.get(position);
        ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) holder;

        expenseViewHolder.binding.dropdownMenu.setAdapter(categoryAdapter);
        expenseViewHolder.binding.amountLayout.setPrefixText(currencySymbol);

        expenseViewHolder.binding.amountLayout.setHint(activity.getString(R.string.amount));
        Log.i(logTag, "position -> "+position);
        Log.i(logTag, "expense "+expense.getString());

        // Detaching first matters because bindExpense calls setText, which would otherwise fire
        // the previous item's watchers, writing the new text into the list and enabling submit
        // during a plain rebind.
        if (expenseViewHolder.amountWatcher != null) {
            expenseViewHolder.binding.amountLayout.getEditText().removeTextChangedListener(expenseViewHolder.amountWatcher);
        }
        if (expenseViewHolder.descriptionWatcher != null) {
            expenseViewHolder.binding.descriptionLayout.getEditText().removeTextChangedListener(expenseViewHolder.descriptionWatcher);
        }
        bindExpense(expenseViewHolder, expense);

        expenseViewHolder.binding.dropdownMenu.setOnItemClickListener((adapterView, view, i, l) -> onCategorySelected(
                expenseViewHolder,expense,adapterView,view,i,l));

        // The previous watchers are removed before binding and new ones added afterwards; each
        // reads the live adapter position to target the current row.
        expenseViewHolder.binding.amountLayout.getEditText().addTextChangedListener(expenseViewHolder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    int position = expenseViewHolder.getAbsoluteAdapterPosition();
                    // The row is fetched after the position check, so a -1 position is skipped.
                    if (position > -1) {
                        AdvanceExpenseDetails expense = (AdvanceExpenseDetails) expenses.get(position);
                        // Blank text counts as 0. Text that fails to parse, such as "1,000",
                        // throws before setSubmitEnabled, so the item keeps its previous amount
                        // and the button is left as it was.
                        if (!expenseViewHolder.binding.amountLayout.getEditText().getText().toString().trim().equals("")) {
                            expense.amountProposed = Double.parseDouble(expenseViewHolder.binding.amountLayout.getEditText().getText().toString().trim());
                        } else {
                            expense.amountProposed = 0;
                        }
                        callback.updateAmountText();
                    }
                    setSubmitEnabled(true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        expenseViewHolder.binding.descriptionLayout.getEditText().addTextChangedListener(expenseViewHolder.descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int position = expenseViewHolder.getAbsoluteAdapterPosition();
                    if (position > -1) {
                        AdvanceExpenseDetails expense = (AdvanceExpenseDetails) expenses.get(position);
                        // Stored trimmed, so " taxi " is saved as "taxi".
                        expense.description = expenseViewHolder.binding.descriptionLayout.getEditText().getText().toString().trim();
                    }
                    setSubmitEnabled(true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Remove Item
        expenseViewHolder.binding.deleteButton.setOnClickListener(v->showDeleteConfirmation(expenseViewHolder, v));
        // Outside viewMode 1 the badge is hidden and bindStatus does not run, so delete visibility
        // stays as bindExpense set it.
        if (viewMode==1) {
            bindStatus(expenseViewHolder, expense);
        } else {
            expenseViewHolder.binding.statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the category from the dropdown text rather than the clicked index, and ignores the
     * click when the holder is no longer bound to a position.
     */
    private void onCategorySelected(ExpenseViewHolder expenseViewHolder, AdvanceExpenseDetails expense, AdapterView<?> adapterView, View view, int i, long l) {
        if (expenseViewHolder.getAbsoluteAdapterPosition() > -1) {
            expense.category = expenseViewHolder.binding.dropdownMenu.getText().toString();
            setSubmitEnabled(true);
        }
    }

    /**
     * The delete button is disabled while the dialog is up, so repeated taps cannot stack dialogs;
     * the Ok, Cancel and dismiss handlers each enable it again. The message shows the row's
     * category in upper case.
     */
    private void showDeleteConfirmation(ExpenseViewHolder expenseViewHolder, View v) {
        expenseViewHolder.binding.deleteButton.setEnabled(false);
        new MaterialAlertDialogBuilder(activity, R.style.MyMaterialAlertDialog)
                .setTitle(expenseViewHolder.itemView.getContext().getString(R.string.are_you_sure))
                .setMessage( expenseViewHolder.binding.dropdownMenu.getText().toString().toUpperCase(Locale.ROOT) +
                        " item will be deleted.")
                .setPositiveButton("Ok", (dialogInterface, i) -> removeExpense(expenseViewHolder, dialogInterface, i))
                .setNegativeButton(expenseViewHolder.itemView.getContext().getString(R.string.cancel), (dialogInterface, i) -> onCancelDelete(expenseViewHolder, dialogInterface, i))
                .setOnDismissListener(dialog -> onDeleteDialogDismissed(expenseViewHolder, dialog))
                .create()
                .show();
    }

    /**
     * Removal happens only while more than one item remains, so this path never empties the list.
     * When one item is left, a full refresh rebinds it so its delete button gets hidden; otherwise
     * only the removed slot is notified.
     */
    private void removeExpense(ExpenseViewHolder expenseViewHolder, DialogInterface dialogInterface, int i) {
        expenseViewHolder.binding.deleteButton.setEnabled(true);
        int position = expenseViewHolder.getAbsoluteAdapterPosition();
        if (expenses !=null && expenses.size()>1) {
            expenses.remove(position);
            callback.updateAmountText();
            setSubmitEnabled(true);
            if(expenses.size()<2) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
            }
        }
    }

    private static void onCancelDelete(ExpenseViewHolder expenseViewHolder, DialogInterface dialogInterface, int i) {
        expenseViewHolder.binding.deleteButton.setEnabled(true);
    }

    private static void onDeleteDialogDismissed(ExpenseViewHolder expenseViewHolder, DialogInterface dialogInterface) {
        expenseViewHolder.binding.deleteButton.setEnabled(true);
    }

    /**
     * Shows the badge only for items with isEdit set, and hides delete for status 1 or 2 or when
     * the item is the only one.
     */
    private void bindStatus(ExpenseViewHolder holder, AdvanceExpenseDetails expense) {
        if (expense.isEdit) {
            holder.binding.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.statusText.setVisibility(View.GONE);
        }
        if (expense.status == 1
            || expense.status == 2
            || getExpenses().size() == 1) {
            holder.binding.deleteButton.setVisibility(View.GONE);
        } else {
            holder.binding.deleteButton.setVisibility(View.VISIBLE);
        }

        AppUtils.ExpenseStatus status = AppUtils.ExpenseStatus.fromCode(expense.status);

        // A recycled row may still be locked from an approved item; it is opened again here and
        // locked below only when this item is approved.
        ExpenseUiHelper.enableGroup(holder.binding.containerLayout);
        switch (status) {
            case PENDING:
                AppUtils.applyTextStyle(holder.binding.statusText, activity, R.color.yellow_text,
                                R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case REJECTED:
                AppUtils.applyTextStyle(holder.binding.statusText, activity, R.color.red,
                                R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            case APPROVED:
                // An approved item is shown read-only: the row root and the list layout are
                // disabled, and delete is hidden whatever the check above decided.
                holder.binding.getRoot().setEnabled(false);

                AppUtils.applyTextStyle(holder.binding.statusText, activity, R.color.green,
                        R.drawable.round_corner_green_fill, R.string.approved);
                ExpenseUiHelper.disableListItemLayout(holder.binding,null);
                holder.binding.deleteButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    /**
     * Appends a blank item whose category is the first configured category, or the first
     * expense_array entry when none are configured. Its isEdit is false, so no badge shows in
     * viewMode 1.
     */
    public void addExpense() {
        AdvanceExpenseDetails expense = new AdvanceExpenseDetails();
        if (categories != null && categories.length > 0) {
            expense.category =  categories[0];
        } else {
            List<String> list=Arrays.asList(activity.getResources().getStringArray(R.array.expense_array));
            expense.category =  list.get(0);
        }
        expense.isEdit = false;
        expenses.add(expenses.size(), expense);
        setSubmitEnabled(true);
        // When the list reaches two items, the first row must rebind to show the delete button it
        // hid while alone, so sizes up to 2 get a full refresh; larger lists only notify the new
        // row.
        if (expenses.size() > 2) {
            notifyItemInserted(expenses.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the amount to count and refreshes totalProposed as a side effect, skipping entries
     * whose simple class name differs from AdvanceExpenseDetails.getClassName(). In viewMode 1,
     * status -1 and 0 count the proposed amount, status 1 counts the reimbursement when it is
     * non-zero, and other statuses count nothing, though totalProposed still includes them. For
     * example, (status 0, 100), (status 1, 200 with reimbursement 150) and (status 2, 50) return
     * 250 with totalProposed 350; other modes give 350 for both.
     */
    public double computeTotalAmount() {
        double amount=0;
        totalProposed=0;
        for (AdvanceInterface expense: expenses) {
            if (viewMode == 1) {
                if (expense.getClass().getSimpleName().equals(AdvanceExpenseDetails.getClassName())) {
                    AdvanceExpenseDetails exp = (AdvanceExpenseDetails) expense;
                    totalProposed += exp.amountProposed;
                    switch (exp.status) {
                        case -1:
                        case 0:
                            amount += exp.amountProposed;
                            break;
                        case 1:
                            if (exp.reimbursementAmount != 0)
                                amount += exp.reimbursementAmount;
                            else
                                amount += exp.amountProposed;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                if (expense.getClass().getSimpleName().equals(AdvanceExpenseDetails.getClassName())) {
                    AdvanceExpenseDetails exp = (AdvanceExpenseDetails) expense;
                    amount += exp.amountProposed;
                    totalProposed += exp.amountProposed;
                }
            }
        }
        return amount;
    }

    /**
     * Does nothing without a button. The background is set to button_blue whatever the flag, and
     * every caller here passes true.
     */
    public void setSubmitEnabled(Boolean submitEnabled) {
        if (submitButton!=null) {
            submitButton.setEnabled(submitEnabled);
            submitButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.button_blue));
        }
    }
}
