/*
 * Binds the layout's views into EndTravelFragment's fields by ID and clears them again. The
 * constructor runs through ButterKnife.bind in onCreateView, and a missing view makes its lookup
 * fail at once rather than leaving a null field. unbind nulls every bound field.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EndTravelFragment_ViewBinding implements Unbinder {
  private EndTravelFragment target;

  /**
   * Every field except viewForCalculateHeight is checked against its expected widget type; the
   * marker view is bound as a plain View.
   */
  public EndTravelFragment_ViewBinding(EndTravelFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", ConstraintLayout.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvDateTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTimeTaken = Utils.findRequiredViewAsType(source, R.id.tv_time_taken, "field 'tvTimeTaken'", TextView.class);
    target.btEndTravel = Utils.findRequiredViewAsType(source, R.id.bt_end_travel, "field 'btEndTravel'", TextView.class);
    target.btOverrideLocation = Utils.findRequiredViewAsType(source, R.id.bt_override_location, "field 'btOverrideLocation'", TextView.class);
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height, "field 'viewForCalculateHeight'");
  }

  @Override
  public void unbind() {
    EndTravelFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layoutFragment = null;
    target.btCross = null;
    target.ivTime = null;
    target.tvDateTime = null;
    target.tvDistance = null;
    target.tvTimeTaken = null;
    target.btEndTravel = null;
    target.btOverrideLocation = null;
    target.viewForCalculateHeight = null;
  }
}
