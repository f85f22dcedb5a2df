/*
 * Looks up seven required child views under a MaterialCardView root and keeps them, with the root
 * itself, in final fields so callers reach them without repeated id searches. bind is the only way
 * to build an instance, and there is no inflate helper, so the caller inflates the layout
 * elsewhere and passes its root in. A lookup that finds nothing stops the chain and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class AddItemBinding {
  /**
   * The root card; bind passes the same object here and to cardView, so both fields point at one
   * view.
   */
  private final MaterialCardView rootView;

  public final MaterialCardView cardView;

  public final AppCompatEditText numItemsEt;

  public final ShapeableImageView addIv;

  public final ShapeableImageView minusIv;

  public final ConstraintLayout addItemLayout;

  public final ConstraintLayout addNewItemLayout;

  public final ConstraintLayout parentLayout;

  public final MaterialTextView addTv;

  private AddItemBinding(final MaterialCardView rootView,
      final MaterialCardView cardView,
      final AppCompatEditText numItemsEt,
      final ShapeableImageView addIv,
      final ShapeableImageView minusIv,
      final ConstraintLayout addItemLayout,
      final ConstraintLayout addNewItemLayout,
      final ConstraintLayout parentLayout,
      final MaterialTextView addTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.numItemsEt = numItemsEt;
    this.addIv = addIv;
    this.minusIv = minusIv;
    this.addItemLayout = addItemLayout;
    this.addNewItemLayout = addNewItemLayout;
    this.parentLayout = parentLayout;
    this.addTv = addTv;
  }

  /**
   * Fills the fields from an already inflated view. rootView must be a MaterialCardView, or the
   * cast on the first line throws ClassCastException before any lookup runs.
   */
  public static AddItemBinding bind(final View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed; for
    // example, if et_num_items is found but iv_add is not, the chain breaks there and the error
    // names iv_add, even if later views are also missing.
    missingId: {
      final MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.et_num_items;
      final AppCompatEditText numItemsEt = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numItemsEt == null) {
        break missingId;
      }

      id = R.id.iv_add;
      final ShapeableImageView addIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      final ShapeableImageView minusIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minusIv == null) {
        break missingId;
      }

      id = R.id.layout_add_item;
      final ConstraintLayout addItemLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.layout_add_new_item;
      final ConstraintLayout addNewItemLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addNewItemLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      final ConstraintLayout parentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      final MaterialTextView addTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new AddItemBinding((MaterialCardView) rootView, cardView, numItemsEt, addIv, minusIv,
          addItemLayout, addNewItemLayout, parentLayout, addTv);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
