/*
 * Shows question and answer pairs in a RecyclerView and diffs each new list against the old one by
 * question text. Each row inflates a CustomFieldDisplayBinding and fills its two text views from
 * the item. When a listener was given, a tap on a row reports that item's sku.
 */
package expense;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.binding.CustomFieldDisplayBinding;
import fenbevia.co.in.sensephone.model.CustomFieldAdapterHolder;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2;

/**
 * The custom field answers of a SKU, one question and its answer a row. A tap on a row hands the
 * row's SKU to the listener, when there is one.
 */
public class SelectedValuesAdapter extends ListAdapter<CustomFieldAdapterHolder, SelectedValuesAdapter.ValueViewHolder> {
    /**
     * Two items count as the same row when their questions are equal, with two nulls also equal. A
     * changed answer under the same question is then redrawn in place instead of being removed and
     * reinserted.
     */
    private static final DiffUtil.ItemCallback<CustomFieldAdapterHolder> DIFF = new DiffUtil.ItemCallback<CustomFieldAdapterHolder>() {
        @Override
        public boolean areItemsTheSame(@NonNull CustomFieldAdapterHolder a, @NonNull CustomFieldAdapterHolder b) {
            return Objects.equals(a.question, b.question);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CustomFieldAdapterHolder a, @NonNull CustomFieldAdapterHolder b) {
            return Objects.equals(a.question, b.question) && Objects.equals(a.answer, b.answer);
        }
    };

    private final SelectSKUActivityV2.OnSkuSelectedListener listener;

    public SelectedValuesAdapter(SelectSKUActivityV2.OnSkuSelectedListener listener) {
        super(DIFF);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ValueViewHolder(CustomFieldDisplayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
        CustomFieldAdapterHolder item = getItem(position);
        holder.binding.questionText.setText(item.question);
        holder.binding.answerText.setText(item.answer);
        // The listener is final, so a null listener means no row ever gets a click handler.
        if (listener != null) {
            // The lambda captures this bound item, not the position, and rebinding the holder
            // replaces it. A tap therefore reports the sku of whatever item the row shows at that
            // moment.
            holder.itemView.setOnClickListener(v -> listener.onSkuSelected(item.sku));
        }
    }

    public static class ValueViewHolder extends RecyclerView.ViewHolder {
        final CustomFieldDisplayBinding binding;

        ValueViewHolder(CustomFieldDisplayBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
