/*
 * Holds typed references to the views of the client filter bottom sheet: an apply button and apply
 * text, a clear-filters text, a close icon, two RecyclerViews for field types and their values,
 * and a SearchView. inflate creates the tree unattached, optionally adds it to the parent and
 * passes it to bind. bind finds each required child by id in a fixed order and throws on the first
 * one absent. Only after every lookup succeeds is the private constructor called, so an instance
 * holds no null child view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code R.layout.fragment_client_filter_bottom_sheet} layout.
 * <p>
 * Field Bindings:
 * <ul>
 *   <li>{@link #applyFilterButton}</li>
 *   <li>{@link #applyFilterText}</li>
 *   <li>{@link #clearFiltersText}</li>
 *   <li>{@link #crossIcon}</li>
 *   <li>{@link #fieldTypeList}</li>
 *   <li>{@link #fieldValuesList}</li>
 *   <li>{@link #filtersLayout}</li>
 *   <li>{@link #rootLayout}</li>
 *   <li>{@link #valuesSearchView}</li>
 * </ul>
 */
public final class ClientFilterBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyFilterButton;

  @NonNull
  public final MaterialTextView applyFilterText;

  @NonNull
  public final MaterialTextView clearFiltersText;

  @NonNull
  public final ShapeableImageView crossIcon;

  @NonNull
  public final RecyclerView fieldTypeList;

  @NonNull
  public final RecyclerView fieldValuesList;

  @NonNull
  public final ConstraintLayout filtersLayout;

  /**
   * Points to the root view itself, the same object getRoot returns; bind casts the root rather
   * than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SearchView valuesSearchView;

  /**
   * Parameters follow the order in which bind resolves the views, not the field declaration order,
   * with rootLayout third and filtersLayout fourth. A change to either list must keep the argument
   * order in bind matching.
   */
  private ClientFilterBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyFilterButton, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout filtersLayout, @NonNull ShapeableImageView crossIcon,
      @NonNull RecyclerView fieldTypeList, @NonNull RecyclerView fieldValuesList,
      @NonNull SearchView valuesSearchView, @NonNull MaterialTextView applyFilterText,
      @NonNull MaterialTextView clearFiltersText) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.rootLayout = rootLayout;
    this.filtersLayout = filtersLayout;
    this.crossIcon = crossIcon;
    this.fieldTypeList = fieldTypeList;
    this.fieldValuesList = fieldValuesList;
    this.valuesSearchView = valuesSearchView;
    this.applyFilterText = applyFilterText;
    this.clearFiltersText = clearFiltersText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; the manual addView below
    // means bind always gets the inflated root and not the parent. A non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_client_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFilterBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves its id in id and jumps past the return to the error path. Because the
    // lookups run in a fixed order starting at btn_apply_filter, only the first missing view is
    // reported when several are absent.
    missingId: {
      id = R.id.btn_apply_filter;
      MaterialButton applyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterButton == null) {
        break missingId;
      }

      // Happens right after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before cl_filters and the later views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cl_filters;
      ConstraintLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.rv_custom_field_type;
      RecyclerView fieldTypeList = ViewBindings.findChildViewById(rootView, id);
      if (fieldTypeList == null) {
        break missingId;
      }

      id = R.id.rv_custom_field_values;
      RecyclerView fieldValuesList = ViewBindings.findChildViewById(rootView, id);
      if (fieldValuesList == null) {
        break missingId;
      }

      id = R.id.search_view_values;
      SearchView valuesSearchView = ViewBindings.findChildViewById(rootView, id);
      if (valuesSearchView == null) {
        break missingId;
      }

      id = R.id.tv_apply_filter;
      MaterialTextView applyFilterText = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterText == null) {
        break missingId;
      }

      id = R.id.tv_clear_filters;
      MaterialTextView clearFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersText == null) {
        break missingId;
      }

      // The root is cast again for the private rootView, so getRoot() and rootLayout refer to the
      // same view.
      return new ClientFilterBottomSheetBinding((ConstraintLayout) rootView, applyFilterButton,
          rootLayout, filtersLayout, crossIcon, fieldTypeList, fieldValuesList, valuesSearchView,
          applyFilterText, clearFiltersText);
    }
    // Converts the failing id into its full resource name, so a missing search_view_values yields
    // a message ending in id/search_view_values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
