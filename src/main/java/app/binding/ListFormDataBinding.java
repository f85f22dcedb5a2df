/*
 * Binds the list entry layout R.layout.list_formdata to typed fields for its ConstraintLayout
 * root, a MaterialTextView, a ShapeableImageView and three TextViews. inflate builds the tree and
 * passes it to bind. bind finds each child by id in a fixed order, throws a NullPointerException
 * naming the first id with no view, and otherwise builds the holder, whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ListFormDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is spelled duplicateTV, but bind fills it from the id duplicateTv. A missing view is
   * therefore reported under the id's spelling.
   */
  @NonNull
  public final MaterialTextView duplicateTV;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTime;

  private ListFormDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView duplicateTV, @NonNull ShapeableImageView img,
      @NonNull TextView tvAddress, @NonNull TextView tvHeader, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.duplicateTV = duplicateTV;
    this.img = img;
    this.tvAddress = tvAddress;
    this.tvHeader = tvHeader;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false, so the returned view is the layout root that bind casts. A true
   * flag needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ListFormDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_formdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFormDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // This is the first lookup. img, tv_address, tv_header and tv_time follow in that order,
      // which decides which missing id gets reported.
      id = R.id.duplicateTv;
      MaterialTextView duplicateTV = ViewBindings.findChildViewById(rootView, R.id.duplicateTv);
      if (duplicateTV == null) {
        break missingId;
      }

      id = R.id.img;
      ShapeableImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Casts the root last. A root that is not a ConstraintLayout fails with ClassCastException
      // only after all five children were found.
      return new ListFormDataBinding((ConstraintLayout) rootView, duplicateTV, img, tvAddress,
          tvHeader, tvTime);
    }
    // id still holds the failed lookup, so for a missing tv_time the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
