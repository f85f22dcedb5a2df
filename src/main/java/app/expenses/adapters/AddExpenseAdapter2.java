/*
 * Shows an editable list of expense rows in a RecyclerView, where each row lets the user pick a
 * category, type an amount and a description, and delete the row. Text watchers and the dropdown
 * listener write edits straight back into the shared expenses list, found by the holder's current
 * position. After changes they call the fragment listener's onTotalChanged and enable the submit
 * button found in the host activity. The mode field switches on status handling: when it is 1,
 * rows show a status label and a lock for approved items, amounts prefer the reimbursed value, and
 * totals are split by status.
 */
package app.expenses.adapters;

import android.annotation.SuppressLint;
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

import app.binding.ListAddExpenseBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import interfaces.ExpenseItem;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragment;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.ExpenseUiHelper;

/**
 * Every bound item is cast to Expense, so the list is expected to hold only type-0 items at bound
 * positions, even though other item types are filtered out elsewhere.
 */
public class AddExpenseAdapter2 extends RecyclerView.Adapter<AddExpenseAdapter2.ExpenseViewHolder> {
    private List<ExpenseItem> expenses;
    private final ArrayAdapter<String> categoryAdapter;
    private final String logTag = "addExpenseAdapter";
    private final AddExpenseFragment.ExpenseChangeListener listener;
    String[] categories;
    private final Activity activity;
    /**
     * Only the value 1 changes behaviour: status label, delete rules, the approved-row lock and
     * the reimbursement-aware amounts and totals; any other value treats rows as plain editable
     * claims.
     */
    private int mode;
    /**
     * Rebuilt on each computeClaimedTotal call; getTotalAmount returns whatever the last call left
     * here, or 0 before any call.
     */
    private double totalAmount;

    public AddExpenseAdapter2(Activity activity, List<ExpenseItem> expenses, ArrayAdapter<String> categoryAdapter,
                              AddExpenseFragment.ExpenseChangeListener listener, String[] categories, int mode) {
        this.expenses = expenses;
        this.categoryAdapter = categoryAdapter;
        this.activity = activity;
        this.listener = listener;
        this.categories = categories;
        this.mode= mode;
    }

