/*
 * Connects an ItemizedPhotoRVAdapter.ViewHolder to its row's image view and description text. The
 * constructor finds both by id in the source view and fails if either is missing. unbind nulls
 * them once and throws IllegalStateException if called again.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ItemizedPhotoRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * {@code ItemizedPhotoRVAdapter$ViewHolder} field.
   */
  private ItemizedPhotoRVAdapter.ViewHolder target;

  /**
   * ItemizedPhotoRVAdapter$ViewHolder_ViewBinding Constructor.
   *
   * @param target {@code ItemizedPhotoRVAdapter$ViewHolder}
   * @param source source view
   */
  public ItemizedPhotoRVAdapter$ViewHolder_ViewBinding(ItemizedPhotoRVAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    //Initialize the views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'imageView'",
        ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'",
        TextView.class);
  }

  /** {@inheritDoc} */
  @Override
  public void unbind() {
    //Unbinding the views.
    ItemizedPhotoRVAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.description = null;
  }
}
