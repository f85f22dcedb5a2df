/*
 * Wires the distance row holder's four TextView fields from the inflated row and nulls them again
 * on unbind. The constructor must finish before the holder reads any field. A missing id, or a
 * view that is not a TextView, makes the lookup throw with the quoted field description.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpDistanceRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private EmpDistanceRVAdapter.TaskViewHolder target;

  public EmpDistanceRVAdapter$TaskViewHolder_ViewBinding(EmpDistanceRVAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSetupRating = Utils.findRequiredViewAsType(source, R.id.tv_setup_rating, "field 'tvSetupRating'", TextView.class);
    target.tvComplianceRating = Utils.findRequiredViewAsType(source, R.id.tv_compliance_raing, "field 'tvComplianceRating'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpDistanceRVAdapter.TaskViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistance = null;
    target.tvDate = null;
    target.tvSetupRating = null;
    target.tvComplianceRating = null;
  }
}
