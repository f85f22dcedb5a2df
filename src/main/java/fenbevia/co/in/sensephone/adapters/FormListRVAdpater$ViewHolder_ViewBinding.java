/*
 * Binds the single formheader TextView of a FormListRVAdpater.ViewHolder from the row view, and
 * nulls it again on unbind. The lookup throws if the row lacks that id or if the view there is not
 * a TextView.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class FormListRVAdpater$ViewHolder_ViewBinding implements Unbinder {
  private FormListRVAdpater.ViewHolder holder;

  public FormListRVAdpater$ViewHolder_ViewBinding(FormListRVAdpater.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.formheader = Utils.findRequiredViewAsType(source, R.id.formheader, "field 'formheader'", TextView.class);
  }

  @Override
  public void unbind() {
    FormListRVAdpater.ViewHolder holder = this.holder;
    // The first call drops the holder reference, so unbinding twice throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.formheader = null;
  }
}
