/*
 * Shows available forms as a list of titles and reports the chosen DynamicForm to a
 * FormSelectListener when a row is tapped. setItems swaps in a whole new list and redraws every
 * row.
 */
package dynamicform.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListFormRvBinding;
import forms.DynamicForm;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFragmentV2;

public class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.FormListViewHolder> {
  private final FormListFragmentV2.FormSelectListener itemClickListener;
  /**
   * Starts empty so the list shows no rows before setItems is called.
   */
  private List<DynamicForm> items = new ArrayList<>();

  public FormListAdapter(FormListFragmentV2.FormSelectListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  private void onItemClick(DynamicForm form, View v) {
    itemClickListener.onFormSelected(form);
  }

  /**
   * Keeps the caller's list reference; a null list would make getItemCount throw.
   */
  public void setItems(List<DynamicForm> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(@NonNull FormListViewHolder holder, int position) {
    DynamicForm item = items.get(position);
    holder.binding.formHeader.setText(item.formTitle);
    // The form is captured at bind time, so when a holder is recycled its listener is replaced
    // with one for the newly bound form.
    holder.itemView.setOnClickListener(v -> onItemClick(item, v));
  }

  @NonNull @Override public FormListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new FormListViewHolder(
        ListFormRvBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  public static class FormListViewHolder extends RecyclerView.ViewHolder {
    ListFormRvBinding binding;

    public FormListViewHolder(ListFormRvBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
