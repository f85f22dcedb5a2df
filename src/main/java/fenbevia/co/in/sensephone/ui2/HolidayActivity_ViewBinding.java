/*
 * Copies the holiday screen's floating button, list and toolbar title into HolidayActivity fields
 * by resource id, and throws with the quoted field description if any is missing or of another
 * type. unbind, which HolidayActivity calls from onDestroy, nulls those fields again.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fenbevia.co.in.sensephone.R;

public class HolidayActivity_ViewBinding implements Unbinder {
  private HolidayActivity target;

  public HolidayActivity_ViewBinding(HolidayActivity target, View source) {
    this.target = target;

    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
  }

  @Override
  public void unbind() {
    HolidayActivity target = this.target;
    // target was cleared by the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabMenu = null;
    target.recyclerview = null;
    target.tvToolbarText = null;
  }
}
