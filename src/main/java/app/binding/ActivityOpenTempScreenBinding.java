/*
 * Inflates the activity_open_temp_screen layout, or wraps a root that is already inflated, and
 * keeps typed references to its top bar and fragment container. Both inflate overloads end in
 * bind. bind looks up each child by ID and wraps the top-bar view in its own TopBarBinding. If an
 * ID cannot be found, it throws an exception that names that ID.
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

public final class ActivityOpenTempScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarBinding appBarMain;

  @NonNull
  public final FragmentContainerView navHostFragmentTempScreen;

  private ActivityOpenTempScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarBinding appBarMain,
      @NonNull FragmentContainerView navHostFragmentTempScreen) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.navHostFragmentTempScreen = navHostFragmentTempScreen;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenTempScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenTempScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the new root and not the parent. The
    // parent is passed only so the root gets layout params that suit that container. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_open_temp_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenTempScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The found view is handed to TopBarBinding.bind, so callers reach the top bar through that
      // binding type rather than as a plain View.
      TopBarBinding binding_appBarMain = TopBarBinding.bind(appBarMain);

      id = R.id.nav_host_fragment_temp_screen;
      FragmentContainerView navHostFragmentTempScreen = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentTempScreen == null) {
        break missingId;
      }

      return new ActivityOpenTempScreenBinding((ConstraintLayout) rootView, binding_appBarMain,
          navHostFragmentTempScreen);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
