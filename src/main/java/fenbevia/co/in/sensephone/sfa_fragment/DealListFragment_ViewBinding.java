/*
 * Binds the deal list fragment's single RecyclerViewRedux from the inflated layout and clears it
 * in unbind, which throws if called a second time.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.RecyclerViewRedux;

public class DealListFragment_ViewBinding implements Unbinder {
  private DealListFragment target;

  public DealListFragment_ViewBinding(DealListFragment target, View source) {
    this.target = target;

    // Fails with IllegalStateException if R.id.recyclerview is absent or is not a
    // RecyclerViewRedux.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerViewRedux.class);
  }

  @Override
  public void unbind() {
    DealListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
