/*
 * Builds and holds typed references to the views of the fragment_attendance layout, so callers can
 * reach them without repeated lookups. inflate inflates the layout unattached, optionally adds it
 * to the parent, then hands the root to bind. bind looks up each id in a fixed order below that
 * root and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Otherwise it passes every found view, plus a nested LegendBinding, to the private constructor.
 * Every field is final and set exactly once, and the root must be a NestedScrollView because bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;

import fenbevia.co.in.sensephone.R;

/**
 * Instances can only be made through bind or inflate, since the constructor is private; each
 * instance is tied to the one view tree it was bound from.
 */
public final class FragmentAttendanceBinding {
  /**
   * Kept private and exposed only through getRoot; its static type is enforced by the cast in
   * bind, not by the lookups.
   */
  private final NestedScrollView rootView;

  /**
   * absentCv, absentLayout, absentTv and absentTv2 form a group of two cards and two text views.
   * The same card, card, text, text pattern repeats for leave, present, publicHolidayTv's group
   * and weeklyOff, and halfDay follows it except that halfDayCv is a ShapeableImageView.
   */
  public final MaterialCardView absentCv;

  public final MaterialCardView absentLayout;

  public final MaterialTextView absentTv;

  public final MaterialTextView absentTv2;

  public final ConstraintLayout bottomConstraintLayout;

  public final MaterialCardView bottomLayoutCv;

  public final AppCompatImageView calendar1Iv;

  public final AppCompatImageView calendarDropDown;

  public final ConstraintLayout calendarLayout;

  public final MaterialTextView calendarMonthTv;

  public final MaterialTextView calendarYearTv;

  /**
   * bind only checks that some view carries this id; the generic lookup result is cast to
   * CalendarView at assignment, so a view of another type there fails with ClassCastException
   * rather than the missing-view message.
   */
  public final CalendarView exOneCalendar;

  public final ConstraintLayout exOneCalendarVg;

  /**
   * guideline through guideline8 are nine separate required lookups; removing any one of them from
   * the layout makes bind throw even though nothing else here reads them.
   */
  public final Guideline guideline;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final ShapeableImageView halfDayCv;

  public final MaterialCardView halfDayLayout;

  public final MaterialTextView halfDayTv;

  public final MaterialTextView halfDayTv2;

  public final MaterialCardView leaveCv;

  public final MaterialCardView leaveLayout;

  public final MaterialTextView leaveTv;

  public final MaterialTextView leaveTv2;

  /**
   * Unlike the other fields this is a LegendBinding, not a View: bind wraps the view found under
   * the legendLayout id, so that view's own children are reached through this object.
   */
  public final LegendBinding legendLayout;

  public final MaterialCardView materialCV;

  /**
   * pendingAttendanceCv pairs with pendingTotalTaskTv and pendingTotalTaskTv2, which are
   * AppCompatTextView rather than MaterialTextView and come with no image view.
   */
  public final MaterialCardView pendingAttendanceCv;

  public final AppCompatTextView pendingTotalTaskTv;

  public final AppCompatTextView pendingTotalTaskTv2;

  public final MaterialCardView presentCv;

  public final MaterialCardView presentLayout;

  public final MaterialTextView presentTv;

  public final MaterialTextView presentTv2;

  public final MaterialCardView publicHolidayCv;

  public final MaterialCardView publicHolidayLayout;

  public final MaterialTextView publicHolidayTv;

  public final MaterialTextView publicHolidayTv2;

  public final MaterialCardView topLayout;

  /**
   * totalExpense, totalLeave, totalTask and totalTravel each have four fields in the same order: a
   * card, an AppCompatImageView, then two AppCompatTextViews.
   */
  public final MaterialCardView totalExpenseCv;

  public final AppCompatImageView totalExpenseIv;

  public final AppCompatTextView totalExpenseTv;

  public final AppCompatTextView totalExpenseTv2;

  public final MaterialCardView totalLeaveCv;

  public final AppCompatImageView totalLeaveIv;

  public final AppCompatTextView totalLeaveTv;

  public final AppCompatTextView totalLeaveTv2;

  public final MaterialCardView totalTaskCv;

  public final AppCompatImageView totalTaskIv;

  public final AppCompatTextView totalTaskTv;

  public final AppCompatTextView totalTaskTv2;

  public final MaterialCardView totalTravelCv;

  public final AppCompatImageView totalTravelIv;

  public final AppCompatTextView totalTravelTv;

  public final AppCompatTextView totalTravelTv2;

  public final MaterialCardView weeklyOffCv;

  public final MaterialCardView weeklyOffLayout;

  public final MaterialTextView weeklyOffTv;

  public final MaterialTextView weeklyOffTv2;

