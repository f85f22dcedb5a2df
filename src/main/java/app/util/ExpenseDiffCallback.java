package app.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.model.ExpenseSummary;

/**
 * Diffs two lists of expense summaries: the same id is the same item, and an unchanged
 * lastModifiedTs and state mean unchanged contents.
 */
public class ExpenseDiffCallback extends DiffUtil.Callback {
    private final List<ExpenseSummary> oldList;
    private final List<ExpenseSummary> newList;

    public ExpenseDiffCallback(List<ExpenseSummary> oldList, List<ExpenseSummary> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition).id, newList.get(newItemPosition).id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ExpenseSummary before = oldList.get(oldItemPosition);
        ExpenseSummary after = newList.get(newItemPosition);
        return before.lastModifiedTs == after.lastModifiedTs && before.state == after.state;
    }
}
