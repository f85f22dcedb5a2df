/*
 * Displays leave ranges sorted by start date, each with its dates, a coloured approval status and
 * a reason. setRanges is the entry point: it takes the caller's list, sorts it in place and
 * refreshes the view. When start and end match, onBindViewHolder shows a single reformatted date.
 * Otherwise it joins the two raw strings with a localized word. It then styles the row according
 * to the approved code.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.HolidayRange;

public class HolidaysRVAdapter extends RecyclerView.Adapter<HolidaysRVAdapter.ViewHolder> {

    /**
     * The field is public and replaced by setRanges, so assigning to it directly skips both the
     * sort and the refresh.
     */
    public List<HolidayRange> ranges = new ArrayList<>();
    Activity activity;

    public HolidaysRVAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sorts the very list passed to setRanges, so the caller's own list is reordered as well.
     */
    private void sortRanges() {

        // Dates are parsed again on every comparison; a date that fails to parse sorts after
        // every date that parses.
        Collections.sort(ranges, (o1, o2) -> {
            // Parsing uses the shared DateFormats.dateFormat, so start dates must follow that
            // pattern to be ordered by time.
            SimpleDateFormat sdf = DateFormats.dateFormat;
            long time1,time2;

            try {
                time1 = sdf.parse(o1.startDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                // Example: if two start dates parse to t1 < t2 and a third fails, the order is t1,
                // t2, then the failed one. Two failures compare equal and keep their relative
                // order, because Collections.sort is stable.
                time1 = Long.MAX_VALUE;
            }
            try {
                time2 = sdf.parse(o2.startDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                time2 = Long.MAX_VALUE;
            }
            // An explicit comparison avoids the overflow that subtraction could hit against
            // Long.MAX_VALUE.
            if(time1 < time2)
                return -1;
            if (time1 == time2)
                return 0;
            return 1;
        });

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        HolidayRange r = ranges.get(position);
        // equals is called on startDate, so a null start date fails here; a null end date just
        // takes the range branch.
        if(r.startDate.equals(r.endDate))
            holder.tvDate.setText(AppUtils.reformatDate(r.startDate,activity));
        else
            holder.tvDate.setText(r.startDate+ " "+activity.getResources().getString(R.string.to)+" "+r.endDate);

        int app = r.approved;
        // Code 0 marks the row rejected and shows rejectReason; codes 1 and 2 mark it approved or
        // pending and show reason. Any other code sets none of the three values, so the view keeps
        // whatever an earlier bind left in it.
        switch (app)
        {
            case 0:
                holder.tvDate.setBackgroundColor(activity.getResources().getColor(R.color.rejected));
                holder.tvLeaveStatus.setText(R.string.rejected);
                holder.tvReason.setText(r.rejectReason);
                break;
            case 1:
                holder.tvDate.setBackgroundColor(activity.getResources().getColor(R.color.approved));
                holder.tvLeaveStatus.setText(R.string.approved);
                holder.tvReason.setText(r.reason);
                break;
            case 2:
                holder.tvDate.setBackgroundColor(activity.getResources().getColor(R.color.pending));
                holder.tvLeaveStatus.setText(R.string.pending);
                holder.tvReason.setText(r.reason);
                break;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_emp_leaves, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null argument is ignored and the current list kept; otherwise the given list is stored as
     * is, sorted, and redrawn.
     */
    public void setRanges(List<HolidayRange> ranges) {

        if(ranges != null) {
            this.ranges = ranges;
            sortRanges();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // ranges starts non-null and setRanges refuses null, so this guard matters only after null
        // is assigned to the public field directly.
        return ranges != null?ranges.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.txt_status) TextView tvLeaveStatus;
        @BindView(R.id.txt_rejectReason) TextView tvReason;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
