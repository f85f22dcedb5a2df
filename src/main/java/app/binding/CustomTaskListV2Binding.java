/*
 * Wraps one inflated task-list layout and exposes its views as typed final fields, so callers
 * reach them without their own lookups. Callers get an instance from inflate, which inflates the
 * layout and hands the root on, or from bind on a root they already hold. bind resolves each
 * required child and is the only caller of the private constructor. If any child is absent, bind
 * stops at the first one in its order and throws a NullPointerException naming that id, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomTaskListV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final ShapeableImageView emptyListImage;

  @NonNull
  public final MaterialTextView emptyListText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton startTaskButton;

  private CustomTaskListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout emptyListLayout,
      @NonNull ShapeableImageView emptyListImage, @NonNull MaterialTextView emptyListText,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton startTaskButton) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.emptyListLayout = emptyListLayout;
    this.emptyListImage = emptyListImage;
    this.emptyListText = emptyListText;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.startTaskButton = startTaskButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTaskListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching was asked for. The parent then only
    // supplies layout parameters, and root stays the inflated layout rather than the parent, which
    // bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_custom_task_list_v2, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTaskListV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and lands on the throw below, with id
    // still holding the lookup that returned null.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_list;
      ConstraintLayout emptyListLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.emptyListIv;
      ShapeableImageView emptyListImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.emptyListTv;
      MaterialTextView emptyListText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startTaskBtn;
      MaterialButton startTaskButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startTaskButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // rootView; a root that is not a ConstraintLayout throws ClassCastException here.
      return new CustomTaskListV2Binding((ConstraintLayout) rootView, bottomLayout, emptyListLayout,
          emptyListImage, emptyListText, nestedScrollView, recyclerView, startTaskButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
