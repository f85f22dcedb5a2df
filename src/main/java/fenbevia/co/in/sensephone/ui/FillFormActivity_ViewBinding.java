/*
 * Connects FillFormActivity to its layout: it looks up the form container and the save button,
 * both required, and sends save clicks through a debouncing listener to onSaveButtonClick. unbind
 * clears these references and may run only once; a second call throws IllegalStateException.
 */
package fenbevia.co.in.sensephone.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class FillFormActivity_ViewBinding implements Unbinder{
  private FillFormActivity target;

  private View saveButton;

  public FillFormActivity_ViewBinding(FillFormActivity target, View source) {
    this.target = target;

    target.parentFormContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'parentFormContainer'", LinearLayout.class);
    saveButton = Utils.findRequiredView(source, R.id.save_btn, "method 'onSaveButtonClick'");
    // The debouncing listener ignores rapid repeated taps.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveButtonClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    FillFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentFormContainer = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
