/*
 * Lists a custom field's options as radio rows for "dropDown" or checkbox rows for "checkbox", and
 * tracks the chosen options in one list the adapter owns. That list starts with the options whose
 * optionID matches the input's saved selections, then changes with clicks. Every change passes the
 * same list object to the listener: onChanged for preselection and checkbox toggles, onSelected
 * for a new single choice. The layout is chosen in onCreateViewHolder and must match the binding
 * used in onBindViewHolder, since each holder carries only the binding it was inflated with.
 */
package ui.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSingleSelectBinding;
import app.binding.MultiSelectItemBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

public class CustomOptionsAdapter extends RecyclerView.Adapter<CustomOptionsAdapter.OptionViewHolder> {
    private final String type;
    private List<CustomEntityOptionsMetaData> items;
    /**
     * Contains only elements taken from items, so contains, remove and indexOf work on the same
     * option objects the rows show.
     */
    private final List<CustomEntityOptionsMetaData> selected;
    private final CustomOptionsAdapter.OptionSelectionListener listener;

    /**
     * Both methods receive the adapter's live list, so a kept reference also sees later changes.
     */
    public interface OptionSelectionListener {
        public void onSelected(List<CustomEntityOptionsMetaData> selected);
        public void onChanged(List<CustomEntityOptionsMetaData> selected);
    }

    public CustomOptionsAdapter(String type, List<CustomEntityOptionsMetaData> items, CustomFieldsInput input, CustomOptionsAdapter.OptionSelectionListener listener){
        this.type = type;
        this.items = items;
        this.selected = new ArrayList<>();
        this.listener = listener;

        // check preselected values
        // a question can have only one selection, or multiple, which reflects in the question type

        if(input.selectedOptions != null){
            for(CustomFieldsSelectedOptions selection: input.selectedOptions) {
                for(CustomEntityOptionsMetaData value: items){
                    // Saved entries are matched by ID, and entries with a null selectedOption are
                    // skipped. Each entry selects at most the first option with that ID. The
                    // listener hears each match, so two matching entries give two onChanged calls.
                    if((selection.selectedOption != null) && selection.selectedOption == value.optionID){
                        selected.add(value);
                        listener.onChanged(selected);
                        break;
                    }
                }
            }
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {


        public MultiSelectItemBinding multiSelectBinding;
        public ItemSingleSelectBinding singleSelectBinding;

        public OptionViewHolder(MultiSelectItemBinding itemView) {
            super(itemView.getRoot());
            this.multiSelectBinding = itemView;
        }

        public OptionViewHolder(ItemSingleSelectBinding itemView) {
            super(itemView.getRoot());
            this.singleSelectBinding = itemView;
        }

    }

    /**
     * The checkbox flips itself on click, so a tap on the box only updates the model. A tap
     * elsewhere on the row updates the model and sets the box to match.
     */
    private void bindClickListeners(final OptionViewHolder viewHolder, CustomEntityOptionsMetaData item) {
        viewHolder.multiSelectBinding.checkBox.setOnClickListener(view -> {
            toggleItem(item, view);
        });

        viewHolder.itemView.setOnClickListener(view -> {
            toggleItemChecked(item, viewHolder, view);
        });
    }

    private void toggleItem(CustomEntityOptionsMetaData item, View view) {
        if (selected.contains(item)) {
            selected.remove(item); // if was already checked, remove
        } else {
            selected.add(item);
        }
        listener.onChanged(selected);
    }

    /**
     * Row taps must set the box by hand, because only a click on the box itself changes its state.
     */
    private void toggleItemChecked(CustomEntityOptionsMetaData item, OptionViewHolder viewHolder, View view) {
        if (selected.contains(item)) {
            selected.remove(item); // if was already checked, remove
            viewHolder.multiSelectBinding.checkBox.setChecked(false);
        } else {
            selected.add(item);
            viewHolder.multiSelectBinding.checkBox.setChecked(true);
        }
        listener.onChanged(selected);
    }

    private void selectSingle(CustomEntityOptionsMetaData item, View view) {
        // A tap on the option already at index 0, compared by reference, does nothing, so the
        // listener is not told twice for the same choice.
        if(selected.isEmpty() || item != selected.get(0)) {
            // This must come before clear, since it finds the old row through selected.get(0).
            // That row rebinds afterwards, finds its option no longer selected, and its radio
            // button is unchecked.
            refreshSelected();
            selected.clear();
            selected.add(item);
            listener.onSelected(selected);
        }
    }

    private void selectSingleChecked(CustomEntityOptionsMetaData item, OptionViewHolder viewHolder, View view) {
        if(selected.isEmpty() || item != selected.get(0)) {
            refreshSelected();
            selected.clear();
            selected.add(item);
            listener.onSelected(selected);
            viewHolder.singleSelectBinding.radioButton.setChecked(true);
        }
    }

    private void bindSingleListeners(final OptionViewHolder viewHolder, CustomEntityOptionsMetaData item) {
        viewHolder.singleSelectBinding.radioButton.setOnClickListener(view -> {
            selectSingle(item, view);
        });

        viewHolder.itemView.setOnClickListener(view -> {
            selectSingleChecked(item, viewHolder, view);
        });
    }

    private void refreshSelected(){
        // un-check any previously selected item
        if(selected.isEmpty()){return;}
        // The position refers to the list now shown, which may be a search result. An old choice
        // that is filtered out gives -1, and nothing is refreshed.
        int previous = items.indexOf(selected.get(0));
        if(previous != -1) {
            notifyItemChanged(previous);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        CustomEntityOptionsMetaData item = items.get(position);
        // Only "dropDown" gets the radio binding here; every other type uses the checkbox binding.
        if(type.equals("dropDown")){
            holder.singleSelectBinding.optionTv.setText(item.optionValue);
            // With an empty selection, the checked state is left untouched. Otherwise a row is
            // checked exactly when its option is selected.
            if (!selected.isEmpty()) {
                // update radio button component
                holder.singleSelectBinding.radioButton.setChecked(selected.contains(item));
            }
            // Listeners are set again on each bind since recycled holders now stand for a
            // different option.
            bindSingleListeners(holder, item);
        }else{
            holder.multiSelectBinding.optionText.setText(item.optionValue);
            if (!selected.isEmpty()) {
                // update checkbox component
                holder.multiSelectBinding.checkBox.setChecked(selected.contains(item));
            }
            bindClickListeners(holder, item);
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // "checkbox" inflates checkbox rows; every other type, including "dropDown", inflates
        // radio rows.
        if(type.equals("checkbox")){
            // multiple selection
            MultiSelectItemBinding b = MultiSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionViewHolder(b);
        }else{
            // single selection
            ItemSingleSelectBinding b = ItemSingleSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionViewHolder(b);
        }
    }

    /**
     * Replaces only the shown list and keeps the selection, so choices made before a search stay
     * chosen; every row is rebound.
     */
    public void setItems(List<CustomEntityOptionsMetaData> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

}
