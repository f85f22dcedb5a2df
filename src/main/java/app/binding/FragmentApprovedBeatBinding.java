/*
 * Binds the approved-beat list layout: a RecyclerView, a SearchView and an empty-list text under a
 * ConstraintLayout root. Only the three-argument inflate exists here, so callers supply a parent,
 * or null, and the attach flag. That method inflates the layout and then delegates to bind. bind
 * finds the three views in order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentApprovedBeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView beatsRecyclerView;

  @NonNull
  public final SearchView beatSearchView;

  @NonNull
  public final MaterialTextView emptyListText;

  private FragmentApprovedBeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beatsRecyclerView, @NonNull SearchView beatSearchView,
      @NonNull MaterialTextView emptyListText) {
    this.rootView = rootView;
    this.beatsRecyclerView = beatsRecyclerView;
    this.beatSearchView = beatSearchView;
    this.emptyListText = emptyListText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovedBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens on the next lines and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_approved_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovedBeatBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups run in the order recycler, search view, empty text; id always holds the one being
      // tried, so the thrown message names the first that is missing.
      id = R.id.rv_beats;
      RecyclerView beatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchViewBeatList;
      SearchView beatSearchView = ViewBindings.findChildViewById(rootView, id);
      if (beatSearchView == null) {
        break missingId;
      }

      id = R.id.tv_list_empty;
      MaterialTextView emptyListText =
          ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all three lookups passed; another
      // root class throws ClassCastException.
      return new FragmentApprovedBeatBinding((ConstraintLayout) rootView, beatsRecyclerView,
          beatSearchView, emptyListText);
    }
    // Reached only through a break; the message is the fixed prefix followed by the resource name
    // of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
