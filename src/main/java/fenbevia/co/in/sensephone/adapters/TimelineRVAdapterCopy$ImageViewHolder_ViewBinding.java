/*
 * Connects a photo row's timestamp, description, image and address views to an ImageViewHolder by
 * resource id, storing each in the matching holder field. unbind nulls those fields again. The
 * holder's ButterKnife.bind call creates this binding.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class TimelineRVAdapterCopy$ImageViewHolder_ViewBinding implements Unbinder {
  private TimelineRVAdapterCopy.ImageViewHolder target;

  public TimelineRVAdapterCopy$ImageViewHolder_ViewBinding(TimelineRVAdapterCopy.ImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the row layout or is not of the requested
    // type, and the message names the field.
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.photo_description, "field 'description'", TextView.class);
    target.imgview = Utils.findRequiredViewAsType(source, R.id.iv_currentimage, "field 'imgview'", ImageView.class);
    target.photoAddress = Utils.findRequiredViewAsType(source, R.id.photo_address, "field 'photoAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineRVAdapterCopy.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestamp = null;
    target.description = null;
    target.imgview = null;
    target.photoAddress = null;
  }
}
