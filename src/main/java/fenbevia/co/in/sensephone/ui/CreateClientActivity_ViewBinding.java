/*
 * Binds four views of the CreateClientActivity layout onto the activity's fields, looking each one
 * up by id in the given root view, and clears those fields again on unbind. The constructor fills
 * the fields. Unbind may run only once, because it drops the target reference and a second call
 * throws.
 */
package fenbevia.co.in.sensephone.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class CreateClientActivity_ViewBinding implements Unbinder {
  private CreateClientActivity target;

  public CreateClientActivity_ViewBinding(CreateClientActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.tvSearchPlace = Utils.findRequiredViewAsType(source, R.id.et_newClient_searchPlace, "field 'tvSearchPlace'", SearchView.class);
    target.tv_noInternetConnectionWarning = Utils.findRequiredViewAsType(source, R.id.tv_noInternetConnectionWarning, "field 'tv_noInternetConnectionWarning'", TextView.class);
    target.satelliteView = Utils.findRequiredViewAsType(source, R.id.satelliteView, "field 'satelliteView'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CreateClientActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvSearchPlace = null;
    target.tv_noInternetConnectionWarning = null;
    target.satelliteView = null;
  }
}
