/*
 * Holds typed references to the views of the fragment_add_location_map layout, so callers do not
 * look them up by id. inflate creates the layout and hands its root to bind. bind finds seven
 * child views by id in a fixed order, then either builds the holder or throws naming the first id
 * it could not find. Every field is final and set once in the private constructor, so a returned
 * instance holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class AddLocationMapBinding {
  /**
   * Root of the layout; bind casts the view it receives to CoordinatorLayout, so any other root
   * type fails there with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final MaterialButton continueButton;

  public final ConstraintLayout mapSearchContainer;

  public final MaterialCardView autocompleteCard;

  public final LinearLayout continueContainer;

  public final NestedScrollView locationBottomSheet;

  public final RecyclerView locationList;

  public final MaterialTextView titleText;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private AddLocationMapBinding(CoordinatorLayout rootView,
      MaterialButton continueButton, ConstraintLayout mapSearchContainer,
      MaterialCardView autocompleteCard, LinearLayout continueContainer,
      NestedScrollView locationBottomSheet, RecyclerView locationList,
      MaterialTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mapSearchContainer = mapSearchContainer;
    this.autocompleteCard = autocompleteCard;
    this.continueContainer = continueContainer;
    this.locationBottomSheet = locationBottomSheet;
    this.locationList = locationList;
    this.titleText = titleText;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with the attach flag forced to false so the inflater returns the layout root, not the
   * parent, while still using parent for layout parameters. The root is then added by hand when
   * asked. A true flag with a null parent fails at addView.
   */
  public static AddLocationMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the seven ids has no matching descendant. For example,
   * if the first three lookups succeed and ll_continue_btn is absent, id still holds
   * R.id.ll_continue_btn at the break, so the message names it and the three views already found
   * are dropped.
   */
  public static AddLocationMapBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton continueButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cl_map_search;
      ConstraintLayout mapSearchContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapSearchContainer == null) {
        break missingId;
      }

      id = R.id.cv_autocomplete;
      MaterialCardView autocompleteCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCard == null) {
        break missingId;
      }

      id = R.id.ll_continue_btn;
      LinearLayout continueContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.location_bottom_sheet;
      NestedScrollView locationBottomSheet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationBottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      RecyclerView locationList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only here, so a wrong root type is reported only once all seven
      // children were found.
      return new AddLocationMapBinding((CoordinatorLayout) rootView, continueButton,
          mapSearchContainer, autocompleteCard, continueContainer, locationBottomSheet,
          locationList, titleText);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
