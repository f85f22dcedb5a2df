/*
 * Gives callers one object holding direct references to the views of the client bottom-sheet
 * layout, so no repeated lookups are needed. Either inflate overload creates the layout and passes
 * its root to bind. bind looks up fourteen children in a fixed order and calls the private
 * constructor only when every one is found. The first child it cannot find stops the lookup, and
 * bind throws a NullPointerException naming that view's resource id. The root view also fills the
 * container field, so container and getRoot return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Instances cannot be changed after creation: every field is final, the private constructor sets
 * each one once, and bind is the only code that calls that constructor.
 */
public final class ClientBottomSheetBinding {
  /**
   * getRoot returns this field; it is the same object as container, because bind passes the cast
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView addClientButton;

  /**
   * This view is not looked up by id; bind casts the root view itself and stores it here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final ConstraintLayout layoutHandleBar;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbAll;

  @NonNull
  public final MaterialRadioButton rbClients;

  @NonNull
  public final MaterialRadioButton rbSites;

  /**
   * Filled from the view whose id is recyclerview; the field name differs from that id only in
   * letter case.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator searchProgressBar;

  @NonNull
  public final SearchView searchViewClient;

  @NonNull
  public final View viewForSearchViewHeight;

  @NonNull
  public final View viewIcon;

  private ClientBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addClientButton, @NonNull ConstraintLayout container,
      @NonNull LinearLayout emptyList, @NonNull View hiddenView,
      @NonNull ConstraintLayout layoutHandleBar, @NonNull LinearLayout linearLayout9,
      @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton rbAll,
      @NonNull MaterialRadioButton rbClients, @NonNull MaterialRadioButton rbSites,
      @NonNull RecyclerView recyclerview,
      @NonNull CircularProgressIndicator searchProgressBar, @NonNull SearchView searchViewClient,
      @NonNull View viewForSearchViewHeight, @NonNull View viewIcon) {
    this.rootView = rootView;
    this.addClientButton = addClientButton;
    this.container = container;
    this.emptyList = emptyList;
    this.hiddenView = hiddenView;
    this.layoutHandleBar = layoutHandleBar;
    this.linearLayout9 = linearLayout9;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbClients = rbClients;
    this.rbSites = rbSites;
    this.recyclerView = recyclerview;
    this.searchProgressBar = searchProgressBar;
    this.searchViewClient = searchViewClient;
    this.viewForSearchViewHeight = viewForSearchViewHeight;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // attaching is done below by hand. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_client_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ClientBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so after a break the variable holds exactly the id
    // that failed. Checks run in declaration order and stop at the first miss: if rb_all and
    // recyclerview are both absent, only rb_all is reported.
    missingId: {
      id = R.id.addClientButton;
      MaterialCardView addClientButton = ViewBindings.findChildViewById(rootView, id);
      if (addClientButton == null) {
        break missingId;
      }

      // This cast runs before most lookups, so a root of another type fails with
      // ClassCastException even if all the later children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.layout_handle_bar;
      ConstraintLayout layoutHandleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutHandleBar == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      MaterialRadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_clients;
      MaterialRadioButton rbClients = ViewBindings.findChildViewById(rootView, id);
      if (rbClients == null) {
        break missingId;
      }

      id = R.id.rb_sites;
      MaterialRadioButton rbSites = ViewBindings.findChildViewById(rootView, id);
      if (rbSites == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      CircularProgressIndicator searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.searchViewClient;
      SearchView searchViewClient = ViewBindings.findChildViewById(rootView, id);
      if (searchViewClient == null) {
        break missingId;
      }

      id = R.id.view_for_search_view_height;
      View viewForSearchViewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewForSearchViewHeight == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, which is what the @NonNull
      // fields promise.
      return new ClientBottomSheetBinding((ConstraintLayout) rootView, addClientButton,
          container, emptyList, hiddenView, layoutHandleBar, linearLayout9,
          radioGroup, rbAll, rbClients, rbSites, recyclerview, searchProgressBar, searchViewClient,
          viewForSearchViewHeight, viewIcon);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example one
    // ending in id/empty_list, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout mismatch is reported as an exception rather than by returning a binding with some
    // views left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
