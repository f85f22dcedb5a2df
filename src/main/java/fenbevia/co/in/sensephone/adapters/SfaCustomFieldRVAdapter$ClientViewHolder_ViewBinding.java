/*
 * Binds the single FrameLayout placeholder of a custom-field row to ClientViewHolder.layoutBlank,
 * failing if that id is missing or of another type. It clears the field again on unbind, and
 * unbinding twice throws.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class SfaCustomFieldRVAdapter$ClientViewHolder_ViewBinding implements Unbinder {
  private SfaCustomFieldRVAdapter.ClientViewHolder target;

  public SfaCustomFieldRVAdapter$ClientViewHolder_ViewBinding(
      SfaCustomFieldRVAdapter.ClientViewHolder target, View source) {
    this.target = target;

    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SfaCustomFieldRVAdapter.ClientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBlank = null;
  }
}
