/*
 * Keeps a list of CompletedFormData rows and opens FillFormActivity with the record that is
 * tapped. Each row shows the form's description, last-modified time and address. Data enters only
 * through addOrReplaceForm, which matches on completedFormID, so a saved form updates its row
 * instead of adding a second one. onBindViewHolder fills recycled views and blanks any field that
 * has no value.
 */
package fenbevia.co.in.sensephone.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.ui.FillFormActivity;

public class FormsRVAdapter extends RecyclerView.Adapter<FormsRVAdapter.ViewHolder> {

    /**
     * Kept in insertion order; a replaced entry stays at its old position.
     */
    List<CompletedFormData> completedForms = new ArrayList<>();
    Context context;

    public FormsRVAdapter(Context context) {
        this.context = context;
    }

    /**
     * The whole record goes into the Intent under "completedFormData", so its type must be
     * storable as an Intent extra; v is unused.
     */
    private void openFillForm(CompletedFormData completedFormData, View v) {
        Intent intent = new Intent(context, FillFormActivity.class);
        intent.putExtra("completedFormData", completedFormData);
        context.startActivity(intent);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addOrReplaceForm(CompletedFormData newCompletedData) {
        int indexFound = -1;
        for (int i = 0; i < completedForms.size(); i++) {
            // equals is called on the new record's id, so that id must not be null; a null id in a
            // stored entry simply never matches.
            if(newCompletedData.completedFormID.equals(completedForms.get(i).completedFormID)){
                indexFound = i;
                break;
            }
        }

        // Example: with ids A, B and C stored, a new B replaces index 1 and the size stays 3,
        // while a new D is appended at index 3.
        if (indexFound == -1) {
            completedForms.add(newCompletedData);
        } else {
            completedForms.set(indexFound, newCompletedData);
        }

        // The full refresh redraws every row, even when only one row changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CompletedFormData completedFormData = completedForms.get(position);
        holder.formHeader.setText(completedFormData.formDescription);


        // A timestamp of zero or less clears the time field, so a recycled holder
        // does not show the previous row's time.
        if(completedFormData.lastModifiedTs > 0) {
            holder.time.setText(DateFormats.TIMESTAMP_FORMAT.format(completedFormData.lastModifiedTs));
        } else {
            holder.time.setText("");
        }

        // A null address likewise clears whatever text the recycled view held before.
        if(completedFormData.formAddress != null) {
            holder.address.setText(completedFormData.formAddress);
        } else {
            holder.address.setText("");
        }

        // The handler is reset on each bind, so it always opens the record this view currently
        // shows.
        holder.itemView.setOnClickListener(v -> openFillForm(completedFormData, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_formdata, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return completedForms.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header) TextView formHeader;
        @BindView(R.id.tv_time) TextView time;
        @BindView(R.id.tv_address) TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