    @NonNull
    @Override
    public AddExpenseAdapter2.ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListAddExpenseBinding binding = ListAddExpenseBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new AddExpenseAdapter2.ExpenseViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value and always inflates the same row layout.
        return expenses.get(position).getExpenseType();
    }

    public static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        ListAddExpenseBinding binding;
        /**
         * Kept on the holder so the next bind can detach it before the row is refilled for a
         * different item.
         */
        TextWatcher amountWatcher;

        public ExpenseViewHolder(ListAddExpenseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Appends a blank, non-edit expense whose category defaults to the first entry of categories,
     * or of the expense_array resource when categories is null.
     */
    public void addExpense() {
        Expense expense = new Expense();
        String selectedExpense;
        if (categories != null) {
            selectedExpense = categories[0];
        } else
            selectedExpense = Arrays.asList(activity.getResources().getStringArray(R.array.expense_array)).get(0);
        expense.ec = selectedExpense;
        expense.isEdit = false;
        // The insert index is the number of type-0 items, which is the end of the list when every
        // item is an Expense.
        expenses.add(getExpenseItems().size(), expense);
        updateSubmitButton(true);
        // Delete buttons are hidden when there is exactly one row, so going from one to two rows
        // must rebind the old row as well; with three or more only the new row needs binding.
        if (getExpenseItems().size() > 2)
            notifyItemInserted(getExpenseItems().size() - 1);
        else notifyDataSetChanged();
    }

    public void setExpenses(List<ExpenseItem> expenses) {
        this.expenses = expenses;
        notifyDataSetChanged();
    }

    public List<ExpenseItem> getExpenses() {
        return expenses;
    }

    /**
     * Builds a fresh filtered list on every call, so callers that use its size pay a full scan of
     * expenses each time.
     */
    public List<Expense> getExpenseItems() {
        List<Expense> items = new ArrayList<>();
        for (ExpenseItem expense : expenses)
            if (expense.getExpenseType() == 0) items.add((Expense) expense);
        return items;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns the claimed total and stores the plain sum of amountClaimed in totalAmount. In mode
     * 1, status -1 or 0 counts amountClaimed, and status 1 counts reimbursementAmount unless it is
     * 0. Any other status adds to totalAmount but not to the return value. Example: claimed 100 at
     * status 1 with reimbursement 80, plus claimed 50 at status 2, gives totalAmount 150 and a
     * return of 80.
     */
    public double computeClaimedTotal() {
        double totalClaimed = 0;
        totalAmount = 0;
        for (ExpenseItem expense : expenses)
            if (mode == 1) {
                if (expense.getExpenseType() == 0) {
                    totalAmount += ((Expense) expense).amountClaimed;
                    switch (((Expense) expense).status) {
                        case -1:
                        case 0:
                            totalClaimed += ((Expense) expense).amountClaimed;
                            break;
                        case 1:
                            if (((Expense) expense).reimbursementAmount != 0)
                                totalClaimed += ((Expense) expense).reimbursementAmount;
                            else totalClaimed += ((Expense) expense).amountClaimed;
                            break;
                    }
                }
            } else if (expense.getExpenseType() == 0) {
                totalAmount += ((Expense) expense).amountClaimed;
                totalClaimed += ((Expense) expense).amountClaimed;
            }
        return totalClaimed;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpenseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Expense currentExpense = (Expense) expenses.get(position);

        holder.binding.dropdownMenu.setAdapter(categoryAdapter);
        holder.binding.amountEt.setPrefixText(AppUtils.getCurrencyPrefix(activity));
        // The old watcher must be detached before populateRow sets the amount text, or that
        // setText would fire it and write into whichever item the holder now points at.
        if (holder.amountWatcher != null)
            holder.binding.amountEt.getEditText().removeTextChangedListener(holder.amountWatcher);

        populateRow(holder, holder.getAbsoluteAdapterPosition());

        // The selected item is looked up from the holder's position when the click happens.
        holder.binding.dropdownMenu.setOnItemClickListener((parent, view, pos, l) -> onCategorySelected(holder, position, parent, view, pos, l));

        // The amount watcher from the previous bind is removed above and replaced here. It looks
        // up the position afresh, so it writes to the row's current item.
        holder.amountWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // getAbsoluteAdapterPosition gives -1 (NO_POSITION) while the holder is
                    // detached or its item has been removed, and then nothing is written.
                    int position = holder.getAbsoluteAdapterPosition();
                    if (position > -1) {
                        Expense expense = ((Expense) expenses.get(position));
                        if (!holder.binding.amountEt.getEditText().getText().toString().trim().equals("")) {
                            // Text that Double.parseDouble rejects lands in the catch, leaving
                            // amountClaimed at its previous value and skipping the listener and
                            // button update.
                            expense.amountClaimed = (Double.parseDouble(holder.binding.amountEt.getEditText().getText().toString().trim()));
                        } else {
                            expense.amountClaimed = (0);
                        }
                        listener.onTotalChanged();
                    }
                    updateSubmitButton(true);
                } catch (NumberFormatException numberException) {
                    numberException.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.binding.amountEt.getEditText().addTextChangedListener(holder.amountWatcher);

        // This watcher is not stored on the holder, so it is never removed on a later bind.
        holder.binding.descriptionEt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int position = holder.getAbsoluteAdapterPosition();
                    if (position > -1) {
                        Expense expense = ((Expense) expenses.get(position));
                        expense.desc = (holder.binding.descriptionEt.getEditText().getText().toString().trim());
                    }
                    updateSubmitButton(true);
                } catch (NumberFormatException numberException) {
                    numberException.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Deletion waits for dialog confirmation; the position is read again when the user
        // confirms.
        holder.binding.deleteBtn.setOnClickListener(v -> {
            confirmDelete(holder, v);
        });

        if (mode == 1) {
            updateStatus(holder, currentExpense);
        } else {
            holder.binding.statusTv.setVisibility(View.GONE);
        }
    }

    /**
     * position is the bind-time index and is only checked for -1; the item updated comes from
     * currentPosition. expenseType is stored as the chosen label's index in categoryAdapter.
     */
    private void onCategorySelected(ExpenseViewHolder holder, int position, AdapterView<?> parent, View view, int pos, long l) {
        int currentPosition = holder.getAbsoluteAdapterPosition();
        if (position > -1) {
            Expense expense = ((Expense) expenses.get(currentPosition));
            expense.expenseType = (categoryAdapter.getPosition(holder.binding.dropdownMenu.getText().toString()));
            expense.ec = (holder.binding.dropdownMenu.getText().toString());
            updateSubmitButton(true);
        }
    }

    /**
     * The dialog message uses the row's current dropdown label in upper case to name the item.
     */
    private void confirmDelete(ExpenseViewHolder holder, View v) {
        new MaterialAlertDialogBuilder(activity, R.style.MyMaterialAlertDialog)
                .setTitle("Are you sure ?").setMessage(holder.binding.dropdownMenu.getText().toString().toUpperCase(Locale.ROOT) + " item will be deleted.")
                .setPositiveButton("Ok", (dialog, which) -> {
                    deleteItem(holder, dialog, which);
                }).setNegativeButton("Cancel", (dialog, which) -> {
                    onCancelDelete(dialog, which);
                }).create().show();
    }

    private static void onCancelDelete(DialogInterface dialog, int which) {
    }

    /**
     * A position below 0 means the row left the adapter while the dialog was open, so nothing is
     * removed. When fewer than two expenses remain, the whole list is refreshed so the last row
     * hides its delete button.
     */
    private void deleteItem(ExpenseViewHolder holder, DialogInterface dialog, int which) {
        int position = holder.getAbsoluteAdapterPosition();
        if (position < 0) return;
        expenses.remove(position);
        listener.onTotalChanged();
        updateSubmitButton(true);
        if (getExpenseItems().size() < 2) notifyDataSetChanged();
        else notifyItemRemoved(position);
    }

    /**
     * Runs after populateRow in mode 1, so its delete-button choice replaces the one populateRow
     * made. Delete stays hidden for approved or paid-out items and when only one expense exists.
     */
    private void updateStatus(@NonNull ExpenseViewHolder holder, @NonNull Expense expense) {
        if (expense.isEdit) holder.binding.statusTv.setVisibility(View.VISIBLE);
        else holder.binding.statusTv.setVisibility(View.GONE);
        if (expense.status != AppUtils.ExpenseStatus.APPROVED.getCode() && expense.status != AppUtils.ExpenseStatus.PAID_OUT.getCode() && getExpenseItems().size() != 1)
            holder.binding.deleteBtn.setVisibility(View.VISIBLE);
        else holder.binding.deleteBtn.setVisibility(View.GONE);
        // A recycled row may still be locked from an approved item; it is opened again here and
        // locked below only when this item is approved.
        ExpenseUiHelper.enableGroup(holder.binding.constraintLayout);
        // Statuses without a case here keep the label text and colours left from the row's earlier
        // bind.
        switch (AppUtils.ExpenseStatus.fromCode(expense.status)) {
            case APPROVED:
                holder.binding.getRoot().setEnabled(false);
                AppUtils.applyTextStyle(holder.binding.statusTv, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                ExpenseUiHelper.disableItemLayout(holder.binding, null);
                holder.binding.deleteBtn.setVisibility(View.GONE);
                break;
            case PENDING:
                AppUtils.applyTextStyle(holder.binding.statusTv, activity, R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case REJECTED:
                AppUtils.applyTextStyle(holder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void populateRow(@NonNull ExpenseViewHolder holder, int position) {
        if (position > -1) {
            Expense expense = (Expense) expenses.get(position);

            if (getExpenseItems().size() == 1) {
                holder.binding.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.binding.deleteBtn.setVisibility(View.VISIBLE);
            }

            if (expense.amountClaimed != 0) {
                // In mode 1 a nonzero reimbursementAmount is shown in place of the claimed amount,
                // so editing that field then overwrites amountClaimed with the reimbursed figure.
                if (mode == 1) {
                    if (expense.reimbursementAmount != 0)
                        holder.binding.amountEt.getEditText().setText(DateFormats.currencyFormat.format(expense.reimbursementAmount));
                    else
                        holder.binding.amountEt.getEditText().setText(DateFormats.currencyFormat.format(expense.amountClaimed));
                } else holder.binding.amountEt.getEditText().setText(DateFormats.currencyFormat.format(expense.amountClaimed));
            } else {
                holder.binding.amountEt.getEditText().setText(String.valueOf(0));
                expense.amountClaimed = 0;
            }
            if (expense.desc != null) {
                holder.binding.descriptionEt.getEditText().setText(expense.desc);
            } else {
                expense.desc = "";
                holder.binding.descriptionEt.getEditText().setText("");
            }
            List<String> expenseArray = Arrays.asList(activity.getResources().getStringArray(R.array.expense_array));
            if (expense.ec != null) {
                // Expects ec to exist in categoryAdapter and categories to list entries in the
                // same order, since the adapter's index is used to pick the label;
                // ArrayAdapter.getPosition returns -1 for a missing value.
                int expenseTypePosition = categoryAdapter.getPosition(expense.ec);

                if (categories != null)
                    holder.binding.dropdownMenu.setText(categories[expenseTypePosition], false);
                else holder.binding.dropdownMenu.setText(expenseArray.get(0), false);
            } else {
                holder.binding.dropdownMenu.setText(expenseArray.get(0), false);
                expense.ec = (holder.binding.dropdownMenu.getText().toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    /**
     * Every caller passes true, so this only ever enables the button and sets its blue colour;
     * when the activity has no such button it just logs.
     */
    public void updateSubmitButton(Boolean status) {
        MaterialButton button = activity.findViewById(R.id.expenseSubmitBtn);
        if (button != null) {
            Log.i(logTag, "some value");
            button.setEnabled(status);
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.button_blue));
        } else {
            Log.i(logTag, "null");
        }
    }
}
