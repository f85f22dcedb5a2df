/*
 * Connects MapDashboardActivity's view fields to its layout and resolves two colours for it. The
 * constructor looks up each view by id under source, some typed and some as plain View, then reads
 * the colours from the view's context. unbind nulls only the view fields; the colour ints stay as
 * they were. A second unbind throws.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class MapDashboardActivity_ViewBinding implements Unbinder {
  private MapDashboardActivity target;

  public MapDashboardActivity_ViewBinding(MapDashboardActivity target, View source) {
    this.target = target;

    // findRequiredView gives an untyped View, so these fields need only View-level behaviour.
    target.btClient = Utils.findRequiredView(source, R.id.view_client_button, "field 'btClient'");
    target.btTask = Utils.findRequiredView(source, R.id.view_task_button, "field 'btTask'");
    target.tvTaskButtonText = Utils.findRequiredViewAsType(source, R.id.bt_tasks_text, "field 'tvTaskButtonText'", TextView.class);
    target.tvClientButtonText = Utils.findRequiredViewAsType(source, R.id.bt_client_text, "field 'tvClientButtonText'", TextView.class);
    target.searchViewMap = Utils.findRequiredViewAsType(source, R.id.searchViewMap, "field 'searchViewMap'", SearchView.class);
    target.searchView = Utils.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'bottomBarLayout'", ConstraintLayout.class);

    // The colours are resolved through the layout's own context, so theme-dependent colour
    // resources follow that context.
    Context context = source.getContext();
    target.uberColor = ContextCompat.getColor(context, R.color.uber_color);
    target.uberColorLight = ContextCompat.getColor(context, R.color.uber_color_light);
  }

  @Override
  public void unbind() {
    MapDashboardActivity target = this.target;
    // Throws if unbind was already called, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClient = null;
    target.btTask = null;
    target.tvTaskButtonText = null;
    target.tvClientButtonText = null;
    target.searchViewMap = null;
    target.searchView = null;
    target.bottomBarLayout = null;
  }
}
