/*
 * Binds the item_public_holiday layout to three typed references: a Guideline and two text views.
 * inflate creates the layout and defers to bind. bind finds the three children in order and fails
 * fast with a NullPointerException naming the first absent id. Instances only hold references
 * fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ItemPublicHolidayBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline, a positioning helper that is not drawn, yet bind still requires
   * it to be present.
   */
  public final Guideline guideline;

  public final AppCompatTextView holidayDate;

  public final AppCompatTextView holidayName;

  private ItemPublicHolidayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView holidayDate,
      @NonNull AppCompatTextView holidayName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.holidayDate = holidayDate;
    this.holidayName = holidayName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned binding wraps the item's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_public_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicHolidayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The order is guideline, then date, then name; id tracks the current step, so if
      // holidayDateTv is absent the error names it even though guideline was found.
      id = R.id.guideline; Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.holidayDateTv; AppCompatTextView holidayDate = ViewBindings.findChildViewById(rootView, R.id.holidayDateTv);
      if (holidayDate == null) {
        break missingId;
      }
      id = R.id.holidayNameTv; AppCompatTextView holidayName = ViewBindings.findChildViewById(rootView, R.id.holidayNameTv);
      if (holidayName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be a ConstraintLayout or the
      // cast throws.
      return new ItemPublicHolidayBinding((ConstraintLayout) rootView, guideline, holidayDate,
          holidayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
