/*
 * Binds and releases LanguageActivity's continue button: the constructor looks up bt_continue in
 * the given view as a required Button, and unbind clears it again.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import fenbevia.co.in.sensephone.R;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.btContinue = Utils.findRequiredViewAsType(source, R.id.bt_continue, "field 'btContinue'", Button.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind call fails, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btContinue = null;
  }
}
