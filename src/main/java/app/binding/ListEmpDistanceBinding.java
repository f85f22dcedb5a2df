/*
 * Binds a list item layout whose root is a MaterialCardView rather than a ConstraintLayout,
 * exposing an attendance container, an odometer frame and five texts. inflate builds the item from
 * its layout resource under the given parent and passes the root to bind. bind looks up the seven
 * children in order and throws naming the first missing one. The binding only holds references and
 * sets no text or state itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * There is no rootLayout alias here, so getRootView is the only way to reach the card.
 */
public final class ListEmpDistanceBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Named as a button but typed LinearLayout, so bind requires a LinearLayout under bt_attendance.
   */
  @NonNull
  public final LinearLayout attendanceButton;

  @NonNull
  public final FrameLayout odoMeterContainer;

  @NonNull
  public final MaterialTextView complianceRatingText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView distanceText;

  @NonNull
  public final MaterialTextView distanceOdoText;

  @NonNull
  public final MaterialTextView setupRatingText;

  private ListEmpDistanceBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout attendanceButton, @NonNull FrameLayout odoMeterContainer,
      @NonNull MaterialTextView complianceRatingText, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView distanceText, @NonNull MaterialTextView distanceOdoText,
      @NonNull MaterialTextView setupRatingText) {
    this.rootView = rootView;
    this.attendanceButton = attendanceButton;
    this.odoMeterContainer = odoMeterContainer;
    this.complianceRatingText = complianceRatingText;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.distanceOdoText = distanceOdoText;
    this.setupRatingText = setupRatingText;
  }

  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  @NonNull
  public static ListEmpDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card; with attachToParent false the card is
    // returned detached, and a caller can attach it later.
    View root = inflater.inflate(R.layout.list_emp_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmpDistanceBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it names the missing view; the
      // checks run attendance, odometer frame, then the five texts.
      id = R.id.bt_attendance;
      LinearLayout attendanceButton = ViewBindings.findChildViewById(rootView, id);
      if (attendanceButton == null) {
        break missingId;
      }

      id = R.id.odoMeterFl;
      FrameLayout odoMeterContainer = ViewBindings.findChildViewById(rootView, id);
      if (odoMeterContainer == null) {
        break missingId;
      }

      id = R.id.tv_compliance_raing;
      MaterialTextView complianceRatingText =
          ViewBindings.findChildViewById(rootView, id);
      if (complianceRatingText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      MaterialTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_distance_odo;
      MaterialTextView distanceOdoText =
          ViewBindings.findChildViewById(rootView, id);
      if (distanceOdoText == null) {
        break missingId;
      }

      id = R.id.tv_setup_rating;
      MaterialTextView setupRatingText =
          ViewBindings.findChildViewById(rootView, id);
      if (setupRatingText == null) {
        break missingId;
      }

      // The root cast is to MaterialCardView here; a layout with any other root class throws
      // ClassCastException at this point, after all lookups passed.
      return new ListEmpDistanceBinding((MaterialCardView) rootView, attendanceButton,
          odoMeterContainer, complianceRatingText, dateText, distanceText, distanceOdoText,
          setupRatingText);
    }
    // Only reached after a break, so id always names a view that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
