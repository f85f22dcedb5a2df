/*
 * Binds the dial-number list item layout, whose root is a MaterialCardView, to typed references
 * for its button, two text views, two image views and button container. inflate creates the item,
 * usually inside a list adapter's view-holder creation, and hands the root to bind. bind checks
 * the six child ids in a fixed order and either returns a holder with all of them or throws on the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class DialNumberItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnGetOtp;

  @NonNull
  public final MaterialTextView contactName;

  @NonNull
  public final MaterialTextView contactNumber;

  @NonNull
  public final ShapeableImageView ivCall;

  @NonNull
  public final ShapeableImageView ivWhatsapp;

  @NonNull
  public final ConstraintLayout layoutBtns;

  /**
   * Private so that instances come only from bind, which guarantees that every field is non-null.
   */
  private DialNumberItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnGetOtp, @NonNull MaterialTextView contactName,
      @NonNull MaterialTextView contactNumber, @NonNull ShapeableImageView ivCall,
      @NonNull ShapeableImageView ivWhatsapp, @NonNull ConstraintLayout layoutBtns) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.ivCall = ivCall;
    this.ivWhatsapp = ivWhatsapp;
    this.layoutBtns = layoutBtns;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the item root is returned and the parent only
    // lends layout params. A list adapter normally passes false here, because the list attaches
    // item views itself.
    View root = inflater.inflate(R.layout.dial_number_item, parent, false);
    // A true flag with a null parent fails with NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialNumberItemBinding bind(@NonNull View rootView) {
    // Kept outside the block and reassigned before each lookup, so the error path knows which id
    // failed.
    int id;
    missingId: {
      id = R.id.btn_get_otp;
      MaterialButton btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.contact_name;
      MaterialTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      MaterialTextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ShapeableImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ShapeableImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      ConstraintLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the item layout's root is some other view
      // type. No child ids are checked on the root itself.
      return new DialNumberItemBinding((MaterialCardView) rootView, btnGetOtp, contactName,
          contactNumber, ivCall, ivWhatsapp, layoutBtns);
    }
    // If btn_get_otp is missing, none of the later ids are searched. The message names that id,
    // e.g. "Missing required view with ID: <package>:id/btn_get_otp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
