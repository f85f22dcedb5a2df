/*
 * Connects a NewOrderRecepientRVAdapter row holder to its views. The constructor finds the email
 * field and the delete icon by id and stores them in the holder, and fails if either id is absent
 * or has another type. unbind clears both fields.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class NewOrderRecepientRVAdapter$OrderRecepientItemView_ViewBinding implements Unbinder {
  private NewOrderRecepientRVAdapter.OrderRecepientItemView target;

  public NewOrderRecepientRVAdapter$OrderRecepientItemView_ViewBinding(
      NewOrderRecepientRVAdapter.OrderRecepientItemView target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.deleteRecepient, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewOrderRecepientRVAdapter.OrderRecepientItemView target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.delete = null;
  }
}
