/*
 * Looks up the search view, the RecyclerView and the search-places text view in the given root and
 * assigns them into the activity's fields. A missing view or a wrong type fails the lookup. unbind
 * nulls those three fields and drops the activity reference, so a second call to unbind throws
 * IllegalStateException.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class SmartSearchActivity_ViewBinding implements Unbinder {
  private SmartSearchActivity target;

  public SmartSearchActivity_ViewBinding(SmartSearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.smart_search_view,
        "field 'searchView'", SearchView.class);
    target.rvSmartSearch = Utils.findRequiredViewAsType(source, R.id.rv_smart_search,
        "field 'rvSmartSearch'", RecyclerView.class);
    target.btSearchPlaces = Utils.findRequiredViewAsType(source, R.id.bt_search_places,
        "field 'btSearchPlaces'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartSearchActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rvSmartSearch = null;
    target.btSearchPlaces = null;
  }
}
