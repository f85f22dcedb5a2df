/*
 * Looks up the meeting-history fragment's toolbar title, empty-state layout, close icon and list
 * by resource ID, stores them in the fragment's fields, and clears them on unbind.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ClientMeetingHistoryFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, after which a second unbind throws IllegalStateException.
   */
  private ClientMeetingHistoryFragment target;

  public ClientMeetingHistoryFragment_ViewBinding(ClientMeetingHistoryFragment target,
      View source) {
    this.target = target;

    // Each view is required. A missing ID, or a view of another class, throws an
    // IllegalStateException naming the field while the fragment's view is being created.
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientMeetingHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no reference to the released layout.
    target.tvToolbarText = null;
    target.layoutEmptyView = null;
    target.btCross = null;
    target.recyclerView = null;
  }
}
