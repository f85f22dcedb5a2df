/*
 * Wires the attendance row holder's seven TextView fields to views in the inflated row, and
 * releases them again on unbind. The constructor looks up each view by id in source and stores it
 * straight into the holder's fields, so it must finish before the holder reads any of them. unbind
 * nulls the same fields along with its own target reference.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpDayAttendanceRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private EmpDayAttendanceRVAdapter.TaskViewHolder target;

  public EmpDayAttendanceRVAdapter$TaskViewHolder_ViewBinding(
      EmpDayAttendanceRVAdapter.TaskViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent
    // from source or the view is not a TextView, so the layout and the holder must agree.
    target.tvSingIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSingIn'", TextView.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    target.tvLoginHrs = Utils.findRequiredViewAsType(source, R.id.tv_login_hrs, "field 'tvLoginHrs'", TextView.class);
    target.tvHeaderLabel = Utils.findRequiredViewAsType(source, R.id.tv_header_label, "field 'tvHeaderLabel'", TextView.class);
    target.tvSignInLabel = Utils.findRequiredViewAsType(source, R.id.tv_attendance_in_label, "field 'tvSignInLabel'", TextView.class);
    target.tvSignOutLabel = Utils.findRequiredViewAsType(source, R.id.tv_attendance_out_label, "field 'tvSignOutLabel'", TextView.class);
    target.tvTotalLoginHrs = Utils.findRequiredViewAsType(source, R.id.tv_total_login_hrs, "field 'tvTotalLoginHrs'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpDayAttendanceRVAdapter.TaskViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSingIn = null;
    target.tvSignOut = null;
    target.tvLoginHrs = null;
    target.tvHeaderLabel = null;
    target.tvSignInLabel = null;
    target.tvSignOutLabel = null;
    target.tvTotalLoginHrs = null;
  }
}
