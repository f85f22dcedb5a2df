/*
 * Shows a list of leads as rows of icon and label, and turns a tap on a row into the host
 * activity's result. The tapped Lead goes into an Intent under "SelectedLead", the result code is
 * set to 1242 and the activity finishes. The list arrives later through setLeads, and until then
 * the adapter reports no rows. Rows use the item_linked_to layout.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Lead;

public class LinkedToLeadAdapter extends RecyclerView.Adapter<LinkedToLeadAdapter.ActivityViewHolder> {

    private List<Lead> leads;
    private Activity activity;


    public LinkedToLeadAdapter(Activity activity) {
        this.activity = activity;
    }


    private void selectLead(Lead lead, View view){

        // The Lead is passed as an Intent extra, so its class must be one that putExtra accepts.
        // The starting activity receives result code 1242 in onActivityResult.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SelectedLead",lead);
        activity.setResult(1242, returnIntent);
        activity.finish();

    }


    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {

        final Lead lead = leads.get(position);

        holder.tvLabel.setText(lead.getLabel());

        // getResourceTypeImage is used as a drawable resource id and is resolved against the
        // activity.
        Drawable img = ContextCompat.getDrawable(activity, lead.getResourceTypeImage());
        holder.ivLinkedTo.setImageDrawable(img);


        // lead is captured per bind, so the click returns the lead that was shown when the row was
        // bound.
        holder.itemView.setOnClickListener(v->selectLead(lead,v));
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linked_to, parent, false);
        return new ActivityViewHolder(itemView);
    }

    public void setLeads(List<Lead> leads) {
        this.leads = leads;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list, before setLeads is first called, counts as zero rows.
        return leads == null ? 0 : leads.size();
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_linked_to)
        ImageView ivLinkedTo;

        @BindView(R.id.tv_label)
        TextView tvLabel;

        ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
