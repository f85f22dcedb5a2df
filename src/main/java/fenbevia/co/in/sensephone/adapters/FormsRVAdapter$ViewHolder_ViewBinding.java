/*
 * Looks up the header, time and address TextViews of a FormsRVAdapter.ViewHolder by id inside the
 * row view. On unbind it sets those three fields back to null.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class FormsRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FormsRVAdapter.ViewHolder holder;

  public FormsRVAdapter$ViewHolder_ViewBinding(FormsRVAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Every lookup is required: a missing id, or a view of another type, throws at bind time and
    // names the field in the message.
    holder.formHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'formHeader'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    holder.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    FormsRVAdapter.ViewHolder holder = this.holder;
    // A null holder means unbind already ran, so a repeated call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.formHeader = null;
    holder.time = null;
    holder.address = null;
  }
}
