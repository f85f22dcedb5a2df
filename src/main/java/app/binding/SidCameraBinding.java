/*
 * Gives typed access to the views of the activity_sid_camera_x layout, whose root is a
 * ConstraintLayout. The one-argument inflate delegates to the three-argument form with no parent;
 * that form inflates, attaches only when asked, and passes the root to bind. bind resolves
 * twenty-two required children by id in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws an exception naming the first missing id. The root view is
 * exposed twice, through getRoot and through the containerLayout field, and both refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui_ocr.GraphicOverlay;

public final class SidCameraBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView btFlash;

  @NonNull
  public final MaterialCardView btSkipOdo;

  /**
   * Declared as a plain TextView, so through this field only TextView members are available,
   * whatever subclass the layout uses for this id.
   */
  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final AppCompatImageView btTakePhoto;

  @NonNull
  public final ConstraintLayout control;

  @NonNull
  public final TextInputLayout dropDownVehicleLayout;

  /**
   * The six OTP fields are declared and looked up in alphabetical order of their ids (five, four,
   * one, six, three, two), not in numeric order; code that walks them as a sequence must put them
   * in order itself.
   */
  @NonNull
  public final AppCompatEditText edOtpFive;

  @NonNull
  public final AppCompatEditText edOtpFour;

  @NonNull
  public final AppCompatEditText edOtpOne;

  @NonNull
  public final AppCompatEditText edOtpSix;

  @NonNull
  public final AppCompatEditText edOtpThree;

  @NonNull
  public final AppCompatEditText edOtpTwo;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Its type comes from the app's own ui_ocr package; if the view with id graphic_overlay has
   * another type, the generic lookup's result fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final MaterialCardView help;

  @NonNull
  public final AppCompatImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final AppCompatImageView ivOdoReadingStatus;

  /**
   * The CameraX preview surface is bound like any other child; no camera setup happens in this
   * class.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final MaterialTextView tvImageNotCaptured;

  @NonNull
  public final TextView tvOdoInstruction;

  @NonNull
  public final MaterialAutoCompleteTextView vehicleDropdownMenu;

  /**
   * Private, so instances come only from bind; the root arrives twice, as rootLayout and as
   * containerLayout.
   */
  private SidCameraBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView btFlash,
      @NonNull MaterialCardView btSkipOdo, @NonNull TextView btSubmit,
      @NonNull AppCompatImageView btTakePhoto, @NonNull ConstraintLayout control,
      @NonNull TextInputLayout dropDownVehicleLayout, @NonNull AppCompatEditText edOtpFive,
      @NonNull AppCompatEditText edOtpFour, @NonNull AppCompatEditText edOtpOne,
      @NonNull AppCompatEditText edOtpSix, @NonNull AppCompatEditText edOtpThree,
      @NonNull AppCompatEditText edOtpTwo, @NonNull ConstraintLayout containerLayout,
      @NonNull GraphicOverlay graphicOverlay, @NonNull MaterialCardView help,
      @NonNull AppCompatImageView ivBackgroundImage, @NonNull ImageView ivCapturedImage,
      @NonNull ImageView ivGuideImage, @NonNull AppCompatImageView ivOdoReadingStatus,
      @NonNull PreviewView previewView, @NonNull MaterialTextView tvImageNotCaptured,
      @NonNull TextView tvOdoInstruction, @NonNull MaterialAutoCompleteTextView vehicleDropdownMenu) {
    this.rootLayout = rootLayout;
    this.btFlash = btFlash;
    this.btSkipOdo = btSkipOdo;
    this.btSubmit = btSubmit;
    this.btTakePhoto = btTakePhoto;
    this.control = control;
    this.dropDownVehicleLayout = dropDownVehicleLayout;
    this.edOtpFive = edOtpFive;
    this.edOtpFour = edOtpFour;
    this.edOtpOne = edOtpOne;
    this.edOtpSix = edOtpSix;
    this.edOtpThree = edOtpThree;
    this.edOtpTwo = edOtpTwo;
    this.containerLayout = containerLayout;
    this.graphicOverlay = graphicOverlay;
    this.help = help;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivCapturedImage = ivCapturedImage;
    this.ivGuideImage = ivGuideImage;
    this.ivOdoReadingStatus = ivOdoReadingStatus;
    this.previewView = previewView;
    this.tvImageNotCaptured = tvImageNotCaptured;
    this.tvOdoInstruction = tvOdoInstruction;
    this.vehicleDropdownMenu = vehicleDropdownMenu;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * For callers with no parent, this equals inflate(inflater, null, false), so the root gets no
   * layout params from a parent and is never attached.
   */
  @NonNull
  public static SidCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only guides the layout params, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_sid_camera_x, parent, false);
    // The parent is used directly, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes id before searching, so on failure id names the missing view, and the
   * lookups after the failing one are not attempted.
   */
  @NonNull
  public static SidCameraBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById looks up a child view by id; the first missing one leaves the block
    missingId: {
      id = R.id.bt_flash;
      AppCompatImageView btFlash = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btFlash == null) {
        break missingId;
      }

      id = R.id.bt_skip_odo;
      MaterialCardView btSkipOdo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btSkipOdo == null) {
        break missingId;
      }

      id = R.id.bt_submit_1;
      TextView btSubmit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.bt_take_photo;
      AppCompatImageView btTakePhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btTakePhoto == null) {
        break missingId;
      }

      id = R.id.control;
      ConstraintLayout control = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.dropDownVehicleLayout;
      TextInputLayout dropDownVehicleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownVehicleLayout == null) {
        break missingId;
      }

      id = R.id.ed_otp_five;
      AppCompatEditText edOtpFive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edOtpFive == null) {
        break missingId;
      }

      id = R.id.ed_otp_four;
      AppCompatEditText edOtpFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edOtpFour == null) {
        break missingId;
      }

      id = R.id.ed_otp_one;
      AppCompatEditText edOtpOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edOtpOne == null) {
        break missingId;
      }

      id = R.id.ed_otp_six;
      AppCompatEditText edOtpSix = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edOtpSix == null) {
        break missingId;
      }

      id = R.id.ed_otp_three;
      AppCompatEditText edOtpThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edOtpThree == null) {
        break missingId;
      }

      id = R.id.ed_otp_two;
      AppCompatEditText edOtpTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edOtpTwo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants and never the root itself; if the root is not a ConstraintLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.help;
      MaterialCardView help = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.iv_background_image;
      AppCompatImageView ivBackgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_captured_image;
      ImageView ivCapturedImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = R.id.iv_guide_image;
      ImageView ivGuideImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.iv_odo_reading_status;
      AppCompatImageView ivOdoReadingStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivOdoReadingStatus == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_image_not_captured;
      MaterialTextView tvImageNotCaptured = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvImageNotCaptured == null) {
        break missingId;
      }

      id = R.id.tv_odo_instruction;
      TextView tvOdoInstruction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOdoInstruction == null) {
        break missingId;
      }

      id = R.id.vehicle_dropdown_menu;
      MaterialAutoCompleteTextView vehicleDropdownMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleDropdownMenu == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The argument order must match the
      // constructor's parameter order exactly, because several neighbouring parameters share a
      // type, such as the six AppCompatEditText fields, and a swap would still compile.
      return new SidCameraBinding((ConstraintLayout) rootView, btFlash, btSkipOdo, btSubmit,
          btTakePhoto, control, dropDownVehicleLayout, edOtpFive, edOtpFour, edOtpOne, edOtpSix,
          edOtpThree, edOtpTwo, containerLayout, graphicOverlay, help, ivBackgroundImage,
          ivCapturedImage, ivGuideImage, ivOdoReadingStatus, previewView, tvImageNotCaptured,
          tvOdoInstruction, vehicleDropdownMenu);
    }
    // If no descendant has id help, for example, the message ends with the resource name for
    // id/help rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
