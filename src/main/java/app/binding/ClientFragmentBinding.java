/*
 * Holds direct references to the views of the fragment_client layout so callers skip repeated
 * lookups. inflate builds the view tree and hands its root to bind. bind searches under that root
 * for seven required children; only when all are present does it cast the root to
 * CoordinatorLayout and store everything in final fields. Otherwise it throws a
 * NullPointerException naming the entry that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ClientFragmentBinding {
  /**
   * Private, so the root is reached only through getRoot; bind casts it to CoordinatorLayout
   * before it gets here.
   */
  private final CoordinatorLayout rootView;

  public final FragmentContainerView bottomSheetNavHost;

  public final RadioGroup radioGroup;

  public final MaterialRadioButton allRadioButton;

  public final MaterialRadioButton clientsRadioButton;

  public final MaterialRadioButton sitesRadioButton;

  /**
   * Typed as a plain View, unlike mapSearchView, so callers must cast it before using any
   * widget-specific method.
   */
  public final View searchView;

  public final SearchView mapSearchView;

  private ClientFragmentBinding(CoordinatorLayout rootView,
      FragmentContainerView bottomSheetNavHost, RadioGroup radioGroup,
      MaterialRadioButton allRadioButton,
      MaterialRadioButton clientsRadioButton,
      MaterialRadioButton sitesRadioButton, View searchView,
      SearchView mapSearchView) {
    this.rootView = rootView;
    this.bottomSheetNavHost = bottomSheetNavHost;
    this.radioGroup = radioGroup;
    this.allRadioButton = allRadioButton;
    this.clientsRadioButton = clientsRadioButton;
    this.sitesRadioButton = sitesRadioButton;
    this.searchView = searchView;
    this.mapSearchView = mapSearchView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ClientFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Passing false
    // keeps the returned view as the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_client, parent, false);
    if (attachToParent) {
      // Adding after inflation means parent must be non-null whenever attachToParent is true, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClientFragmentBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, a missing rb_clients leaves id at R.id.rb_clients, and the message ends in
    // "<package>:id/rb_clients".
    missingId: {
      id = R.id.nav_host_fragment_client_bottom_sheet;
      FragmentContainerView bottomSheetNavHost =
          ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNavHost == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      MaterialRadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_clients;
      MaterialRadioButton clientsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (clientsRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_sites;
      MaterialRadioButton sitesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sitesRadioButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewMap;
      SearchView mapSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchView == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new ClientFragmentBinding((CoordinatorLayout) rootView, bottomSheetNavHost, radioGroup,
          allRadioButton, clientsRadioButton, sitesRadioButton, searchView, mapSearchView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
