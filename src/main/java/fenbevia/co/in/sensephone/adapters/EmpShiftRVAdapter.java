/*
 * Lists one row per Shift, showing its start-to-end time range and marking which weekdays it
 * covers. onBindViewHolder takes the Shift at that position and sets each day label fully opaque
 * when its flag is 1 and half transparent otherwise. It then joins the two times as converted by
 * formatTime, which reads each string with DateFormats.parseFormat and rewrites it with
 * DateFormats.displayFormat. A null list gives zero rows.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.Shift;

public class EmpShiftRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Shift> shifts;

    public EmpShiftRVAdapter(List<Shift> shifts) {
        this.shifts = shifts;
    }

    // Converts a time string to the display format; empty if it cannot be parsed
    private String formatTime(String time) {

        // On a ParseException this default is what gets returned, so a shift whose two times both
        // fail to parse shows only " - ".
        String timeStamp = "";
        try {
            Date date = DateFormats.parseFormat.parse(time);
            timeStamp = DateFormats.displayFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    @Override
    public int getItemCount() {
        if (shifts != null) {
            return shifts.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a shiftViewHolder.
        shiftViewHolder shifts_view_holder = (shiftViewHolder) holder;

        Shift shift = shifts.get(position);

        // Any flag other than 1 dims the label to 0.5. Every day is set in one branch or the other
        // on each bind, so a recycled row never keeps the opacity from its previous shift.
        if (shift.mon == 1) {
            shifts_view_holder.tv_mon.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_mon.setAlpha((float) 0.5);
        }

        if (shift.tue == 1) {
            shifts_view_holder.tv_tue.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_tue.setAlpha((float) 0.5);
        }

        if (shift.wed == 1) {
            shifts_view_holder.tv_wed.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_wed.setAlpha((float) 0.5);
        }

        // The model's thur flag drives the tv_thu label.
        if (shift.thur == 1) {
            shifts_view_holder.tv_thu.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_thu.setAlpha((float) 0.5);
        }

        if (shift.fri == 1) {
            shifts_view_holder.tv_fri.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_fri.setAlpha((float) 0.5);
        }

        if (shift.sat == 1) {
            shifts_view_holder.tv_sat.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_sat.setAlpha((float) 0.5);
        }

        if (shift.sun == 1) {
            shifts_view_holder.tv_sun.setAlpha((float) 1);
        } else {
            shifts_view_holder.tv_sun.setAlpha((float) 0.5);
        }

        // Both ends go through the same formatTime conversion, so the row reads start, then " - ",
        // then end, each in displayFormat.
        shifts_view_holder.tv_shift_time.setText(formatTime(shift.startTime) + " - " + formatTime(shift.endTime));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_emp_shift, parent, false);
        return new shiftViewHolder(v);
    }

    public class shiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shift_time)
        TextView tv_shift_time;
        @BindView(R.id.tv_sun)
        TextView tv_sun;
        @BindView(R.id.tv_sat)
        TextView tv_sat;
        @BindView(R.id.tv_fri)
        TextView tv_fri;
        @BindView(R.id.tv_thu)
        TextView tv_thu;
        @BindView(R.id.tv_wed)
        TextView tv_wed;
        @BindView(R.id.tv_tue)
        TextView tv_tue;
        @BindView(R.id.tv_mon)
        TextView tv_mon;

        public shiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
