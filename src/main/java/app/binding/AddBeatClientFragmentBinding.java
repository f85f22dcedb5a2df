/*
 * Holds typed references to the views of the add-beat-client fragment layout, so callers do not
 * have to look up IDs again and again. The inflate methods inflate the layout and pass its root to
 * bind. Callers can also call bind directly on a root that is already inflated. bind resolves each
 * required child by ID and either returns a fully populated instance or throws. All fields are
 * final and are set only in the private constructor, so an instance reflects exactly one root view
 * and its descendants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R;

public final class AddBeatClientFragmentBinding {
  /**
   * Exposed only through getRoot; it is the view handed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final FragmentContainerView clientFilterSheet;

  /**
   * A nested binding wrapping the included filter badge view, not the bare view itself.
   */
  @NonNull
  public final FilterBadgeBinding filterLayout;

  @NonNull
  public final LinearLayout continueContainer;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView clientsList;

  @NonNull
  public final SearchView clientSearchView;

  private AddBeatClientFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull FragmentContainerView clientFilterSheet,
      @NonNull FilterBadgeBinding filterLayout, @NonNull LinearLayout continueContainer,
      @NonNull MaterialTextView loadingText, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView clientsList, @NonNull SearchView clientSearchView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.clientFilterSheet = clientFilterSheet;
    this.filterLayout = filterLayout;
    this.continueContainer = continueContainer;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.clientsList = clientsList;
    this.clientSearchView = clientSearchView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBeatClientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBeatClientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // that parent type, while attaching is done separately below before bind. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_beat_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBeatClientFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a failed lookup it still names the missing
    // view for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the exception. Lookups run in field order, so only the first missing ID
    // is reported.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton continueButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.client_filter_bottom_sheet;
      FragmentContainerView clientFilterSheet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientFilterSheet == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      // Looked up as a plain View because only the included layout's root is needed here;
      // FilterBadgeBinding.bind then resolves its children, and any exception it throws is not
      // caught by this method.
      View filterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      FilterBadgeBinding binding_filterLayout = FilterBadgeBinding.bind(filterLayout);

      id = R.id.ll_continue;
      LinearLayout continueContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      MaterialTextView loadingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_clients;
      RecyclerView clientsList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientsList == null) {
        break missingId;
      }

      id = R.id.sv_client_list;
      SearchView clientSearchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientSearchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a CoordinatorLayout.
      return new AddBeatClientFragmentBinding((CoordinatorLayout) rootView, continueButton,
          clientFilterSheet, binding_filterLayout, continueContainer, loadingText, progressBar,
          clientsList, clientSearchView);
    }
    // Resolves the numeric ID to its full resource name in package:id/name form, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
