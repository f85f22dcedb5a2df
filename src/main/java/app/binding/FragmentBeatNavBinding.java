/*
 * Binds the beat navigation fragment's layout, whose one required child is a ViewPager2, to a
 * typed field. inflate inflates the layout and calls bind, which throws if the pager is absent and
 * otherwise returns the wrapper around the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fenbevia.co.in.sensephone.R;

// View binding for fragment_beat_nav.xml.
// Maps: viewPagerBeat (ViewPager2)
public final class FragmentBeatNavBinding {

  private final ConstraintLayout rootView;

  public final ViewPager2 viewPagerBeat;

  private FragmentBeatNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPagerBeat) {
    this.rootView = rootView;
    this.viewPagerBeat = viewPagerBeat;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_beat_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeatNavBinding bind(@NonNull View rootView) {
    // With a single lookup, the thrown message can only name viewPagerBeat.
    int id;
    missingId: {
      id = R.id.viewPagerBeat;
      ViewPager2 viewPagerBeat = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBeat == null) {
        break missingId;
      }

      return new FragmentBeatNavBinding((ConstraintLayout) rootView, viewPagerBeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
