/*
 * Shows trips in a RecyclerView, one row each with a time range and a distance in kilometres, and
 * opens TravelAuditActivity for the tapped trip. setTravelObjects replaces the whole list and
 * redraws every row.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.ui2.TravelAuditActivity;

import app.util.DateFormats;

public class TravelAuditRVAdapter extends RecyclerView.Adapter<TravelAuditRVAdapter.ViewHolder> {

    List<TTT> trips = new ArrayList<>(0);
    Context context;

    public TravelAuditRVAdapter(Context context) {
        this.context = context;
    }

    /**
     * The trip is put into the intent under the "travel" extra.
     */
    private void onTripClicked(TTT trip, View view) {
        Intent tripIntent = new Intent(context, TravelAuditActivity.class);
        tripIntent.putExtra("travel", trip);
        context.startActivity(tripIntent);
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final TTT trip = trips.get(i);
        // A trip with endTime zero or less reads as "Time: <start> - " followed by a space and the
        // not-completed string.
        String time = "Time: " + DateFormats.timeFormat.format(trip.startTime) + " - ";
        if (trip.endTime > 0)
            time += DateFormats.timeFormat.format(trip.endTime);
        else
            time += " " + context.getString(R.string.not_completed);
        viewHolder.travelTime.setText(time);
        // distance is divided by 1000 and rounded to two decimals using the default locale, so
        // 1500 shows as 1.50 before the km label.
        String distance = "Distance: " + String.format("%.2f", trip.distance / 1000.0) + " " + context.getString(R.string.km_text);
        viewHolder.travelDistance.setText(distance);
        viewHolder.itemView.setOnClickListener(view -> onTripClicked(trip, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.travel_time)
        TextView travelTime;
        @BindView(R.id.travel_distance)
        TextView travelDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /** Shows these trips instead of the ones shown so far. */
    public void setTravelObjects(List<TTT> travelObjects) {
        // The caller's list is kept by reference, not copied, so later changes to it appear at the
        // next refresh. It must not be null because getItemCount calls size on it.
        trips = travelObjects;
        notifyDataSetChanged();
    }
}
