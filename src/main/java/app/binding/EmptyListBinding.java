/*
 * Wraps an already inflated empty-list layout in an object holding its ConstraintLayout root and
 * two text views, each found once by id so callers read fields instead of repeating lookups. No
 * inflate method exists here, so the layout is inflated elsewhere and its root is passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView emptyList2Tv;

  @NonNull
  public final MaterialTextView emptyListTv;

  private EmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emptyList2Tv, @NonNull MaterialTextView emptyListTv) {
    this.rootView = rootView;
    this.emptyList2Tv = emptyList2Tv;
    this.emptyListTv = emptyListTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.emptyList2Tv;
      MaterialTextView emptyList2Tv = ViewBindings.findChildViewById(rootView, id);
      if (emptyList2Tv == null) {
        break missingId;
      }

      id = R.id.emptyListTv;
      MaterialTextView emptyListTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTv == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new EmptyListBinding((ConstraintLayout) rootView, emptyList2Tv, emptyListTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
