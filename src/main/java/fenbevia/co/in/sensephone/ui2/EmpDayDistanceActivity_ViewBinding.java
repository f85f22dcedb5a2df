/*
 * Connects EmpDayDistanceActivity's ButterKnife fields to views in a given layout and clears them
 * again. The constructor looks up each view by its id and assigns it to the matching
 * package-visible field. unbind sets those same fields and the stored target back to null.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import fenbevia.co.in.sensephone.R;

public class EmpDayDistanceActivity_ViewBinding implements Unbinder {
  private EmpDayDistanceActivity target;

  public EmpDayDistanceActivity_ViewBinding(EmpDayDistanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has a different class.
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.spinnerTasks = Utils.findRequiredViewAsType(source, R.id.spinner_tasks, "field 'spinnerTasks'", Spinner.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.layoutSpinner = Utils.findRequiredViewAsType(source, R.id.layout_spinner, "field 'layoutSpinner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EmpDayDistanceActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarText = null;
    target.spinnerTasks = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.tvDistance = null;
    target.layoutSpinner = null;
  }
}
