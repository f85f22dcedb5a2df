/*
 * Binds the search box and result list of PlaceSearchActivity by layout id, throwing at bind time
 * if either view is missing or of the wrong type; unbind clears both fields.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import fenbevia.co.in.sensephone.R;

import butterknife.internal.Utils;

public class PlaceSearchActivity_ViewBinding implements Unbinder {
  private PlaceSearchActivity target;

  public PlaceSearchActivity_ViewBinding(PlaceSearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.place_search_view, "field 'searchView'", SearchView.class);
    target.rvPlaceSearch = Utils.findRequiredViewAsType(source, R.id.rv_place_search, "field 'rvPlaceSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaceSearchActivity target = this.target;
    // Works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rvPlaceSearch = null;
  }
}
