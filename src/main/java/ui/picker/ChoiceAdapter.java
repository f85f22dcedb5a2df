/*
 * Shows a form question's options as a list of either radio rows or checkbox rows, chosen by the
 * type string. The adapter owns one selection list. It starts with the options matching the
 * question's saved answers, and clicks change it from there. Every change hands that same list
 * object to the listener: onChanged for preselection and toggles, onSelected when a new single
 * choice is made. A holder carries only the binding it was inflated with, so the type must lead
 * onCreateViewHolder and onBindViewHolder to the same layout.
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

import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import forms.FormOptionValueEntity;

public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ItemViewHolder> {
    private final String type;
    private List<FormOptionValueEntity> items;
    /**
     * Filled only with elements taken from items, so contains, remove and indexOf work on the very
     * option objects the rows show.
     */
    private final List<FormOptionValueEntity> selected;
    private final ChoiceAdapter.SelectionListener listener;

    /**
     * Both methods receive the adapter's own live list rather than a snapshot, so whoever keeps
     * the reference also sees later changes.
     */
    public interface SelectionListener {
        public void onSelected(List<FormOptionValueEntity> selected);
        public void onChanged(List<FormOptionValueEntity> selected);
    }

    public ChoiceAdapter(String type, List<FormOptionValueEntity> items, CompletedFormQuestion question, ChoiceAdapter.SelectionListener listener){
        this.type = type;
        this.items = items;
        this.selected = new ArrayList<>();
        this.listener = listener;

        // check preselected values
        // a question can have only one selection, or multiple, which reflects in the question type

        if(question.options!=null){
            // Saved answers are matched to options by optionValue text, and only the first option
            // with equal text is taken. The listener hears each match, so two saved answers give
            // two onChanged calls with the list holding one and then two options.
            for(CompletedFormOption selection: question.options) {
                for(FormOptionValueEntity value: items){
                    if(selection.optionValue.equals(value.optionValue)){
                        selected.add(value);
                        listener.onChanged(selected);
                        break;
                    }
                }
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {


        public MultiSelectItemBinding multiSelectBinding;
        public ItemSingleSelectBinding singleSelectBinding;

        public ItemViewHolder(MultiSelectItemBinding itemView) {
            super(itemView.getRoot());
            this.multiSelectBinding = itemView;
        }

        public ItemViewHolder(ItemSingleSelectBinding itemView) {
            super(itemView.getRoot());
            this.singleSelectBinding = itemView;
        }

    }

    /**
     * The checkbox flips its own checked state on click, so a tap on the box only updates the
     * model. A tap elsewhere on the row updates the model and sets the box to match.
     */
    private void bindClickListeners(final ItemViewHolder viewHolder, FormOptionValueEntity item) {
        viewHolder.multiSelectBinding.checkBox.setOnClickListener(view -> {
            toggleItem(item, view);
        });

        viewHolder.itemView.setOnClickListener(view -> {
            toggleItemChecked(item, viewHolder, view);
        });
    }

    private void toggleItem(FormOptionValueEntity item, View view) {
        if (selected.contains(item)) {
            selected.remove(item); // if was already checked, remove
        } else {
            selected.add(item);
        }
        listener.onChanged(selected);
    }

    private void toggleItemChecked(FormOptionValueEntity item, ItemViewHolder viewHolder, View view) {
        if (selected.contains(item)) {
            selected.remove(item); // if was already checked, remove
            viewHolder.multiSelectBinding.checkBox.setChecked(false);
        } else {
            selected.add(item);
            viewHolder.multiSelectBinding.checkBox.setChecked(true);
        }
        listener.onChanged(selected);
    }

    /**
     * A tap on the option already at index 0 does nothing, so the listener is not told twice. The
     * check compares by reference, so it only counts as the same choice when it is that very
     * object.
     */
    private void selectSingle(FormOptionValueEntity item, View view) {
        if(selected.size() == 0 || item != selected.get(0)) {
            // This must run before clear, because it finds the old row through selected.get(0).
            // That row rebinds afterwards, finds its option no longer selected, and its radio
            // button is unchecked.
            refreshSelected();
            selected.clear();
            selected.add(item);
            listener.onSelected(selected);
        }
    }

    private void selectSingleChecked(FormOptionValueEntity item, ItemViewHolder viewHolder, View view) {
        if(selected.size() == 0 || item != selected.get(0)) {
            refreshSelected();
            selected.clear();
            selected.add(item);
            listener.onSelected(selected);
            // Only a direct click on the radio button checks it by itself, so a row tap sets it by
            // hand.
            viewHolder.singleSelectBinding.radioButton.setChecked(true);
        }
    }

    private void bindSingleListeners(final ItemViewHolder viewHolder, FormOptionValueEntity item) {
        viewHolder.singleSelectBinding.radioButton.setOnClickListener(view -> {
            selectSingle(item, view);
        });

        viewHolder.itemView.setOnClickListener(view -> {
            selectSingleChecked(item, viewHolder, view);
        });
    }

    private void refreshSelected(){
        // un-check any previously selected item
        if(selected.size() == 0){return;}
        // The position refers to the list now shown, which may be a search result. If the old
        // choice is filtered out, indexOf gives -1 and no row is refreshed.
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
    public void onBindViewHolder(@NonNull ChoiceAdapter.ItemViewHolder holder, int position) {
        FormOptionValueEntity item = items.get(position);
        // "dd" and "mChoice" get the radio binding; any other type, including "cb", uses the
        // checkbox binding.
        if(type.equals("dd") || type.equals("mChoice")){
            holder.singleSelectBinding.optionTv.setText(item.optionValue);
            // With nothing selected, the row keeps whatever checked state it had. Otherwise each
            // row is checked exactly when its option is in the selection.
            if (selected.size() > 0) {
                // update radio button component
                holder.singleSelectBinding.radioButton.setChecked(selected.contains(item));
            }
            // Listeners are set again on every bind because a recycled holder now stands for a
            // different item.
            bindSingleListeners(holder, item);
        }else{
            holder.multiSelectBinding.optionText.setText(item.optionValue);
            if (selected.size() > 0) {
                // update checkbox component
                holder.multiSelectBinding.checkBox.setChecked(selected.contains(item));
            }
            bindClickListeners(holder, item);
        }
    }

    @Override
    public ChoiceAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only "cb" inflates checkbox rows; every other type gets radio rows, which matches the
        // radio branch of onBindViewHolder for "dd" and "mChoice".
        if(type.equals("cb")){
            // multiple selection
            MultiSelectItemBinding b = MultiSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChoiceAdapter.ItemViewHolder(b);
        }else{
            // single selection
            ItemSingleSelectBinding b = ItemSingleSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChoiceAdapter.ItemViewHolder(b);
        }
    }

    /**
     * Replaces only the shown list and leaves the selection alone, so choices survive search
     * filtering; every row is rebound.
     */
    public void setItems(List<FormOptionValueEntity> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

}
