/*
 * Binds the beat details fragment layout, rooted in a CoordinatorLayout, to its two required
 * children: a FrameLayout and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * looks up both ids in order and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class FragmentBeatDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout optimizeBottomSheet;

  @NonNull
  public final RecyclerView rvVisits;

  private FragmentBeatDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout optimizeBottomSheet, @NonNull RecyclerView rvVisits) {
    this.rootView = rootView;
    this.optimizeBottomSheet = optimizeBottomSheet;
    this.rvVisits = rvVisits;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true. That
    // case then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_beat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeatDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // optimize_bottom_sheet is checked before rv_visits, so when both are missing the message
    // names optimize_bottom_sheet.
    missingId: {
      id = R.id.optimize_bottom_sheet;
      FrameLayout optimizeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (optimizeBottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_visits;
      RecyclerView rvVisits = ViewBindings.findChildViewById(rootView, id);
      if (rvVisits == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of another type throws a
      // ClassCastException here.
      return new FragmentBeatDetailsBinding((CoordinatorLayout) rootView, optimizeBottomSheet,
          rvVisits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
