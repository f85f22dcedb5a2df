/*
 * Binds the client-selection fragment's search box, client list and save button by resource ID,
 * and clears those three fields again on unbind.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ClientListForPJPFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, which makes a repeat unbind throw IllegalStateException.
   */
  private ClientListForPJPFragment target;

  public ClientListForPJPFragment_ViewBinding(ClientListForPJPFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks the ID or
    // holds a different view type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_clientName, "field 'searchView'", SearchView.class);
    target.rv_clients = Utils.findRequiredViewAsType(source, R.id.rv_clients, "field 'rv_clients'", RecyclerView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'btSave'", Button.class);
  }

  @Override
  public void unbind() {
    ClientListForPJPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rv_clients = null;
    target.btSave = null;
  }
}
