/*
 * Shows custom entity names as cards in a RecyclerView and tracks at most one selected row by its
 * adapter position. Clicking a row highlights it, passes its entity to the listener, and asks the
 * previously selected row to rebind so it drops back to the dimmed style. Binding picks a style by
 * comparing the holder's position with selectedPosition, so that index decides the look of every
 * rebound row.
 */
package app.customentity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCustomTaskBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskListFragment;

public class CustomEntityAdapter extends RecyclerView.Adapter<CustomEntityAdapter.CustomEntityViewHolder> {
    /**
     * Receives the entity of each clicked row, before the clicked row is rebound.
     */
    private final CustomTaskListFragment.OnEntitySelectedListener entitySelectedListener;
    private List<CustomEntityMetaData> entities = new ArrayList<>();
    /**
     * -1 means nothing is selected; any other value is an adapter position rather than an entity,
     * and setEntities does not reset it.
     */
    private int selectedPosition = -1;

    public CustomEntityAdapter(CustomTaskListFragment.OnEntitySelectedListener listener) {
        this.entitySelectedListener = listener;
    }

    public static class CustomEntityViewHolder extends RecyclerView.ViewHolder {
        ItemCustomTaskBinding binding;

        public CustomEntityViewHolder(ItemCustomTaskBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public CustomEntityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomEntityViewHolder(ItemCustomTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomEntityViewHolder holder, int position) {
        CustomEntityMetaData entity = entities.get(position);
        bindEntity(entity, holder);
        holder.itemView.setOnClickListener(view -> onEntityClicked(holder, entity, view));
    }

    private void bindEntity(CustomEntityMetaData entity, CustomEntityViewHolder holder) {
        ItemCustomTaskBinding binding = holder.binding;
        binding.formHeader.setText(entity.customEntityName);

        // Both branches set every styled property, so a recycled holder that last showed the
        // highlight is fully reset when it now sits at another position.
        if (holder.getAbsoluteAdapterPosition() != selectedPosition) {
            resetStyle(binding, holder.itemView.getContext());
        } else {
            highlightSelected(binding, holder.itemView.getContext());
        }
    }

    private void onEntityClicked(CustomEntityViewHolder holder, CustomEntityMetaData entity, View view) {
        // Only a different, previously selected row is refreshed; with no selection (-1) or a
        // repeat click on the same row, this step is skipped.
        if (selectedPosition != -1 && selectedPosition != holder.getAbsoluteAdapterPosition()) {
            notifyItemChanged(selectedPosition); // Update the previously selected item
        }
        selectedPosition = holder.getAbsoluteAdapterPosition();
        // Applied at once for immediate feedback; the notifyItemChanged below rebinds the row, and
        // bindEntity applies the same style again because selectedPosition now matches.
        highlightSelected(holder.binding, holder.itemView.getContext());
        entitySelectedListener.onEntitySelected(entity); // Notify the listener of the selection
        notifyItemChanged(selectedPosition); // Update current selected
    }

    private void highlightSelected(ItemCustomTaskBinding binding, Context context) {
        binding.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.button_blue));
        binding.cardView.setStrokeWidth(AppUtils.dpToPx(2f, context));
        binding.formHeader.setAlpha(1f);
        AppUtils.applyDrawables(binding.formHeader, 0, 0, R.drawable.ic_black_arrow_greater_than, 0);
    }

    private void resetStyle(ItemCustomTaskBinding binding, Context context) {
        binding.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.button_blue));
        // The stroke colour matches the highlight, so the two states differ only in stroke width
        // (0.5dp vs 2dp), title alpha (0.5 vs 1) and the trailing arrow.
        binding.cardView.setStrokeWidth(AppUtils.dpToPx(0.5f, context));
        binding.formHeader.setAlpha(0.5f);
        AppUtils.applyDrawables(binding.formHeader, 0, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void clearSelection() {
        // Clearing the index alone would not restyle rows already on screen, hence the full
        // refresh.
        selectedPosition = -1;
        notifyDataSetChanged(); // Refresh the entire list to update UI
    }

    public void setEntities(List<CustomEntityMetaData> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

}
