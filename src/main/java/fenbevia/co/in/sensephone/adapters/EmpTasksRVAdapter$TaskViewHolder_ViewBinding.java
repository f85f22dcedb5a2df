/*
 * Fills the four TextView fields of an EmpTasksRVAdapter.TaskViewHolder from a row view, and
 * clears them again later. The constructor looks up each field by its resource id inside source.
 * unbind sets the fields back to null, so the holder no longer keeps the views.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpTasksRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private EmpTasksRVAdapter.TaskViewHolder holder;

  public EmpTasksRVAdapter$TaskViewHolder_ViewBinding(EmpTasksRVAdapter.TaskViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // only labels that error.
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvClientsVisit = Utils.findRequiredViewAsType(source, R.id.tv_clients_visits, "field 'tvClientsVisit'", TextView.class);
    holder.tvPhotosUploaded = Utils.findRequiredViewAsType(source, R.id.tv_photos_uploaded, "field 'tvPhotosUploaded'", TextView.class);
    holder.tvFormsSubmitted = Utils.findRequiredViewAsType(source, R.id.tv_total_forms, "field 'tvFormsSubmitted'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpTasksRVAdapter.TaskViewHolder holder = this.holder;
    // The first unbind nulls the holder reference, so a second call throws here instead of passing
    // silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvDate = null;
    holder.tvClientsVisit = null;
    holder.tvPhotosUploaded = null;
    holder.tvFormsSubmitted = null;
  }
}
