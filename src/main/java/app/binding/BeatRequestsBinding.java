/*
 * Holds typed references to the root and three child views of the fragment_beat_requests layout: a
 * list, a search view and a text view. inflate builds the view tree from that layout and hands it
 * to bind. bind looks up each child by id and either returns a filled instance or throws, naming
 * the first id it could not find. The constructor is private, so bind is the only way to get an
 * instance, and each field is set once there.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class BeatRequestsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBeats;

  @NonNull
  public final SearchView searchViewBeatRequest;

  @NonNull
  public final MaterialTextView tvListEmpty;

  private BeatRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvBeats,
      @NonNull SearchView searchViewBeatRequest, @NonNull MaterialTextView tvListEmpty) {
    this.rootView = rootView;
    this.rvBeats = rvBeats;
    this.searchViewBeatRequest = searchViewBeatRequest;
    this.tvListEmpty = tvListEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without attaching it, so root is the inflated view rather than parent. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beat_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatRequestsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Lookups run in this fixed order. For example, if rv_beats is found but searchViewBeatRequest
    // is not, the break leaves id at the second id, so the message names it and tv_list_empty is
    // never searched.
    missingId: {
      id = R.id.rv_beats;
      RecyclerView rvBeats = ViewBindings.findChildViewById(rootView, id);
      if (rvBeats == null) {
        break missingId;
      }

      id = R.id.searchViewBeatRequest;
      SearchView searchViewBeatRequest = ViewBindings.findChildViewById(rootView, id);
      if (searchViewBeatRequest == null) {
        break missingId;
      }

      id = R.id.tv_list_empty;
      MaterialTextView tvListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BeatRequestsBinding((ConstraintLayout) rootView, rvBeats, searchViewBeatRequest,
          tvListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
