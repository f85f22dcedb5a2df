/*
 * Binds the form header TextView of a form list holder and releases it again. The constructor
 * fails with an exception naming formheader if the row lacks that view or it is not a TextView.
 * unbind may run only once and throws IllegalStateException on a second call.
 */
package fenbevia.co.in.sensephone.ui3.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class DisplayFormRVAdapterV2$ViewHolder_ViewBinding implements Unbinder {
  private DisplayFormRVAdapterV2.ViewHolder target;

  public DisplayFormRVAdapterV2$ViewHolder_ViewBinding(
      DisplayFormRVAdapterV2.ViewHolder target, View source) {
    this.target = target;

    target.formheader = Utils.findRequiredViewAsType(source, R.id.formHeader, "field 'formheader'", TextView.class);
  }

  @Override
  public void unbind() {
    DisplayFormRVAdapterV2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formheader = null;
  }
}
