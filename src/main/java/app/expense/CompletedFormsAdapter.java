/*
 * Lists completed forms in a RecyclerView, one row per form showing its title, creation time,
 * address and a duplicate marker. Rows arrive through addOrUpdateForm, which replaces the first
 * listed form with the same id or appends a new one, then redraws the whole list. Binding reads
 * each row from the forms list by position. Tapping a row starts FillDynamicFormActivity from the
 * context given at construction, passing the form's completed id and template id as extras.
 */
package app.expense;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListFormTimelineBinding;

import java.util.ArrayList;
import java.util.List;

import forms.CompletedForm;

import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;

import app.util.DateFormats;

public class CompletedFormsAdapter extends RecyclerView.Adapter<CompletedFormsAdapter.CompletedFormViewHolder>{

    Context context;
    /**
     * Starts empty. addOrUpdateForm is the only method here that writes it; getItemCount and
     * onBindViewHolder read it by position.
     */
    List<CompletedForm> forms = new ArrayList<>();
    public CompletedFormsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Matches forms by id: an existing entry is replaced where it stands and a new one goes at the
     * end. updatedForm.completedFormId must not be null.
     */
    public void addOrUpdateForm(CompletedForm updatedForm) {
        int itemIndex = -1;
        for(int i = 0; i< forms.size(); i++) {
            CompletedForm existingForm = forms.get(i);
            if(updatedForm.completedFormId.equals(existingForm.completedFormId)) {
                itemIndex = i;
                break;
            }
        }
        if(itemIndex == -1) {
            forms.add(updatedForm);
        } else {
            forms.set(itemIndex, updatedForm);
        }
        // A full refresh is used for both the replace and the append case, so every visible row is
        // rebound.
        notifyDataSetChanged();


    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CompletedFormViewHolder holder, int position) {
        CompletedForm item = forms.get(position);
        // photoTv is hidden on every row, whatever the form holds.
        holder.binding.photoTv.setVisibility(View.GONE);
        holder.binding.tvMainTitle.setText(item.formTitle);

        // Timestamps and addresses are cleared when absent, so a recycled row does not show the
        // values from an earlier item.
        if(item.createdTs > 0) {
            holder.binding.timestamp.setText(DateFormats.TIMESTAMP_FORMAT.format(item.createdTs));
        } else {
            holder.binding.timestamp.setText("");
        }

        if(item.formAddress != null) {
            holder.binding.tvMainAddress.setText(item.formAddress);
        } else {
            holder.binding.tvMainAddress.setText("");
        }

        if(item.isDuplicate) {
            holder.binding.duplicateTv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.duplicateTv.setVisibility(View.GONE);
        }

        // The listener captures this item, so a tap opens the form bound at that moment; rebinding
        // a recycled row swaps in a new listener.
        holder.itemView.setOnClickListener(v -> openCompletedForm(item, v));


    }

    private void openCompletedForm(CompletedForm form, View v) {
        Intent intent = new Intent(context, FillDynamicFormActivity.class);
        // The receiving activity gets the completed form id and its template id under these two
        // keys.
        intent.putExtra("completedFormId", form.completedFormId);
        intent.putExtra("selectedFormTemplateId", form.formTemplateId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public CompletedFormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ListFormTimelineBinding binding = ListFormTimelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CompletedFormViewHolder(binding);
    }

    public static class CompletedFormViewHolder extends RecyclerView.ViewHolder{
        ListFormTimelineBinding binding;
        public CompletedFormViewHolder(ListFormTimelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
