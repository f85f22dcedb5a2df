/*
 * Wraps the attendance day screen layout: it inflates fragment_attendance_new_screen or takes an
 * already inflated root, then finds each required child view by id and keeps it in a public final
 * field. Callers get an instance only through inflate or bind, and inflate always ends by calling
 * bind. bind searches in a fixed order and stops at the first id it cannot find, throwing an
 * exception that names that id. A nested view is wrapped by LegendBinding.bind rather than stored
 * raw. Once built, the object only hands out references and holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds 69 child references plus the root. The constructor is private and only bind calls it,
 * after a null check on every lookup, so each field of a view type is non-null in any instance.
 * legendLayout holds whatever LegendBinding.bind returned.
 */
public final class AttendanceDayBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout, so an
   * instance exists only when the inflated top-level view has that type.
   */
  private final ConstraintLayout rootView;

  /**
   * These fields are final and set once in the constructor. Changing which views the screen needs
   * means changing the field, the constructor parameter, the assignment and the lookup in bind
   * together.
   */
  public final ConstraintLayout actualLayout;

  public final FrameLayout actualRouteFl;

  public final MaterialTextView actualRouteTv;

  public final MaterialTextView actualShiftTotalTv;

  public final MaterialTextView actualShiftTv;

  public final MaterialCardView attendanceOverviewCv;

  /**
   * Only the container view is held here. Nothing in this class adds a fragment to it or looks one
   * up.
   */
  public final FragmentContainerView attendanceTravelMap;

  public final ConstraintLayout bottomLayout;

  public final AppCompatImageView calendar1Iv;

  public final AppCompatImageView calendarDropDown;

  public final ConstraintLayout calendarLayout;

  public final MaterialCardView calendarLayoutCv;

  public final AppCompatTextView calendarMonthTv;

  public final AppCompatTextView calendarYearTv;

  public final MaterialCardView dashboardDistanceNotCalculatedCv;

  public final AppCompatTextView distanceNotCalculatedReasonTv;

  public final AppCompatTextView distanceNotCalculatedTv;

  public final AppCompatImageView distanceTravelledIv;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class under that id.
   */
  public final View emptyView;

  /**
   * A CalendarView from the kizitonwose calendar library. This class only finds it and does no
   * setup on it.
   */
  public final CalendarView exOneCalendar;

  public final ConstraintLayout exOneCalendarVg;

  public final MaterialTextView expectedShiftTotalTv;

  public final MaterialTextView expectedShiftTv;

  public final ConstraintLayout firstLayerCl;

  public final Guideline guideline;

  public final FrameLayout layoutSpinner;

  /**
   * Unlike the other fields, this holds a nested binding object built from the view found under
   * R.id.legendLayout, not the view itself.
   */
  public final LegendBinding legendLayout;

  public final ConstraintLayout odoCl;

  public final MaterialTextView odoReadingHeading;

  /**
   * No adapter or layout manager is attached here. Whoever uses the binding must set them up.
   */
  public final RecyclerView odoRecyclerView;

  public final MaterialTextView odoTotalDistanceTv;

  public final MaterialButton overrideBtn;

  public final MaterialCardView overrideCv;

  public final MaterialTextView overrideRqBody;

  public final MaterialTextView overrideRqHeading;

  public final MaterialTextView overviewTv;

  public final AppCompatTextView pendingTotalTaskTv;

  public final AppCompatTextView pendingTotalTaskTv2;

  public final MaterialCardView phoneSettingCv;

  public final AppCompatImageView phoneSettingIv;

  public final AppCompatTextView phoneSettingTv;

  public final ConstraintLayout secondLayerCl;

  public final MaterialTextView session1Tv;

  public final MaterialTextView session2Tv;

  public final MaterialCardView shiftLayout;

  public final MaterialTextView shiftTv;

  /**
   * Found but not filled. Entries and listeners must be supplied by the caller.
   */
  public final Spinner spinnerTasks;

  public final MaterialCardView statusCv;

  public final MaterialTextView statusTv;

  public final MaterialTextView text1;

  public final AppCompatImageView todayExpenseIv;

  public final AppCompatTextView todayExpenseTv;

  public final MaterialCardView topLayout;

  public final MaterialCardView totalExpenseCv;

  public final MaterialCardView totalHoursCv;

  public final AppCompatImageView totalHoursIv;

  public final AppCompatTextView totalHoursTv;

  public final MaterialCardView totalLeaveCv;

  public final AppCompatImageView totalLeaveIv;

  public final AppCompatTextView totalLeaveTv;

  public final MaterialCardView totalTaskCv;

  public final AppCompatImageView totalTaskIv;

  public final AppCompatTextView totalTaskTv;

  public final AppCompatTextView totalTaskTv2;

  public final MaterialCardView totalTravelCv;

  public final AppCompatImageView totalTravelIv;

  public final AppCompatTextView totalTravelTv;

  public final AppCompatTextView totalTravelTv2;

  public final MaterialTextView tvDistance;

  /**
   * Many parameters share a type, such as MaterialTextView and AppCompatTextView, so arguments
   * passed in the wrong order still compile and would silently swap views. The argument order in
   * bind has to follow this parameter list exactly.
   */
  private AttendanceDayBinding(ConstraintLayout rootView, ConstraintLayout actualLayout,
      FrameLayout actualRouteFl, MaterialTextView actualRouteTv, MaterialTextView actualShiftTotalTv,
      MaterialTextView actualShiftTv, MaterialCardView attendanceOverviewCv,
      FragmentContainerView attendanceTravelMap, ConstraintLayout bottomLayout,
      AppCompatImageView calendar1Iv, AppCompatImageView calendarDropDown,
      ConstraintLayout calendarLayout, MaterialCardView calendarLayoutCv,
      AppCompatTextView calendarMonthTv, AppCompatTextView calendarYearTv,
      MaterialCardView dashboardDistanceNotCalculatedCv,
      AppCompatTextView distanceNotCalculatedReasonTv, AppCompatTextView distanceNotCalculatedTv,
      AppCompatImageView distanceTravelledIv, View emptyView, CalendarView exOneCalendar,
      ConstraintLayout exOneCalendarVg, MaterialTextView expectedShiftTotalTv,
      MaterialTextView expectedShiftTv, ConstraintLayout firstLayerCl, Guideline guideline,
      FrameLayout layoutSpinner, LegendBinding legendLayout, ConstraintLayout odoCl,
      MaterialTextView odoReadingHeading, RecyclerView odoRecyclerView,
      MaterialTextView odoTotalDistanceTv, MaterialButton overrideBtn, MaterialCardView overrideCv,
      MaterialTextView overrideRqBody, MaterialTextView overrideRqHeading,
      MaterialTextView overviewTv, AppCompatTextView pendingTotalTaskTv,
      AppCompatTextView pendingTotalTaskTv2, MaterialCardView phoneSettingCv,
      AppCompatImageView phoneSettingIv, AppCompatTextView phoneSettingTv,
      ConstraintLayout secondLayerCl, MaterialTextView session1Tv, MaterialTextView session2Tv,
      MaterialCardView shiftLayout, MaterialTextView shiftTv, Spinner spinnerTasks,
      MaterialCardView statusCv, MaterialTextView statusTv, MaterialTextView text1,
      AppCompatImageView todayExpenseIv, AppCompatTextView todayExpenseTv,
      MaterialCardView topLayout, MaterialCardView totalExpenseCv, MaterialCardView totalHoursCv,
      AppCompatImageView totalHoursIv, AppCompatTextView totalHoursTv, MaterialCardView totalLeaveCv,
      AppCompatImageView totalLeaveIv, AppCompatTextView totalLeaveTv, MaterialCardView totalTaskCv,
      AppCompatImageView totalTaskIv, AppCompatTextView totalTaskTv, AppCompatTextView totalTaskTv2,
      MaterialCardView totalTravelCv, AppCompatImageView totalTravelIv,
      AppCompatTextView totalTravelTv, AppCompatTextView totalTravelTv2, MaterialTextView tvDistance) {
    this.rootView = rootView;
    this.actualLayout = actualLayout;
    this.actualRouteFl = actualRouteFl;
    this.actualRouteTv = actualRouteTv;
    this.actualShiftTotalTv = actualShiftTotalTv;
    this.actualShiftTv = actualShiftTv;
    this.attendanceOverviewCv = attendanceOverviewCv;
    this.attendanceTravelMap = attendanceTravelMap;
    this.bottomLayout = bottomLayout;
    this.calendar1Iv = calendar1Iv;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarLayoutCv = calendarLayoutCv;
    this.calendarMonthTv = calendarMonthTv;
    this.calendarYearTv = calendarYearTv;
    this.dashboardDistanceNotCalculatedCv = dashboardDistanceNotCalculatedCv;
    this.distanceNotCalculatedReasonTv = distanceNotCalculatedReasonTv;
    this.distanceNotCalculatedTv = distanceNotCalculatedTv;
    this.distanceTravelledIv = distanceTravelledIv;
    this.emptyView = emptyView;
    this.exOneCalendar = exOneCalendar;
    this.exOneCalendarVg = exOneCalendarVg;
    this.expectedShiftTotalTv = expectedShiftTotalTv;
    this.expectedShiftTv = expectedShiftTv;
    this.firstLayerCl = firstLayerCl;
    this.guideline = guideline;
    this.layoutSpinner = layoutSpinner;
    this.legendLayout = legendLayout;
    this.odoCl = odoCl;
    this.odoReadingHeading = odoReadingHeading;
    this.odoRecyclerView = odoRecyclerView;
    this.odoTotalDistanceTv = odoTotalDistanceTv;
    this.overrideBtn = overrideBtn;
    this.overrideCv = overrideCv;
    this.overrideRqBody = overrideRqBody;
    this.overrideRqHeading = overrideRqHeading;
    this.overviewTv = overviewTv;
    this.pendingTotalTaskTv = pendingTotalTaskTv;
    this.pendingTotalTaskTv2 = pendingTotalTaskTv2;
    this.phoneSettingCv = phoneSettingCv;
    this.phoneSettingIv = phoneSettingIv;
    this.phoneSettingTv = phoneSettingTv;
    this.secondLayerCl = secondLayerCl;
    this.session1Tv = session1Tv;
    this.session2Tv = session2Tv;
    this.shiftLayout = shiftLayout;
    this.shiftTv = shiftTv;
    this.spinnerTasks = spinnerTasks;
    this.statusCv = statusCv;
    this.statusTv = statusTv;
    this.text1 = text1;
    this.todayExpenseIv = todayExpenseIv;
    this.todayExpenseTv = todayExpenseTv;
    this.topLayout = topLayout;
    this.totalExpenseCv = totalExpenseCv;
    this.totalHoursCv = totalHoursCv;
    this.totalHoursIv = totalHoursIv;
    this.totalHoursTv = totalHoursTv;
    this.totalLeaveCv = totalLeaveCv;
    this.totalLeaveIv = totalLeaveIv;
    this.totalLeaveTv = totalLeaveTv;
    this.totalTaskCv = totalTaskCv;
    this.totalTaskIv = totalTaskIv;
    this.totalTaskTv = totalTaskTv;
    this.totalTaskTv2 = totalTaskTv2;
    this.totalTravelCv = totalTravelCv;
    this.totalTravelIv = totalTravelIv;
    this.totalTravelTv = totalTravelTv;
    this.totalTravelTv2 = totalTravelTv2;
    this.tvDistance = tvDistance;
  }

  /**
   * Returns the same root that was passed to bind, cast to ConstraintLayout. It is the view to
   * hand back from a fragment's onCreateView or to add to a parent.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the screen and binds it in one call. When attachToParent is true, parent must be
   * non-null, because addView is called on it. A failing bind throws, and a root that was already
   * added to parent stays added.
   */
  public static AttendanceDayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent so that LayoutInflater can build layout params for the root from it, but with
    // attach set to false. Attaching is then done explicitly below, which keeps the decision in
    // this method's own flag.
    View root = inflater.inflate(R.layout.fragment_attendance_new_screen, parent, false);
    // With attachToParent false, the caller is responsible for placing the root, for example by
    // returning it from onCreateView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups and null checks. inflate adds nothing beyond creating the root.
    return bind(root);
  }

  /**
   * Accepts a root from any source, for example a view already inflated by a fragment. It runs one
   * lookup per field in a fixed order and builds the binding only when all of them succeed. A
   * missing view gives a NullPointerException. A root that is not a ConstraintLayout gives a
   * ClassCastException, and that happens only after every lookup has passed.
   */
  public static AttendanceDayBinding bind(View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when control leaves
    // the block by break. The error message is built from it.
    int id;
    // Labeled block used as a single exit for failure: each null check breaks here and skips the
    // return, landing on the throw below. Only the success path reaches the constructor call.
    missingId: {
      // id is assigned before each lookup, never after. If that order were swapped, a failed
      // lookup would report the previous view's id instead of the missing one.
      id = R.id.actualLayout;
      // ViewBindings.findChildViewById looks for the id under rootView and returns null when
      // nothing matches. The result is cast to the variable's type, so a view of another class
      // under this id fails with a ClassCastException, not this null check.
      ConstraintLayout actualLayout = ViewBindings.findChildViewById(rootView, id);
      // First failure wins. For example, if the layout lacks calendarMonthTv, the first 12 lookups
      // pass, the 13th returns null, and id stays R.id.calendarMonthTv for the message.
      if (actualLayout == null) {
        break missingId;
      }

      id = R.id.actualRouteFl;
      FrameLayout actualRouteFl = ViewBindings.findChildViewById(rootView, id);
      if (actualRouteFl == null) {
        break missingId;
      }

      id = R.id.actualRouteTv;
      MaterialTextView actualRouteTv = ViewBindings.findChildViewById(rootView, id);
      if (actualRouteTv == null) {
        break missingId;
      }

      id = R.id.actualShiftTotalTv;
      MaterialTextView actualShiftTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (actualShiftTotalTv == null) {
        break missingId;
      }

      id = R.id.actualShiftTv;
      MaterialTextView actualShiftTv = ViewBindings.findChildViewById(rootView, id);
      if (actualShiftTv == null) {
        break missingId;
      }

      // Lookups use the resource id name, which here is snake case while the field is camel case.
      // Renaming the field leaves the search unchanged, but renaming the id in the layout breaks
      // it.
      id = R.id.attendance_overview_cv;
      MaterialCardView attendanceOverviewCv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceOverviewCv == null) {
        break missingId;
      }

      id = R.id.attendance_travel_map;
      FragmentContainerView attendanceTravelMap = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTravelMap == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.calendar1Iv;
      AppCompatImageView calendar1Iv = ViewBindings.findChildViewById(rootView, id);
      if (calendar1Iv == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDown = ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDown == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      // The id is spelled calendarLayoutCV and the field calendarLayoutCv. The id spelling is what
      // must match the layout.
      id = R.id.calendarLayoutCV;
      MaterialCardView calendarLayoutCv = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayoutCv == null) {
        break missingId;
      }

      id = R.id.calendarMonthTv;
      AppCompatTextView calendarMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTv == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      AppCompatTextView calendarYearTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      id = R.id.dashboard_distance_not_calculated_cv;
      MaterialCardView dashboardDistanceNotCalculatedCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDistanceNotCalculatedCv == null) {
        break missingId;
      }

      id = R.id.distance_not_calculated_reason_tv;
      AppCompatTextView distanceNotCalculatedReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceNotCalculatedReasonTv == null) {
        break missingId;
      }

      id = R.id.distance_not_calculated_tv;
      AppCompatTextView distanceNotCalculatedTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceNotCalculatedTv == null) {
        break missingId;
      }

      id = R.id.distance_travelled_iv;
      AppCompatImageView distanceTravelledIv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTravelledIv == null) {
        break missingId;
      }

      // Any view class passes this lookup, because the variable is plain View.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast target is the library CalendarView, so a different calendar widget under this id
      // would fail here.
      id = R.id.exOneCalendar;
      CalendarView exOneCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exOneCalendar == null) {
        break missingId;
      }

      id = R.id.exOneCalendarVg;
      ConstraintLayout exOneCalendarVg = ViewBindings.findChildViewById(rootView, id);
      if (exOneCalendarVg == null) {
        break missingId;
      }

      id = R.id.expectedShiftTotalTv;
      MaterialTextView expectedShiftTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (expectedShiftTotalTv == null) {
        break missingId;
      }

      id = R.id.expectedShiftTv;
      MaterialTextView expectedShiftTv = ViewBindings.findChildViewById(rootView, id);
      if (expectedShiftTv == null) {
        break missingId;
      }

      id = R.id.first_layer_cl;
      ConstraintLayout firstLayerCl = ViewBindings.findChildViewById(rootView, id);
      if (firstLayerCl == null) {
        break missingId;
      }

      // Guideline is a ConstraintLayout helper view. It is required like the others even though it
      // only positions things.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      // Found as a plain View first so the null check and error message work the same way as for
      // every other id.
      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The nested binding is created here, before the remaining lookups. If a later view is
      // missing, this object is dropped along with everything else found so far.
      LegendBinding legendBinding2 = LegendBinding.bind(legendLayout);

      id = R.id.odoCl;
      ConstraintLayout odoCl = ViewBindings.findChildViewById(rootView, id);
      if (odoCl == null) {
        break missingId;
      }

      id = R.id.odoReadingHeading;
      MaterialTextView odoReadingHeading = ViewBindings.findChildViewById(rootView, id);
      if (odoReadingHeading == null) {
        break missingId;
      }

      id = R.id.odoRecyclerView;
      RecyclerView odoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odoRecyclerView == null) {
        break missingId;
      }

      id = R.id.odoTotalDistanceTv;
      MaterialTextView odoTotalDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (odoTotalDistanceTv == null) {
        break missingId;
      }

      id = R.id.override_btn;
      MaterialButton overrideBtn = ViewBindings.findChildViewById(rootView, id);
      if (overrideBtn == null) {
        break missingId;
      }

      id = R.id.override_cv;
      MaterialCardView overrideCv = ViewBindings.findChildViewById(rootView, id);
      if (overrideCv == null) {
        break missingId;
      }

      id = R.id.override_rq_body;
      MaterialTextView overrideRqBody = ViewBindings.findChildViewById(rootView, id);
      if (overrideRqBody == null) {
        break missingId;
      }

      id = R.id.override_rq_heading;
      MaterialTextView overrideRqHeading = ViewBindings.findChildViewById(rootView, id);
      if (overrideRqHeading == null) {
        break missingId;
      }

      id = R.id.overview_tv;
      MaterialTextView overviewTv = ViewBindings.findChildViewById(rootView, id);
      if (overviewTv == null) {
        break missingId;
      }

      id = R.id.pending_total_task_tv;
      AppCompatTextView pendingTotalTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTotalTaskTv == null) {
        break missingId;
      }

      id = R.id.pending_total_task_tv2;
      AppCompatTextView pendingTotalTaskTv2 = ViewBindings.findChildViewById(rootView, id);
      if (pendingTotalTaskTv2 == null) {
        break missingId;
      }

      id = R.id.phone_setting_cv;
      MaterialCardView phoneSettingCv = ViewBindings.findChildViewById(rootView, id);
      if (phoneSettingCv == null) {
        break missingId;
      }

      id = R.id.phone_setting_iv;
      AppCompatImageView phoneSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneSettingIv == null) {
        break missingId;
      }

      id = R.id.phone_setting_tv;
      AppCompatTextView phoneSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneSettingTv == null) {
        break missingId;
      }

      id = R.id.second_layer_cl;
      ConstraintLayout secondLayerCl = ViewBindings.findChildViewById(rootView, id);
      if (secondLayerCl == null) {
        break missingId;
      }

      // The id is session1tv with a lowercase t, and the field is session1Tv. The lowercase
      // spelling is what the layout must use.
      id = R.id.session1tv;
      MaterialTextView session1Tv = ViewBindings.findChildViewById(rootView, id);
      if (session1Tv == null) {
        break missingId;
      }

      id = R.id.session2tv;
      MaterialTextView session2Tv = ViewBindings.findChildViewById(rootView, id);
      if (session2Tv == null) {
        break missingId;
      }

      id = R.id.shiftLayout;
      MaterialCardView shiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiftLayout == null) {
        break missingId;
      }

      id = R.id.shiftTv;
      MaterialTextView shiftTv = ViewBindings.findChildViewById(rootView, id);
      if (shiftTv == null) {
        break missingId;
      }

      id = R.id.spinner_tasks;
      Spinner spinnerTasks = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTasks == null) {
        break missingId;
      }

      id = R.id.statusCv;
      MaterialCardView statusCv = ViewBindings.findChildViewById(rootView, id);
      if (statusCv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Found by its own id under the root, the same as the other views. It gets no special
      // handling.
      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.today_expense_iv;
      AppCompatImageView todayExpenseIv = ViewBindings.findChildViewById(rootView, id);
      if (todayExpenseIv == null) {
        break missingId;
      }

      id = R.id.today_expense_tv;
      AppCompatTextView todayExpenseTv = ViewBindings.findChildViewById(rootView, id);
      if (todayExpenseTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      MaterialCardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.total_expense_cv;
      MaterialCardView totalExpenseCv = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseCv == null) {
        break missingId;
      }

      id = R.id.total_hours_cv;
      MaterialCardView totalHoursCv = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursCv == null) {
        break missingId;
      }

      id = R.id.total_hours_iv;
      AppCompatImageView totalHoursIv = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursIv == null) {
        break missingId;
      }

      id = R.id.total_hours_tv;
      AppCompatTextView totalHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursTv == null) {
        break missingId;
      }

      id = R.id.total_leave_cv;
      MaterialCardView totalLeaveCv = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveCv == null) {
        break missingId;
      }

      id = R.id.total_leave_iv;
      AppCompatImageView totalLeaveIv = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveIv == null) {
        break missingId;
      }

      id = R.id.total_leave_tv;
      AppCompatTextView totalLeaveTv = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveTv == null) {
        break missingId;
      }

      id = R.id.total_task_cv;
      MaterialCardView totalTaskCv = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskCv == null) {
        break missingId;
      }

      id = R.id.total_task_iv;
      AppCompatImageView totalTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskIv == null) {
        break missingId;
      }

      id = R.id.total_task_tv;
      AppCompatTextView totalTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskTv == null) {
        break missingId;
      }

      id = R.id.total_task_tv2;
      AppCompatTextView totalTaskTv2 = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskTv2 == null) {
        break missingId;
      }

      id = R.id.total_travel_cv;
      MaterialCardView totalTravelCv = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelCv == null) {
        break missingId;
      }

      id = R.id.total_travel_iv;
      AppCompatImageView totalTravelIv = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelIv == null) {
        break missingId;
      }

      id = R.id.total_travel_tv;
      AppCompatTextView totalTravelTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelTv == null) {
        break missingId;
      }

      id = R.id.total_travel_tv2;
      AppCompatTextView totalTravelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelTv2 == null) {
        break missingId;
      }

      // Last of the 69 lookups. Passing it means every required view exists with a matching type.
      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root of the wrong type therefore
      // fails with a ClassCastException, not the missing-view message. The arguments follow the
      // constructor's parameter order, with legendBinding2 in the slot for legendLayout.
      return new AttendanceDayBinding((ConstraintLayout) rootView, actualLayout, actualRouteFl,
          actualRouteTv, actualShiftTotalTv, actualShiftTv, attendanceOverviewCv,
          attendanceTravelMap, bottomLayout, calendar1Iv, calendarDropDown, calendarLayout,
          calendarLayoutCv, calendarMonthTv, calendarYearTv, dashboardDistanceNotCalculatedCv,
          distanceNotCalculatedReasonTv, distanceNotCalculatedTv, distanceTravelledIv, emptyView,
          exOneCalendar, exOneCalendarVg, expectedShiftTotalTv, expectedShiftTv, firstLayerCl,
          guideline, layoutSpinner, legendBinding2, odoCl, odoReadingHeading, odoRecyclerView,
          odoTotalDistanceTv, overrideBtn, overrideCv, overrideRqBody, overrideRqHeading,
          overviewTv, pendingTotalTaskTv, pendingTotalTaskTv2, phoneSettingCv, phoneSettingIv,
          phoneSettingTv, secondLayerCl, session1Tv, session2Tv, shiftLayout, shiftTv, spinnerTasks,
          statusCv, statusTv, text1, todayExpenseIv, todayExpenseTv, topLayout, totalExpenseCv,
          totalHoursCv, totalHoursIv, totalHoursTv, totalLeaveCv, totalLeaveIv, totalLeaveTv,
          totalTaskCv, totalTaskIv, totalTaskTv, totalTaskTv2, totalTravelCv, totalTravelIv,
          totalTravelTv, totalTravelTv2, tvDistance);
    }
    // Reached only through a break, so id names the first missing view. getResourceName returns
    // the full name in the form package:type/entry, for example "<package>:id/calendarMonthTv",
    // which makes the message searchable in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a message, not a null return. Callers never get a partly built
    // binding, and inflate passes the exception straight on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
