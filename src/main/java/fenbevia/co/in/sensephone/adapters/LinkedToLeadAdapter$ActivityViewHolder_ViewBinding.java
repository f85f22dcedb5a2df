/*
 * Connects a LinkedToLeadAdapter row holder to the views in its row. The constructor finds the
 * image and label views by id and stores them in the holder's fields, and fails if either id is
 * missing or has another type. unbind releases those fields.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class LinkedToLeadAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private LinkedToLeadAdapter.ActivityViewHolder target;

  public LinkedToLeadAdapter$ActivityViewHolder_ViewBinding(LinkedToLeadAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    target.ivLinkedTo = Utils.findRequiredViewAsType(source, R.id.iv_linked_to, "field 'ivLinkedTo'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkedToLeadAdapter.ActivityViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLinkedTo = null;
    target.tvLabel = null;
  }
}
