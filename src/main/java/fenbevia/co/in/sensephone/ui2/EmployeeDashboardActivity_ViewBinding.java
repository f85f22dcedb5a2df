/*
 * Copies the employee dashboard's views into EmployeeDashboardActivity fields and routes five
 * clickable views to its button methods. The constructor finds each view inside the given source
 * view by resource id and stores it on the target. For the attendance, expenses, tasks, distance
 * and leaves buttons it also keeps the view here, so unbind can later detach its listener. unbind
 * nulls every target field, removes those listeners and clears its own references, and a second
 * call throws.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

/**
 * The target is held only between construction and unbind, and a null target marks the binding as
 * already cleared.
 */
public class EmployeeDashboardActivity_ViewBinding implements Unbinder {
  private EmployeeDashboardActivity target;

  /**
   * Only clickable views are kept, because their listeners capture the target and must be removed
   * in unbind; the other bound views need no handle here.
   */
  private View attendanceView;

  private View expensesView;

  private View tasksView;

  private View distanceView;

  private View leavesView;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids, or holds one of a
   * different view type, throws here with a message naming the quoted field or method instead of
   * leaving a null field.
   */
  public EmployeeDashboardActivity_ViewBinding(final EmployeeDashboardActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.layoutMonthFilter = Utils.findRequiredViewAsType(source, R.id.layout_month_filter, "field 'layoutMonthFilter'", FrameLayout.class);
    target.tvExpenseApproved = Utils.findRequiredViewAsType(source, R.id.tv_expenses_approved, "field 'tvExpenseApproved'", TextView.class);
    target.tvExpenseRejected = Utils.findRequiredViewAsType(source, R.id.tv_expenses_rejected, "field 'tvExpenseRejected'", TextView.class);
    target.tvExpensePending = Utils.findRequiredViewAsType(source, R.id.tv_expenses_pending, "field 'tvExpensePending'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", Spinner.class);
    target.layoutYearFilter = Utils.findRequiredViewAsType(source, R.id.layout_year_filter, "field 'layoutYearFilter'", FrameLayout.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", Spinner.class);
    target.tvApprovedLeaves = Utils.findRequiredViewAsType(source, R.id.tv_leaves_approved, "field 'tvApprovedLeaves'", TextView.class);
    target.tvPendingLeaves = Utils.findRequiredViewAsType(source, R.id.tv_leaves_pending, "field 'tvPendingLeaves'", TextView.class);
    target.tvRejectedLeaves = Utils.findRequiredViewAsType(source, R.id.tv_leaves_rejected, "field 'tvRejectedLeaves'", TextView.class);
    target.tvTotalTraveled = Utils.findRequiredViewAsType(source, R.id.tv_traveled, "field 'tvTotalTraveled'", TextView.class);
    target.tvAttendancePresent = Utils.findRequiredViewAsType(source, R.id.tv_attendance_present, "field 'tvAttendancePresent'", TextView.class);
    target.tvAttendanceAbsent = Utils.findRequiredViewAsType(source, R.id.tv_attendance_absent, "field 'tvAttendanceAbsent'", TextView.class);
    target.tvAttendanceHalfDay = Utils.findRequiredViewAsType(source, R.id.tv_attendance_half_day, "field 'tvAttendanceHalfDay'", TextView.class);
    target.tvAttendanceWeeklyOff = Utils.findRequiredViewAsType(source, R.id.tv_attendance_weekly_off, "field 'tvAttendanceWeeklyOff'", TextView.class);
    target.tvAttendanceHoliday = Utils.findRequiredViewAsType(source, R.id.tv_attendance_holiday, "field 'tvAttendanceHoliday'", TextView.class);
    target.tvAttendancePenalty = Utils.findRequiredViewAsType(source, R.id.tv_attendance_penalty, "field 'tvAttendancePenalty'", TextView.class);
    target.layoutPenalty = Utils.findRequiredViewAsType(source, R.id.layout_penalty, "field 'layoutPenalty'", FrameLayout.class);
    // bt_attendance is both the layoutAttendance field and the click source for btAttendance, so
    // it is found once as a plain View and then cast, which gives a type mismatch its own field
    // description.
    view = Utils.findRequiredView(source, R.id.bt_attendance, "field 'layoutAttendance' and method 'btAttendance'");
    target.layoutAttendance = Utils.castView(view, R.id.bt_attendance, "field 'layoutAttendance'", LinearLayout.class);
    attendanceView = view;
    // The debouncing listener filters rapid repeat clicks before calling the target method, and
    // this anonymous class keeps a reference to the target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btAttendance();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_expenses, "field 'layoutExpenses' and method 'btExpenses'");
    target.layoutExpenses = Utils.castView(view, R.id.bt_expenses, "field 'layoutExpenses'", LinearLayout.class);
    expensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btExpenses();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tasks, "field 'layoutTasks' and method 'btTasks'");
    target.layoutTasks = Utils.castView(view, R.id.bt_tasks, "field 'layoutTasks'", LinearLayout.class);
    tasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btTasks();
      }
    });
    // bt_shift is bound only as a CardView field, and no click is wired for it here.
    target.layoutShifts = Utils.findRequiredViewAsType(source, R.id.bt_shift, "field 'layoutShifts'", CardView.class);
    // layoutDistance and layoutLeaves come from layout_distance and layout_leaves, while the
    // distance and leaves clicks come from the separate ids bt_distance and bt_leaves further
    // down.
    target.layoutDistance = Utils.findRequiredViewAsType(source, R.id.layout_distance, "field 'layoutDistance'", CardView.class);
    target.layoutLeaves = Utils.findRequiredViewAsType(source, R.id.layout_leaves, "field 'layoutLeaves'", CardView.class);
    target.tvClientsVisit = Utils.findRequiredViewAsType(source, R.id.tv_clients_visits, "field 'tvClientsVisit'", TextView.class);
    target.tvPhotosUploaded = Utils.findRequiredViewAsType(source, R.id.tv_photos_uploaded, "field 'tvPhotosUploaded'", TextView.class);
    target.tvFormsSubmitted = Utils.findRequiredViewAsType(source, R.id.tv_total_forms, "field 'tvFormsSubmitted'", TextView.class);
    target.tvLoginId = Utils.findRequiredViewAsType(source, R.id.tv_login_id, "field 'tvLoginId'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.rvShifts = Utils.findRequiredViewAsType(source, R.id.rv_shifts, "field 'rvShifts'", RecyclerView.class);
    // These two views get only a click handler and no target field, so the local references are
    // the only hold this class keeps on them.
    view = Utils.findRequiredView(source, R.id.bt_distance, "method 'btDistance'");
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_leaves, "method 'btLeaves'");
    leavesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btLeaves();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeDashboardActivity target = this.target;
    // target is cleared before anything else, so any later call to unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references any bound view.
    target.tvToolbarText = null;
    target.layoutMonthFilter = null;
    target.tvExpenseApproved = null;
    target.tvExpenseRejected = null;
    target.tvExpensePending = null;
    target.spinnerMonth = null;
    target.layoutYearFilter = null;
    target.spinnerYear = null;
    target.tvApprovedLeaves = null;
    target.tvPendingLeaves = null;
    target.tvRejectedLeaves = null;
    target.tvTotalTraveled = null;
    target.tvAttendancePresent = null;
    target.tvAttendanceAbsent = null;
    target.tvAttendanceHalfDay = null;
    target.tvAttendanceWeeklyOff = null;
    target.tvAttendanceHoliday = null;
    target.tvAttendancePenalty = null;
    target.layoutPenalty = null;
    target.layoutAttendance = null;
    target.layoutExpenses = null;
    target.layoutTasks = null;
    target.layoutShifts = null;
    target.layoutDistance = null;
    target.layoutLeaves = null;
    target.tvClientsVisit = null;
    target.tvPhotosUploaded = null;
    target.tvFormsSubmitted = null;
    target.tvLoginId = null;
    target.tvAppVersion = null;
    target.rvShifts = null;

    // Each listener is cleared before its view reference is dropped, because the listener still
    // points at the target activity.
    attendanceView.setOnClickListener(null);
    attendanceView = null;
    expensesView.setOnClickListener(null);
    expensesView = null;
    tasksView.setOnClickListener(null);
    tasksView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    leavesView.setOnClickListener(null);
    leavesView = null;
  }
}
