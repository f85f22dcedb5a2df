/*
 * Shows one card per odometer reading: either a skip message with an optional reason, or the in
 * and out photos with their readings and the distance between them. Holders are recycled, so each
 * bind sets every visibility explicitly on both paths. Readings arrive through setReadings, which
 * does not trigger a redraw by itself.
 */
package app.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.OdoDayScreenBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.OdoReadingData;

/**
 * Odometer Reading adapter
 */
public class OdoReadingAdapter extends RecyclerView.Adapter<OdoReadingAdapter.OdoReadingViewHolder> {

    /**
     * Starts empty, so the count is 0 before any readings arrive.
     */
    private List<OdoReadingData> readings = new ArrayList<>();

    @NonNull
    @Override
    public OdoReadingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OdoDayScreenBinding binding = OdoDayScreenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OdoReadingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OdoReadingViewHolder holder, int position) {
        OdoReadingData reading = readings.get(position);
        // The separator view is hidden only under the last card.
        if (position == readings.size() - 1) {
            holder.binding.emptyView.setVisibility(View.GONE);
        } else {
            holder.binding.emptyView.setVisibility(View.VISIBLE);
        }
        // Handle skip condition
        if (reading.getSkip() == 1) {
            holder.binding.distanceTv.setVisibility(View.VISIBLE);
            if (reading.getSkipReason() == null || reading.getSkipReason().equals(" ")) {
                holder.binding.distanceTv.setText(R.string.you_skipped_today_odo_reading);
            } else {
                holder.binding.distanceTv.setText(holder.itemView.getContext().getString(R.string.you_skipped_today_odo_reading) + " \n" + " \" " + reading.getSkipReason() + " \"");
            }
            hideDetailViews(holder.binding);
            // Returning here keeps the distance code below from overwriting the skip message.
            return;
        }

        // Re-shows views that a skipped row may have hidden on this recycled holder.
        holder.binding.ivOdoAttendanceIn.setVisibility(View.VISIBLE);
        holder.binding.ivOdoAttendanceOut.setVisibility(View.VISIBLE);
        holder.binding.odoReadingPunchInTvPlaceHolder.setVisibility(View.VISIBLE);
        holder.binding.odoReadingPunchOutTvPlaceHolder.setVisibility(View.VISIBLE);
        holder.binding.odoReadingPunchInTv.setVisibility(View.VISIBLE);
        holder.binding.odoReadingPunchOutTv.setVisibility(View.VISIBLE);

        // Load images
        Glide.with(holder.itemView.getContext()).load(reading.getOdoInPhotoURL()).into(holder.binding.ivOdoAttendanceIn);
        holder.binding.odoReadingPunchInTv.setText(String.valueOf(reading.getInReading()));

        Glide.with(holder.itemView.getContext()).load(reading.getOdoOutPhotoURL()).into(holder.binding.ivOdoAttendanceOut);
        holder.binding.odoReadingPunchOutTv.setText(String.valueOf(reading.getOutReading()));

        // Calculate and show distance
        if (readings.size() >= 2) {
            holder.binding.distanceTv.setVisibility(View.VISIBLE);
            int distance = reading.getOutReading() - reading.getInReading();
            StringBuilder text = new StringBuilder()
                    .append(holder.itemView.getContext().getString(R.string.distance))
                    .append(distance)
                    .append(" Km");
            holder.binding.distanceTv.setText(text);
        } else {
            holder.binding.distanceTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return readings.size();
    }

    /**
     * Sets the list of odometer readings.
     *
     * @param readings the list of readings to set
     */
    public void setReadings(List<OdoReadingData> readings) {
        // Replaces the list without notifying, so the caller must refresh the adapter or set
        // readings before the list is attached.
        this.readings = readings;
    }

    /**
     * Hide detail views when skipping.
     */
    private void hideDetailViews(OdoDayScreenBinding binding) {
        binding.ivOdoAttendanceIn.setVisibility(View.GONE);
        binding.ivOdoAttendanceOut.setVisibility(View.GONE);
        binding.odoReadingPunchInTvPlaceHolder.setVisibility(View.GONE);
        binding.odoReadingPunchOutTvPlaceHolder.setVisibility(View.GONE);
        binding.odoReadingPunchInTv.setVisibility(View.GONE);
        binding.odoReadingPunchOutTv.setVisibility(View.GONE);
    }

    /**
     * ViewHolder for odometer readings.
     */
    public static class OdoReadingViewHolder extends RecyclerView.ViewHolder {
        OdoDayScreenBinding binding;

        public OdoReadingViewHolder(OdoDayScreenBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
