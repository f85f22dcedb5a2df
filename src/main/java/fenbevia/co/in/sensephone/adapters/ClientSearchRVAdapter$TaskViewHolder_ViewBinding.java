/*
 * Looks up the four views of a client search row inside the inflated item view and stores them in
 * the holder's fields, then sets those fields back to null when unbind is called.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ClientSearchRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private ClientSearchRVAdapter.TaskViewHolder target;

  public ClientSearchRVAdapter$TaskViewHolder_ViewBinding(ClientSearchRVAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through the required-view helper, with a description naming the field, so
    // the row layout is expected to contain all four ids with these view types.
    target.tvClients = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClients'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'itemLayout'", ConstraintLayout.class);
    target.iv_ring = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'iv_ring'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClientSearchRVAdapter.TaskViewHolder target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClients = null;
    target.tvDistance = null;
    target.itemLayout = null;
    target.iv_ring = null;
  }
}
