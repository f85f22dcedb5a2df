/*
 * Wires the shift row holder's time TextView and its seven day TextViews from the inflated row,
 * and nulls them on unbind. The constructor stores each view straight into the holder's fields, so
 * binding must finish before any field is read. A missing id, or a view that is not a TextView,
 * makes the lookup throw with the quoted field description.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpShiftRVAdapter$shiftViewHolder_ViewBinding implements Unbinder {
  private EmpShiftRVAdapter.shiftViewHolder target;

  public EmpShiftRVAdapter$shiftViewHolder_ViewBinding(EmpShiftRVAdapter.shiftViewHolder target,
      View source) {
    this.target = target;

    target.tv_shift_time = Utils.findRequiredViewAsType(source, R.id.tv_shift_time, "field 'tv_shift_time'", TextView.class);
    target.tv_sun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tv_sun'", TextView.class);
    target.tv_sat = Utils.findRequiredViewAsType(source, R.id.tv_sat, "field 'tv_sat'", TextView.class);
    target.tv_fri = Utils.findRequiredViewAsType(source, R.id.tv_fri, "field 'tv_fri'", TextView.class);
    target.tv_thu = Utils.findRequiredViewAsType(source, R.id.tv_thu, "field 'tv_thu'", TextView.class);
    target.tv_wed = Utils.findRequiredViewAsType(source, R.id.tv_wed, "field 'tv_wed'", TextView.class);
    target.tv_tue = Utils.findRequiredViewAsType(source, R.id.tv_tue, "field 'tv_tue'", TextView.class);
    target.tv_mon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tv_mon'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpShiftRVAdapter.shiftViewHolder target = this.target;
    // Target is nulled before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shift_time = null;
    target.tv_sun = null;
    target.tv_sat = null;
    target.tv_fri = null;
    target.tv_thu = null;
    target.tv_wed = null;
    target.tv_tue = null;
    target.tv_mon = null;
  }
}
