/*
 * Binds a list fragment's LinearLayout root to its single RecyclerView, either from an existing
 * tree via bind or by inflating R.layout.fragment_list_distance_travelled first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class FragmentListDistanceTravelledBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private FragmentListDistanceTravelledBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static FragmentListDistanceTravelledBinding bind(View rootView) {
        // A missing recycler_view yields null rather than an exception here; the else branch turns
        // that into a NullPointerException naming the id.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView != null) {
            // Casting the root assumes the layout's top element is a LinearLayout; any other type
            // throws ClassCastException at this point.
            return new FragmentListDistanceTravelledBinding((LinearLayout) rootView, recyclerView);
        } else {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static FragmentListDistanceTravelledBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_distance_travelled, parent, false);
        // Attaching is done by hand after inflation, so when attachToParent is true, bind runs on
        // a root that is already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
