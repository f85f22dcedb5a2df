/*
 * Gives typed access to the dialog_verify_otp layout: four AppCompatEditText inputs, a label,
 * three buttons, a progress bar, and resend and timer texts. inflate creates the tree under a
 * ConstraintLayout root. bind resolves the eleven children by ID and builds the holder only when
 * every one is found, otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fenbevia.co.in.sensephone.R;

public final class VerifyOtpDialogBinding {

  /**
   * The root passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton verifyOtpButton;

  /**
   * Typed as the platform Button while the other two buttons are MaterialButton. MaterialButton
   * extends Button, so a MaterialButton under bt_verify_without_otp also satisfies this lookup.
   */
  @NonNull
  public final Button verifyWithoutOtpButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * The fields for the four inputs follow bind's lookup order, not numeric position, so reading
   * them in declaration order gives four, one, three, two.
   */
  @NonNull
  public final AppCompatEditText otpFourInput;

  @NonNull
  public final AppCompatEditText otpOneInput;

  @NonNull
  public final AppCompatEditText otpThreeInput;

  @NonNull
  public final AppCompatEditText otpTwoInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView otpLabel;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView timerText;

  private VerifyOtpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton verifyOtpButton, @NonNull Button verifyWithoutOtpButton,
      @NonNull MaterialButton cancelButton, @NonNull AppCompatEditText otpFourInput,
      @NonNull AppCompatEditText otpOneInput, @NonNull AppCompatEditText otpThreeInput,
      @NonNull AppCompatEditText otpTwoInput, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView otpLabel, @NonNull TextView resendText,
      @NonNull TextView timerText) {
    this.root = rootView;
    this.verifyOtpButton = verifyOtpButton;
    this.verifyWithoutOtpButton = verifyWithoutOtpButton;
    this.cancelButton = cancelButton;
    this.otpFourInput = otpFourInput;
    this.otpOneInput = otpOneInput;
    this.otpThreeInput = otpThreeInput;
    this.otpTwoInput = otpTwoInput;
    this.progressBar = progressBar;
    this.otpLabel = otpLabel;
    this.resendText = resendText;
    this.timerText = timerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerifyOtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below does it when asked and throws
    // NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.dialog_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return VerifyOtpDialogBinding.bind(root);
  }

  @NonNull
  public static VerifyOtpDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_verify_otp;
      MaterialButton verifyOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpButton == null) {
        break missingId;
      }

      id = R.id.bt_verify_without_otp;
      Button verifyWithoutOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyWithoutOtpButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // With ed_otp_one and ed_otp_two both missing, ed_otp_one is reported, since ed_otp_four and
      // ed_otp_one are checked before ed_otp_three and ed_otp_two.
      id = R.id.ed_otp_four;
      AppCompatEditText otpFourInput = ViewBindings.findChildViewById(rootView, id);
      if (otpFourInput == null) {
        break missingId;
      }

      id = R.id.ed_otp_one;
      AppCompatEditText otpOneInput = ViewBindings.findChildViewById(rootView, id);
      if (otpOneInput == null) {
        break missingId;
      }

      id = R.id.ed_otp_three;
      AppCompatEditText otpThreeInput = ViewBindings.findChildViewById(rootView, id);
      if (otpThreeInput == null) {
        break missingId;
      }

      id = R.id.ed_otp_two;
      AppCompatEditText otpTwoInput = ViewBindings.findChildViewById(rootView, id);
      if (otpTwoInput == null) {
        break missingId;
      }

      // A view with visibility set to gone is still found, so this ProgressBar is required
      // whatever its starting visibility; removing it from the layout makes bind throw.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_otp_label;
      AppCompatTextView otpLabel = ViewBindings.findChildViewById(rootView, id);
      if (otpLabel == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a root of another type throws
      // ClassCastException rather than the missing-ID error.
      return new VerifyOtpDialogBinding((ConstraintLayout) rootView, verifyOtpButton,
          verifyWithoutOtpButton, cancelButton, otpFourInput, otpOneInput, otpThreeInput,
          otpTwoInput, progressBar, otpLabel, resendText, timerText);
    }
    // id holds the failed lookup; for example, it is tv_timer when only the timer text is absent,
    // after ten successful lookups. getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
