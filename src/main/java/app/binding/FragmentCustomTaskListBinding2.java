/*
 * Gives typed access to the fragment_custom_task_list_fragmentv3 layout, whose ConstraintLayout
 * root holds a search container with a SearchView, a filter card, a RecyclerView, a bottom card
 * with a start button, and an included empty-list layout. Inflation always ends in bind. bind
 * looks up each child in a fixed order, and for the included layout it wraps the found view in its
 * own EmptyListBinding. The result is either a binding with every field set or a
 * NullPointerException naming the first id that could not be found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fenbevia.co.in.sensephone.R;

public final class FragmentCustomTaskListBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomLayout;

  /**
   * Holds a nested binding for the included layout rather than a plain view, so its inner views
   * are reached through this object's fields.
   */
  @NonNull
  public final EmptyListBinding emptyList;

  @NonNull
  public final MaterialCardView filterCv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchCv;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialButton startTaskBtn;

  private FragmentCustomTaskListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomLayout, @NonNull EmptyListBinding emptyList,
      @NonNull MaterialCardView filterCv, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchCv, @NonNull SearchView searchView,
      @NonNull MaterialButton startTaskBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.emptyList = emptyList;
    this.filterCv = filterCv;
    this.recyclerView = recyclerView;
    this.searchCv = searchCv;
    this.searchView = searchView;
    this.startTaskBtn = startTaskBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTaskListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTaskListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is fragment_custom_task_list_fragmentv3, whose name does not match
    // this class. Attachment is done by hand below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_task_list_fragmentv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTaskListBinding2 bind(@NonNull View rootView) {
    // Looks up each child view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      MaterialCardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_list;
      // The include is first found as a plain View. A missing include is therefore reported under
      // empty_list before EmptyListBinding.bind is asked to resolve anything inside it.
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // If this nested bind throws, the lookups for filterCv and the later views never run.
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      id = R.id.filterCv;
      MaterialCardView filterCv = ViewBindings.findChildViewById(rootView, id);
      if (filterCv == null) {
        break missingId;
      }

      // The id is lowercase recyclerview, while the field is recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchCv;
      ConstraintLayout searchCv = ViewBindings.findChildViewById(rootView, id);
      if (searchCv == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.startTaskBtn;
      MaterialButton startTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTaskBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all seven lookups succeed.
      return new FragmentCustomTaskListBinding2((ConstraintLayout) rootView, bottomLayout,
          binding_emptyList, filterCv, recyclerView, searchCv, searchView, startTaskBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
