/*
 * Wraps the views of the chip_group_dialog_layout layout: a chip group, a close icon, a nested
 * scroll view, a title and an empty-list text under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind finds the five required children by ID and either
 * returns a filled holder or throws with the name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for use with objects of the {@code fenbevia.co.in.sensephone.R.layout.chip_group_dialog_layout} layout file.
 */
@SuppressWarnings("unused")
public final class ChipGroupDialogLayoutBinding {
  /**
   * Layout root, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup datesChipGroup;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvListEmpty;

  private ChipGroupDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup datesChipGroup, @NonNull ShapeableImageView ivClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvListEmpty) {
    this.rootView = rootView;
    this.datesChipGroup = datesChipGroup;
    this.ivClose = ivClose;
    this.nestedScrollView = nestedScrollView;
    this.title = title;
    this.tvListEmpty = tvListEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching. The optional addView below
    // does the attaching, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.chip_group_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipGroupDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.dates_chip_group;
      ChipGroup datesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (datesChipGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_list_empty;
      MaterialTextView tvListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ChipGroupDialogLayoutBinding((ConstraintLayout) rootView, datesChipGroup, ivClose,
          nestedScrollView, title, tvListEmpty);
    }
    // Reports the resource name as a NullPointerException, so a layout missing a view fails at
    // bind time rather than at first use of the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
