/*
 * Connects a form row's three text views to a FormViewHolder: the constructor finds each one by
 * resource id in the row view and stores it in the matching holder field, and unbind releases
 * them. ButterKnife.bind in the holder's constructor looks this class up by name and runs it.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class TimelineRVAdapterCopy$FormViewHolder_ViewBinding implements Unbinder {
  private TimelineRVAdapterCopy.FormViewHolder target;

  public TimelineRVAdapterCopy$FormViewHolder_ViewBinding(TimelineRVAdapterCopy.FormViewHolder target,
      View source) {
    this.target = target;

    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.formAddress = Utils.findRequiredViewAsType(source, R.id.tv_main_address, "field 'formAddress'", TextView.class);
    target.formDescription = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'formDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineRVAdapterCopy.FormViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestamp = null;
    target.formAddress = null;
    target.formDescription = null;
  }
}
