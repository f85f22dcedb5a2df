/*
 * Fills the photo detail fragment's seven bound view fields from its inflated layout and sets them
 * back to null on unbind. Construction must come before unbind, and unbind works only once per
 * instance.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class PhotoDetailFragment_ViewBinding implements Unbinder {
  private PhotoDetailFragment target;

  public PhotoDetailFragment_ViewBinding(PhotoDetailFragment target, View source) {
    this.target = target;

    // A missing id throws from the constructor, and so does a view of the wrong class for the
    // typed lookups. The error message names the quoted field.
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", ConstraintLayout.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvImageDescription = Utils.findRequiredViewAsType(source, R.id.tv_image_description, "field 'tvImageDescription'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height,
      "field 'viewForCalculateHeight'");
  }

  @Override
  public void unbind() {
    PhotoDetailFragment target = this.target;
    // A repeated unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor: each field assigned there is reset here.
    target.layoutFragment = null;
    target.btCross = null;
    target.imageView = null;
    target.tvImageDescription = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.viewForCalculateHeight = null;
  }
}
