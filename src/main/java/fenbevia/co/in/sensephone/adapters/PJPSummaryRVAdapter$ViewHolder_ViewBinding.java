/*
 * Wires the date, status and task-count text views of a PJP summary row to
 * PJPSummaryRVAdapter.ViewHolder, looking each up by id with a type check, and nulls them on
 * unbind. The target is cleared first, so unbinding twice throws.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class PJPSummaryRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PJPSummaryRVAdapter.ViewHolder target;

  public PJPSummaryRVAdapter$ViewHolder_ViewBinding(PJPSummaryRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTasks = Utils.findRequiredViewAsType(source, R.id.tv_tasks, "field 'tvTasks'", TextView.class);
  }

  @Override
  public void unbind() {
    PJPSummaryRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvStatus = null;
    target.tvTasks = null;
  }
}
