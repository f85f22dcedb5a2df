/*
 * Binds FormListFragment's recycler view, close icon and height-marker view by ID, and nulls them
 * on unbind. A missing view makes the lookup fail during binding.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class FormListFragment_ViewBinding implements Unbinder {
  private FormListFragment target;

  public FormListFragment_ViewBinding(FormListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height, "field 'viewForCalculateHeight'");
  }

  @Override
  public void unbind() {
    FormListFragment target = this.target;
    // Calling unbind twice throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btCross = null;
    target.viewForCalculateHeight = null;
  }
}
