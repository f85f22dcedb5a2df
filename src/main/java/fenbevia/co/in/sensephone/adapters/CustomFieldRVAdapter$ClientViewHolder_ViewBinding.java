/*
 * Finds the blank frame layout of a custom-field row by id and stores it into the holder, then
 * clears that field on unbind. The lookup throws when the id is missing or the view is not a
 * FrameLayout.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class CustomFieldRVAdapter$ClientViewHolder_ViewBinding implements Unbinder {
  private CustomFieldRVAdapter.ClientViewHolder target;

  public CustomFieldRVAdapter$ClientViewHolder_ViewBinding(
      CustomFieldRVAdapter.ClientViewHolder target, View source) {
    this.target = target;

    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomFieldRVAdapter.ClientViewHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBlank = null;
  }
}
