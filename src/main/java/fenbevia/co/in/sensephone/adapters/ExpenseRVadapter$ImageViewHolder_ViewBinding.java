/*
 * Looks up the description TextView and evidence ImageView by id into an ImageViewHolder when
 * constructed, and nulls both fields in unbind.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ExpenseRVadapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ExpenseRVadapter.ImageViewHolder target;

  public ExpenseRVadapter$ImageViewHolder_ViewBinding(ExpenseRVadapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.tvEvidenceDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvEvidenceDescription'", TextView.class);
    target.ivEvidence = Utils.findRequiredViewAsType(source, R.id.iv_evidence, "field 'ivEvidence'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpenseRVadapter.ImageViewHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvidenceDescription = null;
    target.ivEvidence = null;
  }
}
