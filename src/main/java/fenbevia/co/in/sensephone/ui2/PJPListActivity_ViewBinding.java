/*
 * Connects the five view fields of PJPListActivity to the views with the matching ids under
 * source, and clears those fields again on unbind. After unbind, recyclerView is null, which the
 * activity's data listener checks. A second unbind throws because target is cleared on the first
 * call.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class PJPListActivity_ViewBinding implements Unbinder {
  private PJPListActivity target;

  public PJPListActivity_ViewBinding(PJPListActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.tvToolbarButtonText = Utils.findRequiredViewAsType(source, R.id.tv_save_button_text, "field 'tvToolbarButtonText'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btAdd'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    PJPListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarText = null;
    target.tvToolbarButtonText = null;
    target.btAdd = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
