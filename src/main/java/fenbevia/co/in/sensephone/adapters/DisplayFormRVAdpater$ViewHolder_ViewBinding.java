/*
 * Finds the header text view of a form row by id and stores it into the holder, then nulls it
 * again on unbind. The lookup throws if the id is missing or the view is not a TextView.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class DisplayFormRVAdpater$ViewHolder_ViewBinding implements Unbinder {
  private DisplayFormRVAdpater.ViewHolder target;

  public DisplayFormRVAdpater$ViewHolder_ViewBinding(DisplayFormRVAdpater.ViewHolder target,
      View source) {
    this.target = target;

    target.formheader = Utils.findRequiredViewAsType(source, R.id.formheader, "field 'formheader'", TextView.class);
  }

  @Override
  public void unbind() {
    DisplayFormRVAdpater.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formheader = null;
  }
}
