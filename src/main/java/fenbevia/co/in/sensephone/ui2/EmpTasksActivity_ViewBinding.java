/*
 * Wires the task list activity's title, list and empty-note fields from its layout on construction
 * and clears them on unbind.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

/**
 * Binds the month's task list screen: its title, the list and the empty-list note.
 */
public class EmpTasksActivity_ViewBinding implements Unbinder {
  private EmpTasksActivity target;

  public EmpTasksActivity_ViewBinding(EmpTasksActivity target, View source) {
    this.target = target;

    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpTasksActivity target = this.target;
    // Unbinding twice throws; after the first call the activity's three view fields stay null
    // until it binds again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarText = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
