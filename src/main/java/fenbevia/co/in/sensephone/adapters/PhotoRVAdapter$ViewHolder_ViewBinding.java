/*
 * Binds the four views of a photo row to a PhotoRVAdapter.ViewHolder's fields when it is
 * constructed, and clears them again in unbind. The holder is kept only until unbind runs.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class PhotoRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoRVAdapter.ViewHolder target;

  public PhotoRVAdapter$ViewHolder_ViewBinding(PhotoRVAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks that id or holds
    // another view type there, so the layout and these ids must match.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'imageView'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoRVAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.description = null;
    target.time = null;
    target.address = null;
  }
}
