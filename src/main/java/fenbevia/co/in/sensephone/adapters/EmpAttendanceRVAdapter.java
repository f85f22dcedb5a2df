/*
 * Shows one row per day of an employee's attendance summary: the date, a status label chosen from
 * the summary's result code, tracked and expected hours, and two ratings, with fallbacks when
 * values are missing. Tapping a row opens the day's detail screen for a result, but only when the
 * summary has shift data. Status labels may carry a suffix from appendOverrideStatus describing an
 * override request. Binding also writes the computed expected total back into the summary object.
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

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.ui2.EmpDayAttendanceActivity;
import fenbevia.co.in.sensephone.ui2.EmployeeDashboardActivity;

public class EmpAttendanceRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<EmpDailySummary> summaries;
	private Activity activity;

	public EmpAttendanceRVAdapter(Activity activity, List<EmpDailySummary> summaries) {
		this.summaries = summaries;
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return summaries != null ? summaries.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		AttendanceViewHolder attendanceViewHolder = (AttendanceViewHolder) holder;

		EmpDailySummary date = summaries.get(position);
		attendanceViewHolder.tvDate.setText(AppUtils.reformatDate(date.date, activity));

		// Codes 1 and 6 share the present label, 2 and 7 share the half-day label, and 5 and 9
		// both show the on-leave label. Present and penalty never get an override suffix; every
		// other case does.
		switch (date.attendanceResultCode) {
			case 0:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.absent)));
				break;
			case 1:
			case 6:
				attendanceViewHolder.tvAttendanceStatus.setText(R.string.present);
				break;
			case 2:
			case 7:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.half_day)));
				break;
			case 3:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.weekly_off)));
				break;
			case 4:
				attendanceViewHolder.tvAttendanceStatus.setText(R.string.penalty);
				break;
			case 5:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.on_leave)));
				break;
			case 8:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.sick_leave)));
				break;
			case 9:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.on_leave)));
				break;
			case 10:
				attendanceViewHolder.tvAttendanceStatus.setText(appendOverrideStatus(date, activity.getResources().getString(R.string.public_holiday)));
				break;
		}

		// Missing tracked time falls back to a zero duration, and a missing setup or compliance
		// rating falls back to the n/a string.
		if (date.totalTimeTracked != null) {
			attendanceViewHolder.tvTotalHrsPresent.setText(date.totalTimeTracked);
		} else {
			attendanceViewHolder.tvTotalHrsPresent.setText("00:00:00");
		}

		if (date.setupRating != null) {
			attendanceViewHolder.tvSetupRating.setText(date.setupRating);
		} else {
			attendanceViewHolder.tvSetupRating.setText(activity.getString(R.string.na));
		}

		if (date.complianceRating != null) {
			attendanceViewHolder.tvComplianceRating.setText(date.complianceRating);
		} else {
			attendanceViewHolder.tvComplianceRating.setText(activity.getString(R.string.na));
		}

		if (date.expectedShifts != null) {
			// Reset before summing so that rebinding the same summary does not add the shifts
			// again.
			date.totalExpectedHrs = 0;
			for (int i = 0; i < date.expectedShifts.size(); i++) {
				try {
					// Each shift duration is parsed with durationFormat and its millisecond value
					// is summed. A duration that fails to parse is logged and left out of the
					// total.
					Date duration = DateFormats.durationFormat.parse(date.expectedShifts.get(i).duration);

					date.totalExpectedHrs += duration.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// The summed milliseconds are formatted back with the same durationFormat. With no
			// shifts, or a null list, the text is a zero duration.
			if (date.expectedShifts.size() > 0) {
				attendanceViewHolder.tvTotalHrsExpected.setText(DateFormats.durationFormat.format(new Date(date.totalExpectedHrs)));
			} else {
				attendanceViewHolder.tvTotalHrsExpected.setText("00:00:00");
			}
		} else {
			attendanceViewHolder.tvTotalHrsExpected.setText("00:00:00");
		}

		// Captures this position's summary and holder, and is reset on each bind because holders
		// are recycled.
		holder.itemView.setOnClickListener(view -> openAttendance(date, attendanceViewHolder, view));
	}

	private void openAttendance(EmpDailySummary empDailySummary, AttendanceViewHolder holder, View view) {

		// Days without shift data open nothing.
		if (empDailySummary.shifts == null) return;

		Intent intent = new Intent(activity, EmpDayAttendanceActivity.class);
		intent.putExtra("EmpDailySummary", empDailySummary);
		// Passes the status text exactly as shown on the row, override suffix included.
		intent.putExtra("AttendanceStatus", holder.tvAttendanceStatus.getText());
		// Started for a result with the dashboard's request code, so the result comes back to this
		// activity's onActivityResult.
		activity.startActivityForResult(intent, EmployeeDashboardActivity.DAY_ATTENDANCE_REQUEST);
	}

	// Override state 0 marks a rejected request, 2 a pending one
	private String appendOverrideStatus(EmpDailySummary date, String attendanceStatus) {
		// A suffix is added only when the matching reason is also non-null. For example, state 2
		// with a request reason turns the half-day label into that label followed by the
		// request-pending string in parentheses, with no space between.
		if (date.overrideRequestState == 0 && date.overrideRejectionReason != null) {
			attendanceStatus += ("(" + activity.getString(R.string.rejected) + ")");
		} else if (date.overrideRequestState == 2 && date.overrideRequestReason != null) {
			attendanceStatus += ("(" + activity.getString(R.string.request_pending) + ")");
		}
		return attendanceStatus;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.rv_item_emp_attendance, parent, false);
		return new AttendanceViewHolder(view);
	}

	class AttendanceViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_date)
		TextView tvDate;
		@BindView(R.id.tv_attendance_status)
		TextView tvAttendanceStatus;
		@BindView(R.id.tv_total_hrs)
		TextView tvTotalHrsPresent;
		@BindView(R.id.tv_total_hrs_expected)
		TextView tvTotalHrsExpected;
		@BindView(R.id.tv_setup_rating)
		TextView tvSetupRating;
		@BindView(R.id.tv_compliance_raing)
		TextView tvComplianceRating;

		AttendanceViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
