/*
 * Finds and holds every view of the attendance layout that the tab fills, so callers reach them as
 * final fields instead of repeating findViewById. inflate builds the layout and passes its root to
 * bind. bind looks up the 24 views in field order and builds the binding only when all of them are
 * present. The root is a NestedScrollView, handed back by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.kizitonwose.calendarview.CalendarView;

import fenbevia.co.in.sensephone.R;

/**
 * Views of the attendance tab's layout (attendance.xml) by their IDs; bind fails with the name of
 * the first view the layout lacks.
 */
public final class AttendanceBinding {
  /**
   * Private and typed as the layout's root class; callers reach it only through getRoot.
   */
  private final NestedScrollView rootView;
  public final LinearLayout monthSelector;
  public final TextView monthText;
  public final TextView yearText;
  public final CalendarView calendarView;
  public final TextView presentText;
  public final TextView absentText;
  public final TextView onLeaveText;
  public final TextView holidayText;
  public final TextView weeklyOffText;
  /**
   * A plain View field accepts a view of any class under that id, so its layout class can change
   * without touching this binding.
   */
  public final View halfDayIndicator;
  public final TextView halfDayLabel;
  public final TextView halfDayText;
  public final View pendingIndicator;
  public final TextView approvedCountText;
  public final MaterialCardView distanceCard;
  public final ImageView distanceIcon;
  public final TextView distanceLabel;
  public final TextView distanceText;
  public final MaterialCardView expenseCard;
  public final TextView expenseAmountText;
  public final MaterialCardView leaveCard;
  public final MaterialCardView tasksCard;
  public final TextView clientVisitsText;
  public final TextView pendingTasksText;

  /**
   * Private, so bind is the only way to get an instance, and every field of a built binding is
   * non-null.
   */
  private AttendanceBinding(NestedScrollView rootView, LinearLayout monthSelector, TextView monthText, TextView yearText, CalendarView calendarView, TextView presentText, TextView absentText, TextView onLeaveText, TextView holidayText, TextView weeklyOffText, View halfDayIndicator, TextView halfDayLabel, TextView halfDayText, View pendingIndicator, TextView approvedCountText, MaterialCardView distanceCard, ImageView distanceIcon, TextView distanceLabel, TextView distanceText, MaterialCardView expenseCard, TextView expenseAmountText, MaterialCardView leaveCard, MaterialCardView tasksCard, TextView clientVisitsText, TextView pendingTasksText) {
    this.rootView = rootView;
    this.monthSelector = monthSelector;
    this.monthText = monthText;
    this.yearText = yearText;
    this.calendarView = calendarView;
    this.presentText = presentText;
    this.absentText = absentText;
    this.onLeaveText = onLeaveText;
    this.holidayText = holidayText;
    this.weeklyOffText = weeklyOffText;
    this.halfDayIndicator = halfDayIndicator;
    this.halfDayLabel = halfDayLabel;
    this.halfDayText = halfDayText;
    this.pendingIndicator = pendingIndicator;
    this.approvedCountText = approvedCountText;
    this.distanceCard = distanceCard;
    this.distanceIcon = distanceIcon;
    this.distanceLabel = distanceLabel;
    this.distanceText = distanceText;
    this.expenseCard = expenseCard;
    this.expenseAmountText = expenseAmountText;
    this.leaveCard = leaveCard;
    this.tasksCard = tasksCard;
    this.clientVisitsText = clientVisitsText;
    this.pendingTasksText = pendingTasksText;
  }

  /**
   * The same view that inflate created or that was handed to bind.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static AttendanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false still gives the root layout params from
    // that parent. The root is attached only when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttendanceBinding bind(View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // The labelled block turns every missing view into a jump past the return below; leaving the
    // block is the only way to reach the throw.
    missingId: {
      id = R.id.monthSelector;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out of
      // the block.
      LinearLayout monthSelector = ViewBindings.findChildViewById(rootView, id);
      if (monthSelector == null) {
        break missingId;
      }
      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }
      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }
      // The order of these checks decides which id the message names when several are absent: with
      // both monthText and yearText gone, monthText is reported.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }
      id = R.id.presentText;
      TextView presentText = ViewBindings.findChildViewById(rootView, id);
      if (presentText == null) {
        break missingId;
      }
      id = R.id.absentText;
      TextView absentText = ViewBindings.findChildViewById(rootView, id);
      if (absentText == null) {
        break missingId;
      }
      id = R.id.onLeaveText;
      TextView onLeaveText = ViewBindings.findChildViewById(rootView, id);
      if (onLeaveText == null) {
        break missingId;
      }
      id = R.id.holidayText;
      TextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }
      id = R.id.weeklyOffText;
      TextView weeklyOffText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOffText == null) {
        break missingId;
      }
      id = R.id.halfDayIndicator;
      View halfDayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (halfDayIndicator == null) {
        break missingId;
      }
      id = R.id.halfDayLabel;
      TextView halfDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (halfDayLabel == null) {
        break missingId;
      }
      id = R.id.halfDayText;
      TextView halfDayText = ViewBindings.findChildViewById(rootView, id);
      if (halfDayText == null) {
        break missingId;
      }
      id = R.id.pendingIndicator;
      View pendingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pendingIndicator == null) {
        break missingId;
      }
      id = R.id.approvedCountText;
      TextView approvedCountText = ViewBindings.findChildViewById(rootView, id);
      if (approvedCountText == null) {
        break missingId;
      }
      // Children of the cards, such as distanceIcon, are searched for by id through the whole tree
      // below the root, not through their card.
      id = R.id.distanceCard;
      MaterialCardView distanceCard = ViewBindings.findChildViewById(rootView, id);
      if (distanceCard == null) {
        break missingId;
      }
      id = R.id.distanceIcon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }
      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }
      id = R.id.expenseCard;
      MaterialCardView expenseCard = ViewBindings.findChildViewById(rootView, id);
      if (expenseCard == null) {
        break missingId;
      }
      id = R.id.expenseAmountText;
      TextView expenseAmountText = ViewBindings.findChildViewById(rootView, id);
      if (expenseAmountText == null) {
        break missingId;
      }
      id = R.id.leaveCard;
      MaterialCardView leaveCard = ViewBindings.findChildViewById(rootView, id);
      if (leaveCard == null) {
        break missingId;
      }
      id = R.id.tasksCard;
      MaterialCardView tasksCard = ViewBindings.findChildViewById(rootView, id);
      if (tasksCard == null) {
        break missingId;
      }
      id = R.id.clientVisitsText;
      TextView clientVisitsText = ViewBindings.findChildViewById(rootView, id);
      if (clientVisitsText == null) {
        break missingId;
      }
      id = R.id.pendingTasksText;
      TextView pendingTasksText = ViewBindings.findChildViewById(rootView, id);
      if (pendingTasksText == null) {
        break missingId;
      }
      // The cast assumes the layout's root element is a NestedScrollView. Another root class
      // throws ClassCastException here, after every lookup has passed.
      return new AttendanceBinding((NestedScrollView) rootView, monthSelector, monthText, yearText, calendarView, presentText, absentText, onLeaveText, holidayText, weeklyOffText, halfDayIndicator, halfDayLabel, halfDayText, pendingIndicator, approvedCountText, distanceCard, distanceIcon, distanceLabel, distanceText, expenseCard, expenseAmountText, leaveCard, tasksCard, clientVisitsText, pendingTasksText);
    }
    // getResourceName gives the full name, such as <package>:id/monthText, which is appended after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind don't declare it; the layout and
    // this class must agree on every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
