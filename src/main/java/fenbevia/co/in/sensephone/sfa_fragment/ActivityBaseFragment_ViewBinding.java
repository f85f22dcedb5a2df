/*
 * Finds the tv_reset_filter view in the given root and sets a click listener on it that calls the
 * fragment's resetFilter. On unbind it removes the listener and clears its references.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ActivityBaseFragment_ViewBinding implements Unbinder {
  private ActivityBaseFragment target;

  private View resetFilterView;

  public ActivityBaseFragment_ViewBinding(final ActivityBaseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reset_filter, "method 'resetFilter'");
    resetFilterView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach resetFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetFilter();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resetFilterView.setOnClickListener(null);
    resetFilterView = null;
  }
}
