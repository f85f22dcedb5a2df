/*
 * Binds the trip time and distance TextViews of a travel row to TravelAuditRVAdapter.ViewHolder
 * and nulls both fields on unbind. Construction fails if the layout lacks either id, and a second
 * unbind throws.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class TravelAuditRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelAuditRVAdapter.ViewHolder target;

  public TravelAuditRVAdapter$ViewHolder_ViewBinding(TravelAuditRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.travelTime = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travelTime'", TextView.class);
    target.travelDistance = Utils.findRequiredViewAsType(source, R.id.travel_distance, "field 'travelDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelAuditRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travelTime = null;
    target.travelDistance = null;
  }
}
