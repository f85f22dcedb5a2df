/*
 * Looks up the RecyclerView by id in the given root view and assigns it to the DisplayFormActivity
 * field, then clears that field on unbind. A second unbind throws because the target is already
 * null.
 */
package fenbevia.co.in.sensephone.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class DisplayFormActivity_ViewBinding implements Unbinder {
  private DisplayFormActivity target;

  public DisplayFormActivity_ViewBinding(DisplayFormActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DisplayFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
