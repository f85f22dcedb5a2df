/*
 * Looks up the four views of a client row by id from the given root view and stores them into the
 * holder's fields, then clears those fields again on unbind. The constructor must run before the
 * holder's fields are read, and unbind may be called only once.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class CreatePJPMultiSelectRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private CreatePJPMultiSelectRVAdapter.TaskViewHolder target;

  public CreatePJPMultiSelectRVAdapter$TaskViewHolder_ViewBinding(
      CreatePJPMultiSelectRVAdapter.TaskViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, naming the
    // field in the message.
    target.tvClients = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClients'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivRing'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'itemLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CreatePJPMultiSelectRVAdapter.TaskViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClients = null;
    target.tvDistance = null;
    target.ivRing = null;
    target.itemLayout = null;
  }
}
