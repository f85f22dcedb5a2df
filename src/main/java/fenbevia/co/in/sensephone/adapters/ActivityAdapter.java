/*
 * Binds a list of ListItem records and is generic over the item type, so the listener receives the
 * caller's own type. setItems replaces the whole list and redraws every row. A row tap calls the
 * item's own itemClicked with the adapter's context. Images are resource ids, where 0 or less
 * means the item has none.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.common.ListItem;
import fenbevia.co.in.sensephone.listeners.ItemClickListener;

/**
 * Rows of CRM records or activities: the image of the record's kind, its two labels and its action
 * image (hidden when it has none). A tap on the row opens the record; a tap on the action image
 * goes to the listener, when one is given.
 */
public class ActivityAdapter<T extends ListItem> extends RecyclerView.Adapter<ActivityAdapter.RecordViewHolder> {

    private final Context context;
    private final ItemClickListener<T> listener;
    private List<T> items = new ArrayList<>();

    public ActivityAdapter(Context context, ItemClickListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        // Null becomes an empty list. A non-null list is kept by reference, so changes made to it
        // show only after the next notify.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        T item = items.get(position);
        holder.label.setText(item.getLabel());
        holder.secondLabel.setText(item.getSecondLabel());
        // With no type image the view is made INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        if (item.getResourceTypeImage() > 0) {
            holder.typeImage.setImageResource(item.getResourceTypeImage());
            holder.typeImage.setVisibility(View.VISIBLE);
        } else {
            holder.typeImage.setVisibility(View.INVISIBLE);
        }
        if (item.getActionImage() > 0) {
            holder.actionImage.setImageResource(item.getActionImage());
            holder.actionImage.setVisibility(View.VISIBLE);
            // The listener is checked at tap time, so with a null listener the tap does nothing.
            holder.actionImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        } else {
            // GONE frees the image's space. Clearing the click listener stops a recycled row from
            // reporting the item it showed before.
            holder.actionImage.setVisibility(View.GONE);
            holder.actionImage.setOnClickListener(null);
        }
        // Set on every bind, so a recycled holder opens the item now at this position.
        holder.itemView.setOnClickListener(v -> item.itemClicked(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        final ImageView typeImage;
        final TextView label;
        final TextView secondLabel;
        final ImageView actionImage;

        RecordViewHolder(View itemView) {
            super(itemView);
            typeImage = itemView.findViewById(R.id.iv_record_type);
            label = itemView.findViewById(R.id.tv_record_label);
            secondLabel = itemView.findViewById(R.id.tv_record_second_label);
            actionImage = itemView.findViewById(R.id.iv_record_action);
        }
    }
}