  /**
   * Parameters follow the field order and bind passes them by position. Reordering one list
   * without the other compiles without error when neighbours share a type, such as absentTv and
   * absentTv2, and silently swaps those views.
   */
  private FragmentAttendanceBinding(NestedScrollView rootView,
      MaterialCardView absentCv, MaterialCardView absentLayout,
      MaterialTextView absentTv, MaterialTextView absentTv2,
      ConstraintLayout bottomConstraintLayout, MaterialCardView bottomLayoutCv,
      AppCompatImageView calendar1Iv, AppCompatImageView calendarDropDown,
      ConstraintLayout calendarLayout, MaterialTextView calendarMonthTv,
      MaterialTextView calendarYearTv, CalendarView exOneCalendar,
      ConstraintLayout exOneCalendarVg, Guideline guideline,
      Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, Guideline guideline5, Guideline guideline6,
      Guideline guideline7, Guideline guideline8,
      ShapeableImageView halfDayCv, MaterialCardView halfDayLayout,
      MaterialTextView halfDayTv, MaterialTextView halfDayTv2,
      MaterialCardView leaveCv, MaterialCardView leaveLayout,
      MaterialTextView leaveTv, MaterialTextView leaveTv2,
      LegendBinding legendLayout, MaterialCardView materialCV,
      MaterialCardView pendingAttendanceCv, AppCompatTextView pendingTotalTaskTv,
      AppCompatTextView pendingTotalTaskTv2, MaterialCardView presentCv,
      MaterialCardView presentLayout, MaterialTextView presentTv,
      MaterialTextView presentTv2, MaterialCardView publicHolidayCv,
      MaterialCardView publicHolidayLayout, MaterialTextView publicHolidayTv,
      MaterialTextView publicHolidayTv2, MaterialCardView topLayout,
      MaterialCardView totalExpenseCv, AppCompatImageView totalExpenseIv,
      AppCompatTextView totalExpenseTv, AppCompatTextView totalExpenseTv2,
      MaterialCardView totalLeaveCv, AppCompatImageView totalLeaveIv,
      AppCompatTextView totalLeaveTv, AppCompatTextView totalLeaveTv2,
      MaterialCardView totalTaskCv, AppCompatImageView totalTaskIv,
      AppCompatTextView totalTaskTv, AppCompatTextView totalTaskTv2,
      MaterialCardView totalTravelCv, AppCompatImageView totalTravelIv,
      AppCompatTextView totalTravelTv, AppCompatTextView totalTravelTv2,
      MaterialCardView weeklyOffCv, MaterialCardView weeklyOffLayout,
      MaterialTextView weeklyOffTv, MaterialTextView weeklyOffTv2) {
    // No null checks are done here; bind reaches the constructor only after every lookup has
    // returned non-null.
    this.rootView = rootView;
    this.absentCv = absentCv;
    this.absentLayout = absentLayout;
    this.absentTv = absentTv;
    this.absentTv2 = absentTv2;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.bottomLayoutCv = bottomLayoutCv;
    this.calendar1Iv = calendar1Iv;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarMonthTv = calendarMonthTv;
    this.calendarYearTv = calendarYearTv;
    this.exOneCalendar = exOneCalendar;
    this.exOneCalendarVg = exOneCalendarVg;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.halfDayCv = halfDayCv;
    this.halfDayLayout = halfDayLayout;
    this.halfDayTv = halfDayTv;
    this.halfDayTv2 = halfDayTv2;
    this.leaveCv = leaveCv;
    this.leaveLayout = leaveLayout;
    this.leaveTv = leaveTv;
    this.leaveTv2 = leaveTv2;
    // Receives the LegendBinding built in bind, not the raw legend view.
    this.legendLayout = legendLayout;
    this.materialCV = materialCV;
    this.pendingAttendanceCv = pendingAttendanceCv;
    this.pendingTotalTaskTv = pendingTotalTaskTv;
    this.pendingTotalTaskTv2 = pendingTotalTaskTv2;
    this.presentCv = presentCv;
    this.presentLayout = presentLayout;
    this.presentTv = presentTv;
    this.presentTv2 = presentTv2;
    this.publicHolidayCv = publicHolidayCv;
    this.publicHolidayLayout = publicHolidayLayout;
    this.publicHolidayTv = publicHolidayTv;
    this.publicHolidayTv2 = publicHolidayTv2;
    this.topLayout = topLayout;
    this.totalExpenseCv = totalExpenseCv;
    this.totalExpenseIv = totalExpenseIv;
    this.totalExpenseTv = totalExpenseTv;
    this.totalExpenseTv2 = totalExpenseTv2;
    this.totalLeaveCv = totalLeaveCv;
    this.totalLeaveIv = totalLeaveIv;
    this.totalLeaveTv = totalLeaveTv;
    this.totalLeaveTv2 = totalLeaveTv2;
    this.totalTaskCv = totalTaskCv;
    this.totalTaskIv = totalTaskIv;
    this.totalTaskTv = totalTaskTv;
    this.totalTaskTv2 = totalTaskTv2;
    this.totalTravelCv = totalTravelCv;
    this.totalTravelIv = totalTravelIv;
    this.totalTravelTv = totalTravelTv;
    this.totalTravelTv2 = totalTravelTv2;
    this.weeklyOffCv = weeklyOffCv;
    this.weeklyOffLayout = weeklyOffLayout;
    this.weeklyOffTv = weeklyOffTv;
    this.weeklyOffTv2 = weeklyOffTv2;
  }

