/*
 * Wraps a fragment layout whose ConstraintLayout root holds one ViewPager2; inflate builds
 * R.layout.fragment_client_nav, and bind checks that the pager exists before constructing the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fenbevia.co.in.sensephone.R;

public final class FragmentClientNavBinding {
    private final ConstraintLayout rootView;

    public final ViewPager2 viewPager2;

    private FragmentClientNavBinding(ConstraintLayout rootView, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
    }

    public static FragmentClientNavBinding bind(View rootView) {
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager2);
        if (viewPager2 != null) {
            return new FragmentClientNavBinding((ConstraintLayout) rootView, viewPager2);
        } else {
            // With a single required view the failing id is known in advance, so no tracking
            // variable is needed to name it in the message.
            String missingId = rootView.getResources().getResourceName(R.id.viewPager2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static FragmentClientNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params; attachToParent
        // true with a null parent makes addView throw NullPointerException, and bind runs only
        // after any attachment.
        View root = inflater.inflate(R.layout.fragment_client_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
