/*
 * Binds five views of an inflated layout to a DraggableMarkerFragment's fields, and clears them on
 * unbind. Each lookup is required, so a missing id or a wrong view class throws
 * IllegalStateException during construction. unbind works once and throws on any repeat call.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class DraggableMarkerFragment_ViewBinding implements Unbinder {
  private DraggableMarkerFragment target;

  public DraggableMarkerFragment_ViewBinding(DraggableMarkerFragment target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btTakeAction = Utils.findRequiredViewAsType(source, R.id.btn_TakeAction, "field 'btTakeAction'", TextView.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layout'", ConstraintLayout.class);
    // Plain findRequiredView, so only the presence of this id is checked, not its view class.
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height, "field 'viewForCalculateHeight'");
  }

  @Override
  public void unbind() {
    DraggableMarkerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails the check above.
    this.target = null;

    target.tvAddress = null;
    target.btTakeAction = null;
    target.btCross = null;
    target.layout = null;
    target.viewForCalculateHeight = null;
  }
}
