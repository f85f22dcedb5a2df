/*
 * Fills the start-travel fragment's eight bound view fields, including the invalid-routes switch,
 * from its inflated layout, and sets them back to null when unbind runs, which it can do only
 * once.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class StartTravelFragment_ViewBinding implements Unbinder {
  private StartTravelFragment target;

  public StartTravelFragment_ViewBinding(StartTravelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source, and the typed lookups also throw on a
    // class mismatch. The layout must therefore contain all eight ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", ConstraintLayout.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btStartTravel = Utils.findRequiredViewAsType(source, R.id.bt_start_travel, "field 'btStartTravel'", TextView.class);
    // Bound as the platform Switch class; any other widget class under this id fails the typed
    // lookup.
    target.switchShowInvalidRoutes = Utils.findRequiredViewAsType(source, R.id.showInvalidRoutes_2, "field 'switchShowInvalidRoutes'", Switch.class);
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height,
      "field 'viewForCalculateHeight'");
  }

  @Override
  public void unbind() {
    StartTravelFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment no longer holds the old
    // views.
    target.tvName = null;
    target.layoutFragment = null;
    target.btCross = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.btStartTravel = null;
    target.switchShowInvalidRoutes = null;
    target.viewForCalculateHeight = null;
  }
}
