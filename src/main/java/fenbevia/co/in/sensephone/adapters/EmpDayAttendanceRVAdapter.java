/*
 * Shows one row per EmpShifts entry for a day, labelling it as either an expected shift or a
 * worked shift and filling in its in, out and hours values. onCreateViewHolder inflates the row
 * and builds a TaskViewHolder, which binds its views and saves the layout's original label texts.
 * onBindViewHolder then reads the list by position and writes either the expected labels or those
 * saved defaults, followed by the times. The list is kept by reference, not copied.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.EmpShifts;

public class EmpDayAttendanceRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EmpShifts> shifts;

    public EmpDayAttendanceRVAdapter(List<EmpShifts> shifts) {
        this.shifts = shifts;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested and shifts.get in onBindViewHolder
        // is never reached.
        if (shifts != null) {
            return shifts.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a TaskViewHolder.
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;

        EmpShifts shift = shifts.get(position);

        // Expected shifts swap in their own header and field labels. Worked shifts change the
        // header and restore the layout's labels.
        if (shift.isExpectedShift) {
            taskViewHolder.tvHeaderLabel.setText(R.string.shift_expected);
            taskViewHolder.tvSignInLabel.setText(R.string.expected_in_time);
            taskViewHolder.tvSignOutLabel.setText(R.string.expected_out_time);
            taskViewHolder.tvTotalLoginHrs.setText(R.string.expected_shift_hrs);
        } else {
            taskViewHolder.tvHeaderLabel.setText(R.string.shift_worked);
            // This reset is needed because a recycled holder may still show the expected-shift
            // labels from its last row; the texts captured in the constructor put the layout's own
            // wording back.
            taskViewHolder.tvSignInLabel.setText(taskViewHolder.defaultSignInLabel);
            taskViewHolder.tvSignOutLabel.setText(taskViewHolder.defaultSignOutLabel);
            taskViewHolder.tvTotalLoginHrs.setText(taskViewHolder.defaultTotalLoginHrs);
        }
        // start and end go through new Date, so they are read as epoch milliseconds and rendered
        // with DateFormats.TIME_FORMAT.
        taskViewHolder.tvSingIn.setText(DateFormats.TIME_FORMAT.format(new Date(shift.start)));
        // An end of 0 marks a shift with no sign-out yet: the out time shows the not-available
        // text and the hours show the not-signed-out text. duration is shown as given only when
        // end is set.
        if (shift.end != 0) {
            taskViewHolder.tvSignOut.setText(DateFormats.TIME_FORMAT.format(new Date(shift.end)));
            taskViewHolder.tvLoginHrs.setText(shift.duration);
        } else {
            taskViewHolder.tvSignOut.setText(R.string.not_available);
            taskViewHolder.tvLoginHrs.setText(R.string.not_signed_out);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_emp_day_attendance, parent, false);
        return new TaskViewHolder(v);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sign_in)
        TextView tvSingIn;
        @BindView(R.id.tv_sign_out)
        TextView tvSignOut;
        @BindView(R.id.tv_login_hrs)
        TextView tvLoginHrs;
        @BindView(R.id.tv_header_label)
        TextView tvHeaderLabel;
        @BindView(R.id.tv_attendance_in_label)
        TextView tvSignInLabel;
        @BindView(R.id.tv_attendance_out_label)
        TextView tvSignOutLabel;
        @BindView(R.id.tv_total_login_hrs)
        TextView tvTotalLoginHrs;
        CharSequence defaultSignInLabel;
        CharSequence defaultSignOutLabel;
        CharSequence defaultTotalLoginHrs;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // These are read right after binding, while the views still hold the layout's texts
            // and before any bind overwrites them.
            defaultSignInLabel = tvSignInLabel.getText();
            defaultSignOutLabel = tvSignOutLabel.getText();
            defaultTotalLoginHrs = tvTotalLoginHrs.getText();
        }

    }

}
