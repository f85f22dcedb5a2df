/*
 * Binds the odometer day item layout, giving callers final references to its text views, two
 * shapeable images, a guideline and an empty view. inflate creates the root against an optional
 * parent and passes it to bind. bind checks nine children in a fixed order and builds the instance
 * only when all of them exist. The first absent id ends the checks and is reported in a
 * NullPointerException. The root itself must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Every field is final and is set only through the private constructor, which only bind calls.
 */
public final class OdoDayScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView distanceTv;

  @NonNull
  public final View emptyView;

  /**
   * The guideline is looked up like any other child, so the layout must keep a Guideline with this
   * id or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView ivOdoAttendanceIn;

  @NonNull
  public final ShapeableImageView ivOdoAttendanceOut;

  @NonNull
  public final MaterialTextView odoReadingPunchInTv;

  /**
   * The placeholder views and the value views are separate fields for both punch-in and punch-out,
   * and bind requires all four ids to be present.
   */
  @NonNull
  public final MaterialTextView odoReadingPunchInTvPlaceHolder;

  @NonNull
  public final MaterialTextView odoReadingPunchOutTv;

  @NonNull
  public final MaterialTextView odoReadingPunchOutTvPlaceHolder;

  private OdoDayScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView distanceTv, @NonNull View emptyView, @NonNull Guideline guideline,
      @NonNull ShapeableImageView ivOdoAttendanceIn,
      @NonNull ShapeableImageView ivOdoAttendanceOut, @NonNull MaterialTextView odoReadingPunchInTv,
      @NonNull MaterialTextView odoReadingPunchInTvPlaceHolder,
      @NonNull MaterialTextView odoReadingPunchOutTv,
      @NonNull MaterialTextView odoReadingPunchOutTvPlaceHolder) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.emptyView = emptyView;
    this.guideline = guideline;
    this.ivOdoAttendanceIn = ivOdoAttendanceIn;
    this.ivOdoAttendanceOut = ivOdoAttendanceOut;
    this.odoReadingPunchInTv = odoReadingPunchInTv;
    this.odoReadingPunchInTvPlaceHolder = odoReadingPunchInTvPlaceHolder;
    this.odoReadingPunchOutTv = odoReadingPunchOutTv;
    this.odoReadingPunchOutTvPlaceHolder = odoReadingPunchOutTvPlaceHolder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdoDayScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below, so bind gets the same
    // root either way. parent may be null only when attachToParent is false, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_odo_day_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view, not only one just inflated, as long as it is a ConstraintLayout
   * containing all nine ids.
   */
  @NonNull
  public static OdoDayScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is updated before each lookup. For example, if iv_odo_attendance_out is absent, the break
    // leaves id at that value and the four later ids are never looked up.
    missingId: {
      id = R.id.distanceTv;
      MaterialTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_odo_attendance_in;
      ShapeableImageView ivOdoAttendanceIn = ViewBindings.findChildViewById(rootView, id);
      if (ivOdoAttendanceIn == null) {
        break missingId;
      }

      id = R.id.iv_odo_attendance_out;
      ShapeableImageView ivOdoAttendanceOut = ViewBindings.findChildViewById(rootView, id);
      if (ivOdoAttendanceOut == null) {
        break missingId;
      }

      id = R.id.odo_reading_punch_in_tv;
      MaterialTextView odoReadingPunchInTv = ViewBindings.findChildViewById(rootView, id);
      if (odoReadingPunchInTv == null) {
        break missingId;
      }

      id = R.id.odo_reading_punch_in_tv_place_holder;
      MaterialTextView odoReadingPunchInTvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (odoReadingPunchInTvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.odo_reading_punch_out_tv;
      MaterialTextView odoReadingPunchOutTv = ViewBindings.findChildViewById(rootView, id);
      if (odoReadingPunchOutTv == null) {
        break missingId;
      }

      id = R.id.odo_reading_punch_out_tv_place_holder;
      MaterialTextView odoReadingPunchOutTvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (odoReadingPunchOutTvPlaceHolder == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters are
      // MaterialTextView, so swapping two of them would still compile but would put the wrong
      // views in the fields.
      return new OdoDayScreenBinding((ConstraintLayout) rootView, distanceTv, emptyView, guideline,
          ivOdoAttendanceIn, ivOdoAttendanceOut, odoReadingPunchInTv,
          odoReadingPunchInTvPlaceHolder, odoReadingPunchOutTv, odoReadingPunchOutTvPlaceHolder);
    }
    // Resolves the failed numeric id to its resource name, so the message identifies the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
