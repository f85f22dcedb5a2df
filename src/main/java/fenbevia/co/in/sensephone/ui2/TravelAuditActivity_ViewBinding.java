/*
 * Butter Knife view binding for TravelAuditActivity: the constructor looks up the two required
 * TextViews in source by id and writes them into the activity's fields, and unbind nulls them
 * again. A second call to unbind throws IllegalStateException, because the first call clears
 * target.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class TravelAuditActivity_ViewBinding implements Unbinder {
  private TravelAuditActivity target;

  public TravelAuditActivity_ViewBinding(TravelAuditActivity target, View source) {
    this.target = target;

    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distanceToTask, "field 'tv_distance'", TextView.class);
    target.tv_travelTime = Utils.findRequiredViewAsType(source, R.id.tv_travelTime, "field 'tv_travelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_distance = null;
    target.tv_travelTime = null;
  }
}
