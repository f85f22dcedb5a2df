/*
 * Binds the fragment_my_option_selection_dialog layout, whose root is a MaterialCardView. The
 * typed fields cover a title, cancel and submit texts, a SearchView, a RecyclerView, an empty-list
 * container with an error text, and a middle ConstraintLayout. inflate builds the tree and hands
 * it to bind, which checks eight ids in a fixed order and throws, naming the first one absent.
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
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class MyOptionSelectionDialogBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cancelBtn and submitBtn are MaterialTextViews rather than buttons, so only TextView APIs are
   * available on them.
   */
  @NonNull
  public final MaterialTextView cancelBtn;

  @NonNull
  public final MaterialTextView emptyError;

  /**
   * empty_list is also used in ConveyanceBinding, but each binding looks up ids only under its own
   * root, so the shared name does not mix the two layouts.
   */
  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The androidx.appcompat SearchView type. A framework SearchView under this id would throw
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialTextView submitBtn;

  @NonNull
  public final MaterialTextView title;

  private MyOptionSelectionDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView cancelBtn, @NonNull MaterialTextView emptyError,
      @NonNull LinearLayout emptyList, @NonNull ConstraintLayout middleLayout,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull MaterialTextView submitBtn, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emptyError = emptyError;
    this.emptyList = emptyList;
    this.middleLayout = middleLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOptionSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies layout params only. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my_option_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOptionSelectionDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each id is assigned before its lookup, so on a break, id identifies the absent view for the
    // exception message.
    missingId: {
      id = R.id.cancelBtn;
      MaterialTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.empty_error;
      MaterialTextView emptyError = ViewBindings.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      // The id recyclerView fills the field of the same name, so renaming the id in the layout
      // requires the same rename here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new MyOptionSelectionDialogBinding((MaterialCardView) rootView, cancelBtn, emptyError,
          emptyList, middleLayout, recyclerView, searchView, submitBtn, title);
    }
    // For example, if searchView and title are both absent, the message ends in id/searchView,
    // because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
