/*
 * Gives typed access to the four text views of a leave list row: description, start date, status
 * and total days. inflate creates the row unattached, optionally adds it to the parent and passes
 * it to bind. bind checks each id in turn and constructs the binding only once all four are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code R.layout.list_leave} layout.
 * <p>
 * Field Bindings:
 * <ul>
 *   <li>{@link #leaveDescription}</li>
 *   <li>{@link #startingLeaveDate}</li>
 *   <li>{@link #statusText}</li>
 *   <li>{@link #totalLeaveDays}</li>
 * </ul>
 */
public final class ListLeaveBinding {
  /**
   * The root view given to bind and returned by getRoot; it is cast, not searched for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView leaveDescription;

  @NonNull
  public final MaterialTextView startingLeaveDate;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView totalLeaveDays;

  private ListLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView leaveDescription, @NonNull MaterialTextView startingLeaveDate,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView totalLeaveDays) {
    this.rootView = rootView;
    this.leaveDescription = leaveDescription;
    this.startingLeaveDate = startingLeaveDate;
    this.statusText = statusText;
    this.totalLeaveDays = totalLeaveDays;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from the parent while the inflated root,
    // not the parent, goes to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLeaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leaveDescription;
      MaterialTextView leaveDescription = ViewBindings.findChildViewById(rootView, id);
      if (leaveDescription == null) {
        break missingId;
      }

      id = R.id.starting_leave_date;
      MaterialTextView startingLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (startingLeaveDate == null) {
        break missingId;
      }

      // Uses the same statusTv id name as the add-advance item. The lookup only searches under the
      // given root, so the two bindings do not pick up each other's view.
      id = R.id.statusTv;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.total_leave_days;
      MaterialTextView totalLeaveDays = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveDays == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root other than a ConstraintLayout passes them
      // and then fails with ClassCastException.
      return new ListLeaveBinding((ConstraintLayout) rootView, leaveDescription, startingLeaveDate,
          statusText, totalLeaveDays);
    }
    // Names the first missing id, for example a message ending in id/total_leave_days when the day
    // count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