  /**
   * Returns the same scroll view passed to bind on every call; it is the top of the inflated tree,
   * so attach or return this rather than any child field.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise parent.addView is
   * called on it.
   */
  public static FragmentAttendanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root, while leaving the actual attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays added to
      // parent.
      parent.addView(root);
    }
    // Returns whatever bind builds; a missing view surfaces from here as bind's
    // NullPointerException.
    return bind(root);
  }

  /**
   * rootView should be the root of this layout. Ids are checked in the order written, and only the
   * first missing one is reported. For example, if guideline3 is absent but everything before it
   * exists, id holds R.id.guideline3 at the break and the message ends with a name of the form
   * package:id/guideline3.
   */
  public static FragmentAttendanceBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block exists so that any failed check can jump out with break. The success path
    // returns from inside the block, so the two lines after it run only when a view was missing.
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failing id.
      // findChildViewById searches the descendants of rootView, not rootView itself.
      id = R.id.absentCv;
      MaterialCardView absentCv = ViewBindings.findChildViewById(rootView, id);
      if (absentCv == null) {
        break missingId;
      }

      id = R.id.absentLayout;
      MaterialCardView absentLayout = ViewBindings.findChildViewById(rootView, id);
      if (absentLayout == null) {
        break missingId;
      }

      id = R.id.absentTv;
      MaterialTextView absentTv = ViewBindings.findChildViewById(rootView, id);
      if (absentTv == null) {
        break missingId;
      }

      id = R.id.absentTv2;
      MaterialTextView absentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (absentTv2 == null) {
        break missingId;
      }

      // The id here is snake_case while the field is camelCase. Renaming the id in the layout
      // means changing this constant, not the field.
      id = R.id.bottom_constraint_layout;
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayoutCv;
      MaterialCardView bottomLayoutCv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutCv == null) {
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

      id = R.id.calendarMonthTv;
      MaterialTextView calendarMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTv == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      // The calendar view and its surrounding ConstraintLayout exOneCalendarVg are separate
      // required lookups, so both ids must stay in the layout.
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

      // Guidelines are looked up and checked the same way as visible views, in numeric order from
      // guideline to guideline8.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      // Looked up as a ShapeableImageView, unlike the cards of the neighbouring groups; its
      // declared type here must match the view in the layout.
      id = R.id.halfDayCv;
      ShapeableImageView halfDayCv = ViewBindings.findChildViewById(rootView, id);
      if (halfDayCv == null) {
        break missingId;
      }

      id = R.id.halfDayLayout;
      MaterialCardView halfDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (halfDayLayout == null) {
        break missingId;
      }

      id = R.id.halfDayTv;
      MaterialTextView halfDayTv = ViewBindings.findChildViewById(rootView, id);
      if (halfDayTv == null) {
        break missingId;
      }

      id = R.id.halfDayTv2;
      MaterialTextView halfDayTv2 = ViewBindings.findChildViewById(rootView, id);
      if (halfDayTv2 == null) {
        break missingId;
      }

      id = R.id.leaveCv;
      MaterialCardView leaveCv = ViewBindings.findChildViewById(rootView, id);
      if (leaveCv == null) {
        break missingId;
      }

      id = R.id.leaveLayout;
      MaterialCardView leaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLayout == null) {
        break missingId;
      }

      id = R.id.leaveTv;
      MaterialTextView leaveTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveTv == null) {
        break missingId;
      }

      id = R.id.leaveTv2;
      MaterialTextView leaveTv2 = ViewBindings.findChildViewById(rootView, id);
      if (leaveTv2 == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed to LegendBinding.bind rather than stored
      // directly.
      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception thrown inside LegendBinding.bind
      // propagates as is, without this method's missing-id message.
      LegendBinding binding_legendLayout = LegendBinding.bind(legendLayout);

      id = R.id.materialCV;
      MaterialCardView materialCV = ViewBindings.findChildViewById(rootView, id);
      if (materialCV == null) {
        break missingId;
      }

      id = R.id.pendingAttendanceCv;
      MaterialCardView pendingAttendanceCv = ViewBindings.findChildViewById(rootView, id);
      if (pendingAttendanceCv == null) {
        break missingId;
      }

      // The pending, top and total ids use snake_case, so each constant differs in spelling from
      // the field it fills.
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

      id = R.id.presentCv;
      MaterialCardView presentCv = ViewBindings.findChildViewById(rootView, id);
      if (presentCv == null) {
        break missingId;
      }

      id = R.id.presentLayout;
      MaterialCardView presentLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentLayout == null) {
        break missingId;
      }

      id = R.id.presentTv;
      MaterialTextView presentTv = ViewBindings.findChildViewById(rootView, id);
      if (presentTv == null) {
        break missingId;
      }

      id = R.id.presentTv2;
      MaterialTextView presentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (presentTv2 == null) {
        break missingId;
      }

      id = R.id.publicHolidayCv;
      MaterialCardView publicHolidayCv = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayCv == null) {
        break missingId;
      }

      id = R.id.publicHolidayLayout;
      MaterialCardView publicHolidayLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayLayout == null) {
        break missingId;
      }

      id = R.id.publicHolidayTv;
      MaterialTextView publicHolidayTv = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayTv == null) {
        break missingId;
      }

      id = R.id.publicHolidayTv2;
      MaterialTextView publicHolidayTv2 = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayTv2 == null) {
        break missingId;
      }

      // topLayout is checked after all of the publicHoliday group and before the four total
      // groups, following the lookup order.
      id = R.id.top_layout;
      MaterialCardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Each total group is looked up card, image, first text, second text, so within a group the
      // first missing member in that order is the one reported.
      id = R.id.total_expense_cv;
      MaterialCardView totalExpenseCv = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseCv == null) {
        break missingId;
      }

      id = R.id.total_expense_iv;
      AppCompatImageView totalExpenseIv = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseIv == null) {
        break missingId;
      }

      id = R.id.total_expense_tv;
      AppCompatTextView totalExpenseTv = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseTv == null) {
        break missingId;
      }

      id = R.id.total_expense_tv2;
      AppCompatTextView totalExpenseTv2 = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseTv2 == null) {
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

      id = R.id.total_leave_tv2;
      AppCompatTextView totalLeaveTv2 = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveTv2 == null) {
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

      // The weeklyOff group is the last set of lookups; passing weeklyOffTv2 means every required
      // view was found.
      id = R.id.weeklyOffCv;
      MaterialCardView weeklyOffCv = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOffCv == null) {
        break missingId;
      }

      id = R.id.weeklyOffLayout;
      MaterialCardView weeklyOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOffLayout == null) {
        break missingId;
      }

      id = R.id.weeklyOffTv;
      MaterialTextView weeklyOffTv = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOffTv == null) {
        break missingId;
      }

      id = R.id.weeklyOffTv2;
      MaterialTextView weeklyOffTv2 = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOffTv2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast runs last, so a root of another
      // type throws ClassCastException only after all children were found.
      return new FragmentAttendanceBinding((NestedScrollView) rootView, absentCv, absentLayout,
          absentTv, absentTv2, bottomConstraintLayout, bottomLayoutCv, calendar1Iv, calendarDropDown,
          calendarLayout, calendarMonthTv, calendarYearTv, exOneCalendar, exOneCalendarVg,
          guideline, guideline1, guideline2, guideline3, guideline4, guideline5, guideline6,
          guideline7, guideline8, halfDayCv, halfDayLayout, halfDayTv, halfDayTv2, leaveCv,
          leaveLayout, leaveTv, leaveTv2, binding_legendLayout, materialCV, pendingAttendanceCv,
          pendingTotalTaskTv, pendingTotalTaskTv2, presentCv, presentLayout, presentTv, presentTv2,
          publicHolidayCv, publicHolidayLayout, publicHolidayTv, publicHolidayTv2, topLayout,
          totalExpenseCv, totalExpenseIv, totalExpenseTv, totalExpenseTv2, totalLeaveCv,
          totalLeaveIv, totalLeaveTv, totalLeaveTv2, totalTaskCv, totalTaskIv, totalTaskTv,
          totalTaskTv2, totalTravelCv, totalTravelIv, totalTravelTv, totalTravelTv2, weeklyOffCv,
          weeklyOffLayout, weeklyOffTv, weeklyOffTv2);
    }
    // Reached only through a break. getResourceName turns the numeric id still held in id into its
    // readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that catch
    // it can tell a layout mismatch by this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
