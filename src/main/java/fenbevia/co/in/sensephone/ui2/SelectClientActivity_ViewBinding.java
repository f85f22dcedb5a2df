/*
 * Binds SelectClientActivity's search view and client list to the ids sv_clientName and
 * rv_clients, failing with the field's name if either view is missing or of another type. unbind
 * nulls both fields and throws on a second call, since target is cleared on the first.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class SelectClientActivity_ViewBinding implements Unbinder {
  private SelectClientActivity target;

  public SelectClientActivity_ViewBinding(SelectClientActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_clientName, "field 'searchView'", SearchView.class);
    target.rv_clients = Utils.findRequiredViewAsType(source, R.id.rv_clients, "field 'rv_clients'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rv_clients = null;
  }
}
