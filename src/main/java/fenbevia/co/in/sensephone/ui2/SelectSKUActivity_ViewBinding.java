/*
 * Looks up the search view and the RecyclerView in the given root and assigns them into the
 * activity's fields, failing if either view is missing or has the wrong type. unbind nulls those
 * fields and drops the activity reference. A second call to unbind throws IllegalStateException.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class SelectSKUActivity_ViewBinding implements Unbinder {
  private SelectSKUActivity target;

  public SelectSKUActivity_ViewBinding(SelectSKUActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_skuName, "field 'searchView'", SearchView.class);
    target.rv_skus = Utils.findRequiredViewAsType(source, R.id.rv_skus, "field 'rv_skus'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSKUActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rv_skus = null;
  }
}
