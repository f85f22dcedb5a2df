/*
 * Formats expense and advance list rows and their headers. The sort helpers rank each item's
 * status through statusRank and replace the model's list with a newly sorted one. The count
 * helpers count status 0 items in the list that the mode flag picks. The view helpers set a row's
 * status look, dim a row and its direct children or turn them back on, build a wait dialog and
 * build a header message with styled words.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.AddAdvanceItemBinding;
import app.binding.ListAddExpenseBinding;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

public class ExpenseUiHelper {
    public ExpenseUiHelper() {
    }

    /**
     * Maps a status to its sort position: 0 gives 1, -1 gives 2, 1 gives 3 and any other value 4.
     * The comparators therefore put status 0 items first and unknown statuses last.
     */
    private static int statusRank(int status) {
        if (status == 0) return 1;
        else if(status == -1) return 2;
        else if(status == 1) return 3;
        return 4;
    }

    private static boolean isPendingExpense(Expense expense) {
        return expense.status == 0;
    }

    private static boolean isPendingConveyance(Conveyance conveyance) {
        return conveyance.status == 0;
    }

    private static boolean isPendingAdvanceExpense(AdvanceExpenseDetails details) {
        return details.status == 0;
    }

    private static boolean isPendingAdvanceConveyance(AdvanceConveyanceDetails details) {
        return details.status == 0;
    }

    /**
     * The comparators look at rank only, so items with equal status compare as equal.
     * Stream.sorted is stable on a list, so those items keep their incoming order.
     */
    private static int compareAdvanceExpenses(AdvanceExpenseDetails item1, AdvanceExpenseDetails item2) {
        return Integer.compare(statusRank(item1.status), statusRank(item2.status));
    }

    private static int compareAdvanceConveyances(AdvanceConveyanceDetails item1, AdvanceConveyanceDetails item2) {
        return Integer.compare(statusRank(item1.status), statusRank(item2.status));
    }

    private static int compareExpenses(Expense item1, Expense item2) {
        return Integer.compare(statusRank(item1.status), statusRank(item2.status));
    }

    /**
     * The text and background arguments are colour resource ids resolved through the context, and
     * statusTextResId is a string resource. drawableRes goes on the start (left) side, and the
     * zeros clear the top, right and bottom drawables.
     */
    public static void applyStatusStyle(
            AppCompatTextView statusView,
            ConstraintLayout container,
            Context context,
            int statusTextColor,
            int containerBackgroundColor,
            int statusTextResId,
            int drawableRes
    ) {
        statusView.setTextColor(ContextCompat.getColor(context, statusTextColor));
        statusView.setText(statusTextResId);
        statusView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        container.setBackgroundColor(ContextCompat.getColor(context, containerBackgroundColor));
    }

    /**
     * Back and outside touches cannot dismiss this dialog, so the caller must dismiss it when the
     * work ends; it is only created here, not shown.
     */
    public static AlertDialog createPleaseWaitDialog(Context context) {
        return new MaterialAlertDialogBuilder(context)
                .setView(R.layout.dialog_please_wait)
                .setCancelable(false)
                .create();
    }

    /**
     * Affects the group and its direct children only. Children get alpha 0.5 and the group 0.9;
     * alpha multiplies down the view hierarchy, so a child draws at 0.45. A null layout does
     * nothing.
     */
    private static void dimGroup(ViewGroup layout, int dimmedDrawableRes) {
        if (layout != null) {
            layout.setEnabled(false);

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setEnabled(false);
                child.setAlpha(0.5f);
            }

            layout.setAlpha(0.9f);
        }
    }

    /**
     * Undoes dimGroup: enables the group and each direct child again at full opacity, for a
     * recycled row that an approved item had locked.
     */
    public static void enableGroup(ViewGroup layout) {
        // Unlike dimGroup there is no null check here, so layout must not be null.
        layout.setEnabled(true);
        layout.setAlpha(1f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setEnabled(true);
            layout.getChildAt(i).setAlpha(1f);
        }
    }

    /**
     * Dims the binding's constraintLayout when a binding is given, otherwise itemLayout; with both
     * null nothing happens because dimGroup ignores null.
     */
    public static void disableItemLayout(ListAddExpenseBinding itemLayoutBinding, ConstraintLayout itemLayout) {
        if(itemLayoutBinding != null) {
            dimGroup(itemLayoutBinding.constraintLayout, R.drawable.round_corner_disable_layout_background);
        } else {
            dimGroup(itemLayout, R.drawable.round_corner_disable_layout_background);
        }
    }

    /**
     * Same choice as disableItemLayout for the advance row, whose binding root field is
     * containerLayout.
     */
    public static void disableListItemLayout(AddAdvanceItemBinding itemLayoutBinding, ConstraintLayout itemLayout) {
        if(itemLayoutBinding != null) {
            dimGroup(itemLayoutBinding.containerLayout, R.drawable.round_corner_disable_layout_background);
        } else {
            dimGroup(itemLayout, R.drawable.round_corner_disable_layout_background);
        }
    }

    /**
     * headerType 1, 2 and 3 pick the expense, conveyance or combined wording. The spans then
     * italicise the leading "Edit" and the first "Delete" and colour the first "Rejected" red. For
     * type 1 the ranges are 0–4, 8–14 and 16–24.
     */
    public static SpannableString createRejectedMessage(Context context, int headerType) {
        String modifiedText = "";
        switch (headerType) {
            case 1:
                modifiedText = "Edit or Delete 'Rejected' expenses to proceed with the approval process";
                break;
            case 2:
                modifiedText = "Edit or Delete 'Rejected' conveyance to proceed with the approval process";
                break;
            case 3:
                modifiedText = "Edit or Delete 'Rejected' (Expense)/(Conveyance) to proceed with the approval process";
                break;
           }

        SpannableString spannable = new SpannableString(modifiedText);

        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, "Edit".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIndex = modifiedText.indexOf("Delete");

        int endIndex = startIndex + "Delete".length();
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIndexRejected = modifiedText.indexOf("Rejected");
        int endIndexRejected = startIndexRejected + "Rejected".length();
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), startIndexRejected, endIndexRejected, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Changes the model in place and returns the same object. Type 0 sorts advanceExpenseDetails
     * (skipped when null), type 1 sorts advanceConveyanceDetails, and any other type is left as it
     * was. Example: statuses [1, 0, -1, 0] rank [3, 1, 2, 1] and come out as [0, 0, -1, 1].
     */
    public static Advances sortAdvances(Advances item) {
        if(item.type == 0) {
            if(item.advanceExpenseDetails != null)
            item.advanceExpenseDetails =
                    item.advanceExpenseDetails
                            .stream()
                            .sorted((x, y) -> compareAdvanceExpenses(x, y))
                            .collect(Collectors.toList());
        } else if (item.type == 1) {
            item.advanceConveyanceDetails =
                    item.advanceConveyanceDetails
                            .stream()
                            .sorted((x, y) -> compareAdvanceConveyances(x, y))
                            .collect(Collectors.toList());
        }
        return item;
    }

    /**
     * Replaces expenses with a new list sorted by status rank; a null list stays null.
     */
    public static ExpenseSummary sortExpenses(ExpenseSummary item) {
        if(item.expenses != null)
        item.expenses =
                item.expenses
                        .stream()
                        .sorted((x, y) -> compareExpenses(x, y))
                        .collect(Collectors.toList());

        return item;
    }

    /**
     * A true flag counts status 0 items in expenses, a false one counts them in conveyances; a
     * null summary gives 0. The stream's long count is narrowed to int.
     */
    public static int countPendingItems(ExpenseSummary items, Boolean mODE_EXPENSE) {
        if(items == null) return 0;
        return (int) (mODE_EXPENSE ? items.expenses.stream().filter(x -> isPendingExpense(x)).count() : items.conveyances.stream().filter(x -> isPendingConveyance(x)).count());
    }

    /**
     * Same as countPendingItems for an advance: the flag picks advanceExpenseDetails or
     * advanceConveyanceDetails.
     */
    public static int countPendingAdvances(Advances items, Boolean mODE_EXPENSE) {
        if(items == null) return 0;
        return (int) (mODE_EXPENSE ? items.advanceExpenseDetails.stream().filter(x -> isPendingAdvanceExpense(x)).count() : items.advanceConveyanceDetails.stream().filter(x -> isPendingAdvanceConveyance(x)).count());
    }
}
