/*
 * Binds the odometer reading summary layout to typed references for its button, input fields,
 * images and texts. Callers use one of the inflate methods, which build the view tree and pass its
 * root to bind, or they call bind directly on a tree built elsewhere. bind looks up each required
 * child in a fixed order. It either returns a binding holding every reference or throws naming the
 * first view it could not find. The binding keeps no state beyond these final references, all set
 * once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per bound view; instances come only from bind, since the constructor
 * is private.
 */
public final class ActivityOdoReadingSummaryBinding {
  /**
   * The top-level view of the layout, returned by getRootView; bind stores the same object in
   * rootLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout odoPunchInLayout;

  @NonNull
  public final TextInputLayout odoPunchOutLayout;

  @NonNull
  public final TextInputEditText punchInReadingEdit;

  @NonNull
  public final TextInputEditText punchOutReadingEdit;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView punchInImage;

  @NonNull
  public final ImageView punchOutImage;

  @NonNull
  public final MaterialTextView topText;

  @NonNull
  public final MaterialTextView kmLabelText;

  @NonNull
  public final MaterialTextView totalKmText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * it runs.
   */
  private ActivityOdoReadingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull TextInputLayout odoPunchInLayout,
      @NonNull TextInputLayout odoPunchOutLayout, @NonNull TextInputEditText punchInReadingEdit,
      @NonNull TextInputEditText punchOutReadingEdit, @NonNull ConstraintLayout rootLayout,
      @NonNull Guideline guideline, @NonNull ImageView punchInImage,
      @NonNull ImageView punchOutImage, @NonNull MaterialTextView topText,
      @NonNull MaterialTextView kmLabelText, @NonNull MaterialTextView totalKmText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.odoPunchInLayout = odoPunchInLayout;
    this.odoPunchOutLayout = odoPunchOutLayout;
    this.punchInReadingEdit = punchInReadingEdit;
    this.punchOutReadingEdit = punchOutReadingEdit;
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.punchInImage = punchInImage;
    this.punchOutImage = punchOutImage;
    this.topText = topText;
    this.kmLabelText = kmLabelText;
    this.totalKmText = totalKmText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityOdoReadingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOdoReadingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands the parent to the inflater but always with attach set to false, so the parent only
    // supplies layout params for the root; attaching, when asked, is done by addView on the next
    // line.
    View root = inflater.inflate(R.layout.activity_odo_reading_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true the view is already in the parent before bind runs, so it stays
    // there even if bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityOdoReadingSummaryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Each lookup first stores its id in id and then breaks out of the block on null, so after
      // the block id names the view that failed; a view earlier in this order is reported before
      // any later one.
      id = R.id.bt_submit_1;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ed_odo_reading_punch_in;
      TextInputLayout odoPunchInLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (odoPunchInLayout == null) {
        break missingId;
      }

      id = R.id.ed_odo_reading_punch_out;
      TextInputLayout odoPunchOutLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (odoPunchOutLayout == null) {
        break missingId;
      }

      id = R.id.ed_punch_in_reading;
      TextInputEditText punchInReadingEdit =
          ViewBindings.findChildViewById(rootView, id);
      if (punchInReadingEdit == null) {
        break missingId;
      }

      id = R.id.ed_punch_out_reading;
      TextInputEditText punchOutReadingEdit =
          ViewBindings.findChildViewById(rootView, id);
      if (punchOutReadingEdit == null) {
        break missingId;
      }

      // The root itself is the value of rootLayout, so it is cast rather than looked up and id
      // keeps its previous value; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_odo_attendance_in;
      ImageView punchInImage = ViewBindings.findChildViewById(rootView, id);
      if (punchInImage == null) {
        break missingId;
      }

      id = R.id.iv_odo_attendance_out;
      ImageView punchOutImage = ViewBindings.findChildViewById(rootView, id);
      if (punchOutImage == null) {
        break missingId;
      }

      id = R.id.topTv;
      MaterialTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_km_label;
      MaterialTextView kmLabelText = ViewBindings.findChildViewById(rootView, id);
      if (kmLabelText == null) {
        break missingId;
      }

      id = R.id.tv_total_km;
      MaterialTextView totalKmText = ViewBindings.findChildViewById(rootView, id);
      if (totalKmText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; rootView and rootLayout receive
      // the same object.
      return new ActivityOdoReadingSummaryBinding((ConstraintLayout) rootView, submitButton,
          odoPunchInLayout, odoPunchOutLayout, punchInReadingEdit, punchOutReadingEdit, rootLayout,
          guideline, punchInImage, punchOutImage, topText, kmLabelText, totalKmText);
    }
    // Runs only after a break, with id still holding the failed lookup's id, which getResourceName
    // turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
