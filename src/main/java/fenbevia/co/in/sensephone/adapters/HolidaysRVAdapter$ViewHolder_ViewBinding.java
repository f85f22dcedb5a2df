/*
 * Attaches a HolidaysRVAdapter.ViewHolder to its row views. The constructor finds the date, status
 * and reason TextViews by id in source. unbind releases all three fields and the stored holder
 * reference.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class HolidaysRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HolidaysRVAdapter.ViewHolder holder;

  public HolidaysRVAdapter$ViewHolder_ViewBinding(HolidaysRVAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Status and reason come from the ids txt_status and txt_rejectReason, whose names differ from
    // the fields they fill.
    holder.tvLeaveStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'tvLeaveStatus'", TextView.class);
    holder.tvReason = Utils.findRequiredViewAsType(source, R.id.txt_rejectReason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    HolidaysRVAdapter.ViewHolder holder = this.holder;
    // Only the first unbind succeeds; any later call finds the holder already cleared and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvDate = null;
    holder.tvLeaveStatus = null;
    holder.tvReason = null;
  }
}
