/*
 * Binds and releases the two views of a custom field row holder: the constructor finds the
 * container and the call button in the row view, and unbind clears them again.
 * findRequiredViewAsType fails with an exception naming the field when a view is missing or of the
 * wrong type. A second unbind throws because target is already null.
 */
package fenbevia.co.in.sensephone.ui3.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class CustomFieldRVAdapterV2Small$ClientViewHolder_ViewBinding implements Unbinder {
  private CustomFieldRVAdapterV2Small.ClientViewHolder target;

  public CustomFieldRVAdapterV2Small$ClientViewHolder_ViewBinding(
      CustomFieldRVAdapterV2Small.ClientViewHolder target, View source) {
    this.target = target;

    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.iv_call_button, "field 'callButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomFieldRVAdapterV2Small.ClientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBlank = null;
    target.callButton = null;
  }
}
