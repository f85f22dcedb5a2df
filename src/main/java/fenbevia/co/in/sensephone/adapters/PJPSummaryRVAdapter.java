/*
 * Lists PJP entries one per row, sorted by date ascending. Each row shows the reformatted date, a
 * status text and date background colour for states 2, 1 and 0, and the number of tasks. setData
 * stores the list, sorts it in place and keeps the per-date map. Tapping a row sends
 * PJPDetailsActivity the tapped PJP together with the list of PJPs that the map holds for that
 * PJP's date string.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.PJP;
import fenbevia.co.in.sensephone.ui2.PJPDetailsActivity;

public class PJPSummaryRVAdapter extends RecyclerView.Adapter<PJPSummaryRVAdapter.ViewHolder> {
    private List<PJP> pjps;
    private Activity activity;
    /**
     * Keyed by the same date strings as pjp.date; it is read only when a row is tapped, so it must
     * be set before any tap.
     */
    HashMap<String, List<PJP>> pjpsByDate;
    /**
     * Carries over between taps. If the map has no entry for a tapped date, the list from the
     * previous tap is sent, or the initial empty list if there was none.
     */
    private List<PJP> datePjps;

    public PJPSummaryRVAdapter(Activity context) {
        this.activity = context;
        datePjps = new ArrayList<>();
    }

    private void openPjpDetails(PJP pjp, View clickedView) {
        if (pjpsByDate.containsKey(pjp.date)) {
            datePjps = pjpsByDate.get(pjp.date);
        }
        Intent pjpDetailIntent = new Intent(activity, PJPDetailsActivity.class);
        pjpDetailIntent.putExtra("PJP", pjp);
        // The cast succeeds only if the list object held here implements Serializable.
        pjpDetailIntent.putExtra("PJPList", (Serializable) datePjps);
        activity.startActivity(pjpDetailIntent);
    }

    private void sortByDate() {
        // Each comparison parses both date strings again with the shared DATE_FORMAT and compares
        // their epoch milliseconds. If either string fails to parse, the pair is ordered as less
        // (-4) rather than by date.
        Collections.sort(pjps, (pjp1, pjp2) -> {
            long date1 = 0;
            long date2 = 0;
            try {
                SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
                date1 = dateFormat.parse(pjp1.date).getTime();
                date2 = dateFormat.parse(pjp2.date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return -4;
            }
            if (date1 < date2) {
                return -1;
            } else if (date1 == date2) {
                return 0;
            } else {
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PJP pjp = pjps.get(position);
        // A state other than 0, 1 or 2 sets neither text nor colour, so the row keeps whatever the
        // recycled holder showed before.
        switch (pjp.state) {
            case 2:
                holder.tvStatus.setText(R.string.pending);
                holder.tvDate.setBackgroundColor(activity.getResources().getColor(R.color.pending));
                break;
            case 1:
                holder.tvStatus.setText(R.string.approved);
                holder.tvDate.setBackgroundColor(activity.getResources().getColor(R.color.approved));
                break;
            case 0:
                holder.tvStatus.setText(R.string.rejected);
                holder.tvDate.setBackgroundColor(activity.getResources().getColor(R.color.rejected));
                break;
        }
        holder.tvDate.setText(AppUtils.reformatDate(pjp.date, activity));
        // Shows the count of tasks, so pjp.tasks must be non-null.
        holder.tvTasks.setText(String.valueOf(pjp.tasks.size()));
        holder.itemView.setOnClickListener((View v) -> {
            openPjpDetails(pjp, v);
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_pjp_summary, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // pjps stays null until setData runs, so an empty count is reported until then.
        if (pjps != null)
            return pjps.size();
        return 0;
    }

    public void setData(List<PJP> pjpList, HashMap<String, List<PJP>> pjpsByDate) {
        this.pjps = pjpList;
        // Sorts the caller's list itself, so the caller sees the new order as well.
        sortByDate();
        notifyDataSetChanged();
        this.pjpsByDate = pjpsByDate;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_tasks)
        TextView tvTasks;
        View rootView;
        public ViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }
}
