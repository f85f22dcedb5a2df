/*
 * Binds the single place-name TextView of a place search row to
 * PlaceSearchRVAdapter.TaskViewHolder and nulls it on unbind. A second unbind throws because the
 * target is already cleared.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class PlaceSearchRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private PlaceSearchRVAdapter.TaskViewHolder target;

  public PlaceSearchRVAdapter$TaskViewHolder_ViewBinding(PlaceSearchRVAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceSearchRVAdapter.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
  }
}
