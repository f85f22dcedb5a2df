/*
 * Gives typed access to the create-client screen: a SearchView for entering a place, a
 * satellite-view checkbox, a location-confirm button and one untyped view under search_view.
 * inflate and bind both lead to the same ordered lookup, which rejects a layout missing any of
 * these four children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import fenbevia.co.in.sensephone.R;

public final class FragmentCreateClientBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnLocationSelected;
    public final SearchView etNewClientSearchPlace;
    public final MaterialCheckBox satelliteView;
    /**
     * Typed as a plain View, so bind accepts any widget under R.id.search_view, and callers
     * needing a specific type must cast it themselves. The place-search input is
     * etNewClientSearchPlace, not this field.
     */
    public final View searchView;

    private FragmentCreateClientBinding(ConstraintLayout rootView, MaterialButton btnLocationSelected, SearchView etNewClientSearchPlace, MaterialCheckBox satelliteView, View searchView) {
        this.rootView = rootView;
        this.btnLocationSelected = btnLocationSelected;
        this.etNewClientSearchPlace = etNewClientSearchPlace;
        this.satelliteView = satelliteView;
        this.searchView = searchView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCreateClientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks up the four children in declaration order, and id names the first one missing. For
     * example, a layout lacking satelliteView throws with the resource name of R.id.satelliteView
     * before search_view is ever checked.
     */
    public static FragmentCreateClientBinding bind(View rootView) {
		int id = R.id.btn_locationSelected;
		MaterialButton btnLocationSelected = ViewBindings.findChildViewById(rootView, id);
		if (btnLocationSelected != null) {
			id = R.id.et_newClient_searchPlace;
			SearchView etNewClientSearchPlace = ViewBindings.findChildViewById(rootView, id);
			if (etNewClientSearchPlace != null) {
				id = R.id.satelliteView;
				MaterialCheckBox satelliteView = ViewBindings.findChildViewById(rootView, id);
				if (satelliteView != null) {
					id = R.id.search_view;
					View searchView = ViewBindings.findChildViewById(rootView, id);
					if (searchView != null) {
						return new FragmentCreateClientBinding((ConstraintLayout) rootView, btnLocationSelected, etNewClientSearchPlace, satelliteView, searchView);
					}
				}
			}
		}

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
