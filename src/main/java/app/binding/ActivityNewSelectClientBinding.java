/*
 * Gives typed access to the client-picker layout: an empty-list placeholder, a RecyclerView of
 * clients and a SearchView for the client name. Callers either inflate the layout through one of
 * the inflate overloads or hand an existing root to bind, and both routes end in the same checked
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class ActivityNewSelectClientBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout emptyList;
    public final RecyclerView rvClients;
    public final SearchView svClientName;

    private ActivityNewSelectClientBinding(ConstraintLayout rootView, LinearLayout emptyList, RecyclerView rvClients, SearchView svClientName) {
        this.rootView = rootView;
        this.emptyList = emptyList;
        this.rvClients = rvClients;
        this.svClientName = svClientName;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    public static ActivityNewSelectClientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Always inflates detached, then adds the root to parent when attachToParent is true; in that
     * case parent must be non-null or addView fails.
     */
    public static ActivityNewSelectClientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_select_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks up the three children in order and throws on the first missing one, naming it through
     * its resource name.
     */
    public static ActivityNewSelectClientBinding bind(View rootView) {
		int id = R.id.empty_list;
		LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
		if (emptyList != null) {
			id = R.id.rv_clients;
			RecyclerView rvClients = ViewBindings.findChildViewById(rootView, id);
			if (rvClients != null) {
				id = R.id.sv_clientName;
				SearchView svClientName = ViewBindings.findChildViewById(rootView, id);
				if (svClientName != null) {
					return new ActivityNewSelectClientBinding((ConstraintLayout) rootView, emptyList, rvClients, svClientName);
				}
			}
		}

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
