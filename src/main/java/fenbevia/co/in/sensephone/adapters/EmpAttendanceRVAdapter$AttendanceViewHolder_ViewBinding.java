/*
 * Finds the six text views of a daily attendance row by id and stores them into the holder, then
 * nulls them all on unbind. The six views hold the date, status, hours tracked, hours expected,
 * setup rating and compliance rating. Each lookup throws if its id is missing or the view is not a
 * TextView, naming the field.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpAttendanceRVAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  private EmpAttendanceRVAdapter.AttendanceViewHolder target;

  public EmpAttendanceRVAdapter$AttendanceViewHolder_ViewBinding(
      EmpAttendanceRVAdapter.AttendanceViewHolder target, View source) {
    this.target = target;

    // The source must be the row's inflated root so that all six ids resolve within it.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAttendanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_attendance_status, "field 'tvAttendanceStatus'", TextView.class);
    target.tvTotalHrsPresent = Utils.findRequiredViewAsType(source, R.id.tv_total_hrs, "field 'tvTotalHrsPresent'", TextView.class);
    target.tvTotalHrsExpected = Utils.findRequiredViewAsType(source, R.id.tv_total_hrs_expected, "field 'tvTotalHrsExpected'", TextView.class);
    target.tvSetupRating = Utils.findRequiredViewAsType(source, R.id.tv_setup_rating, "field 'tvSetupRating'", TextView.class);
    target.tvComplianceRating = Utils.findRequiredViewAsType(source, R.id.tv_compliance_raing, "field 'tvComplianceRating'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpAttendanceRVAdapter.AttendanceViewHolder target = this.target;
    // Clearing is allowed once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAttendanceStatus = null;
    target.tvTotalHrsPresent = null;
    target.tvTotalHrsExpected = null;
    target.tvSetupRating = null;
    target.tvComplianceRating = null;
  }
}
