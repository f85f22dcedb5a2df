/*
 * Holds typed references to the views of the fragment_client_centric_orders layout, so callers
 * reach each child through a field instead of looking it up. inflate builds the layout and hands
 * its root to bind. bind looks up nine children by id in a fixed order and builds an instance only
 * when every one is present. At the first absent view it throws a NullPointerException naming that
 * view's resource. An instance holds only final references set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentClientCentricOrdersBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public final
   * fields.
   */
  private final ConstraintLayout rootView;

  public final MaterialTextView dateRange;

  public final LinearLayout emptyList;

  public final MaterialTextView loadingText;

  public final CircularProgressIndicator progressBar;

  public final RecyclerView recyclerView;

  public final SearchView searchViewOrder;

  public final MaterialTextView spinnerDropDown;

  public final MaterialCardView spinnerLayout;

  public final ConstraintLayout topLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentClientCentricOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dateRange, @NonNull LinearLayout emptyList,
      @NonNull MaterialTextView loadingText, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchViewOrder,
      @NonNull MaterialTextView spinnerDropDown, @NonNull MaterialCardView spinnerLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.dateRange = dateRange;
    this.emptyList = emptyList;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchViewOrder = searchViewOrder;
    this.spinnerDropDown = spinnerDropDown;
    this.spinnerLayout = spinnerLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientCentricOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false stops the inflater from attaching,
    // so root is the layout's own root and not parent; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_client_centric_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientCentricOrdersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view; e.g.
    // with dateRangeTv found but empty_list absent, the second check breaks and the error names
    // empty_list. A child of the wrong type fails with ClassCastException at the assignment
    // instead.
    missingId: {
      id = R.id.dateRangeTv; MaterialTextView dateRange = ViewBindings.findChildViewById(rootView, R.id.dateRangeTv);
      if (dateRange == null) {
        break missingId;
      }
      id = R.id.empty_list; LinearLayout emptyList = ViewBindings.findChildViewById(rootView, R.id.empty_list);
      if (emptyList == null) {
        break missingId;
      }
      id = R.id.loadingTv; MaterialTextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loadingTv);
      if (loadingText == null) {
        break missingId;
      }
      id = R.id.progressBar; CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerview; RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.searchViewOrder; SearchView searchViewOrder = ViewBindings.findChildViewById(rootView, R.id.searchViewOrder);
      if (searchViewOrder == null) {
        break missingId;
      }
      id = R.id.spinnerDropDown; MaterialTextView spinnerDropDown = ViewBindings.findChildViewById(rootView, R.id.spinnerDropDown);
      if (spinnerDropDown == null) {
        break missingId;
      }
      id = R.id.spinnerLayout; MaterialCardView spinnerLayout = ViewBindings.findChildViewById(rootView, R.id.spinnerLayout);
      if (spinnerLayout == null) {
        break missingId;
      }
      id = R.id.top_layout; ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentClientCentricOrdersBinding((ConstraintLayout) rootView, dateRange,
          emptyList, loadingText, progressBar, recyclerView, searchViewOrder, spinnerDropDown,
          spinnerLayout, topLayout);
    }
    // Converts the numeric id into its full resource name (package:type/entry) so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
