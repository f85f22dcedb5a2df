/*
 * Binds the fragment_expense_nav layout, a CoordinatorLayout root holding one ViewPager2. inflate
 * builds the tree, optionally adds it to parent and passes the root to bind, which looks up
 * viewPager2 and throws a NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fenbevia.co.in.sensephone.R;

public final class FragmentExpenseNavBinding {
    private final CoordinatorLayout rootView;

    public final ViewPager2 viewPager;

    private FragmentExpenseNavBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpenseNavBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False keeps the return value the new root; a given parent only supplies layout
        // parameters, and it must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_expense_nav, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentExpenseNavBinding bind(@NonNull View rootView) {
        int id = R.id.viewPager2;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
            // The root cast throws ClassCastException if the layout root is not a
            // CoordinatorLayout.
            return new FragmentExpenseNavBinding((CoordinatorLayout) rootView, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
