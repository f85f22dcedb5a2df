/*
 * Exposes the single ViewPager2 of the fragment_add_beat_client_nav layout together with its
 * ConstraintLayout root. inflate creates the view tree and forwards it to bind. bind looks the
 * pager up by ID and throws with the ID's resource name if the pager is absent.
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

/**
 * A view binding for use with objects of the {@code fenbevia.co.in.sensephone.R.layout.fragment_add_beat_client_nav} layout file.
 */
@SuppressWarnings("unused")
public final class FragmentAddBeatClientNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPagerAddBeatClient;

  private FragmentAddBeatClientNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPagerAddBeatClient) {
    this.rootView = rootView;
    this.viewPagerAddBeatClient = viewPagerAddBeatClient;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBeatClientNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_add_beat_client_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBeatClientNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPagerAddBeatClient;
      ViewPager2 viewPagerAddBeatClient = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAddBeatClient == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new FragmentAddBeatClientNavBinding((ConstraintLayout) rootView,
          viewPagerAddBeatClient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
