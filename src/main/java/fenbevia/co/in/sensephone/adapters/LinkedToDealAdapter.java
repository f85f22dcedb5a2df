/*
 * Shows a list of deals as rows of icon and label, and turns a tap on a row into the host
 * activity's result. The tapped Deal goes into an Intent under "SelectedDeal", the result code is
 * set to 1245 and the activity finishes. The list arrives later through setDeals, and until then
 * the adapter reports no rows. Each row is inflated from item_linked_to, and the holder binds its
 * views by id.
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
import fenbevia.co.in.sensephone.model.Deal;

public class LinkedToDealAdapter extends RecyclerView.Adapter<LinkedToDealAdapter.ActivityViewHolder> {

    private List<Deal> deals;
    private Activity activity;


    public LinkedToDealAdapter(Activity activity) {
        this.activity = activity;
    }


    private void selectDeal(Deal deal, View view){

        // The Deal is passed as an Intent extra, so its class must be one that putExtra accepts,
        // such as Parcelable or Serializable. The activity that started this one receives result
        // code 1245 in onActivityResult.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SelectedDeal",deal);
        activity.setResult(1245,returnIntent);
        activity.finish();

    }


    @Override
    public void onBindViewHolder(@NonNull LinkedToDealAdapter.ActivityViewHolder holder, int position) {

        final Deal deal = deals.get(position);

        holder.tvLabel.setText(deal.getLabel());

        // getResourceTypeImage is used as a drawable resource id, and it is resolved against the
        // activity, so the activity's theme applies.
        Drawable img = ContextCompat.getDrawable(activity, deal.getResourceTypeImage());
        holder.ivLinkedTo.setImageDrawable(img);


        // deal is final and captured per bind, so the click hands back the deal shown at the time
        // the row was bound.
        holder.itemView.setOnClickListener(v->selectDeal(deal,v));
    }

    @NonNull
    @Override
    public LinkedToDealAdapter.ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linked_to, parent, false);
        return new LinkedToDealAdapter.ActivityViewHolder(itemView);
    }

    public void setDeals(List<Deal> deals) {
        this.deals = deals;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list, before setDeals is first called, counts as zero rows, so onBindViewHolder
        // is never reached with null.
        return deals == null ? 0 : deals.size();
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
