/*
 * Gives typed access to the smart search screen: a top bar with its back button, an AppCompat
 * SearchView, a RecyclerView, and a MaterialButton bound to id bt_search_places. It offers a
 * parentless inflate and a parent-aware one, and both end in bind. bind resolves the five ids in
 * order and either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fenbevia.co.in.sensephone.R;

public final class NewSmartSearchBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton searchPlacesButton;

  public final RecyclerView smartSearchList;

  /**
   * Typed as the AppCompat SearchView. A framework android.widget.SearchView at this id would fail
   * the assignment with ClassCastException, because the two classes are unrelated.
   */
  public final SearchView smartSearchView;

  public final FrameLayout topBar;

  public final AppCompatImageButton topBarBackButton;

  private NewSmartSearchBinding(ConstraintLayout rootView, MaterialButton searchPlacesButton,
      RecyclerView smartSearchList, SearchView smartSearchView, FrameLayout topBar,
      AppCompatImageButton topBarBackButton) {
    this.rootView = rootView;
    this.searchPlacesButton = searchPlacesButton;
    this.smartSearchList = smartSearchList;
    this.smartSearchView = smartSearchView;
    this.topBar = topBar;
    this.topBarBackButton = topBarBackButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes produce no layout params until the caller
   * adds the root to a container.
   */
  public static NewSmartSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewSmartSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_smart_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewSmartSearchBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bt_search_places;
      MaterialButton searchPlacesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchPlacesButton == null) {
        break missingId;
      }

      id = R.id.rv_smart_search;
      RecyclerView smartSearchList = ViewBindings.findChildViewById(rootView, id);
      if (smartSearchList == null) {
        break missingId;
      }

      id = R.id.smart_search_view;
      SearchView smartSearchView = ViewBindings.findChildViewById(rootView, id);
      if (smartSearchView == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The back button is looked up from rootView like every other child, not from topBar, so it
      // is found wherever it sits below the root.
      id = R.id.topBar_back_btn;
      AppCompatImageButton topBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackButton == null) {
        break missingId;
      }

      return new NewSmartSearchBinding((ConstraintLayout) rootView, searchPlacesButton,
          smartSearchList, smartSearchView, topBar, topBarBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
