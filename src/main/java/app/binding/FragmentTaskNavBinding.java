/*
 * Binds the fragment_task_nav layout, whose root is a ConstraintLayout holding one ViewPager2.
 * inflate or bind either returns that pair or throws NullPointerException naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentTaskNavBinding {
  private final ConstraintLayout rootView;

  public final ViewPager2 viewPager;

  private FragmentTaskNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, then adds to parent by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // Setting id first means a missing viewPager2 is reported by name; with only one lookup,
      // that is the only id that can fail.
      id = R.id.viewPager2; ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager2);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTaskNavBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
