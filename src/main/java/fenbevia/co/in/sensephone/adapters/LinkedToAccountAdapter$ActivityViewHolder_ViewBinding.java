/*
 * Connects a LinkedToAccountAdapter.ActivityViewHolder to its row. The constructor fetches the
 * image and label views by id from source. unbind sets both fields and the stored holder reference
 * to null.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class LinkedToAccountAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private LinkedToAccountAdapter.ActivityViewHolder holder;

  public LinkedToAccountAdapter$ActivityViewHolder_ViewBinding(
      LinkedToAccountAdapter.ActivityViewHolder holder, View source) {
    this.holder = holder;

    // ImageView for the account's type icon, TextView for its label; either lookup throws if the
    // row lacks the id or the view type differs.
    holder.ivLinkedTo = Utils.findRequiredViewAsType(source, R.id.iv_linked_to, "field 'ivLinkedTo'", ImageView.class);
    holder.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkedToAccountAdapter.ActivityViewHolder holder = this.holder;
    // Cleared state is tracked through the holder reference, so a second unbind throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivLinkedTo = null;
    holder.tvLabel = null;
  }
}
