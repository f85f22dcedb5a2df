/*
 * Binds the three required children of the dial_phone_dialog layout, whose root is a LinearLayout,
 * to typed fields. inflate creates the tree unattached, adds it to parent only when asked, and
 * then passes it to bind. bind resolves the children in order and either returns a complete
 * binding or throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class DialPhoneDialogBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final RecyclerView rvDialNumber;

  @NonNull
  public final MaterialTextView tvDescription;

  /**
   * Private, so instances are created only by bind after all three lookups have succeeded.
   */
  private DialPhoneDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull ShapeableImageView ivCross, @NonNull RecyclerView rvDialNumber,
      @NonNull MaterialTextView tvDescription) {
    this.rootLayout = rootLayout;
    this.ivCross = ivCross;
    this.rvDialNumber = rvDialNumber;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens below, so
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dial_phone_dialog, parent, false);
    // The parent is used directly here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialPhoneDialogBinding bind(@NonNull View rootView) {
    // Holds the last attempted id, so the exception after the block names the view that was not
    // found.
    int id;
    // ViewBindings.findChildViewById looks up a child view by id; the first missing one leaves the block
    missingId: {
      id = R.id.iv_cross;
      ShapeableImageView ivCross = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.rv_dial_number;
      RecyclerView rvDialNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvDialNumber == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new DialPhoneDialogBinding((LinearLayout) rootView, ivCross, rvDialNumber,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
