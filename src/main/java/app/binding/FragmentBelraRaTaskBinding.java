/*
 * Binds a layout whose ConstraintLayout root holds a single FragmentContainerView, exposing that
 * container so the caller can reach the fragment host inside it. inflate creates the layout and
 * bind finds the one required child or throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class FragmentBelraRaTaskBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentBelraRaTask;

  /**
   * Reached only from bind once the container was found.
   */
  private FragmentBelraRaTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentBelraRaTask) {
    this.rootView = rootView;
    this.navHostFragmentBelraRaTask = navHostFragmentBelraRaTask;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelraRaTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here is the one bind's id lookup expects. attachToParent is
    // applied by hand so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.fragment_beat_plan_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelraRaTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_fragment_beat_plan_task;
      FragmentContainerView navHostFragmentBelraRaTask = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentBelraRaTask == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout.
      return new FragmentBelraRaTaskBinding((ConstraintLayout) rootView,
          navHostFragmentBelraRaTask);
    }
    // The id variable still holds the container's id here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
