/*
 * Binds a small layout holding a TextInputLayout and a separate plain view under a
 * ConstraintLayout root. Either inflate overload builds the tree and calls bind, which finds both
 * children by id or throws naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class MyDynamicEditTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with the invisibleView id satisfies bind.
   */
  @NonNull
  public final View invisibleView;

  @NonNull
  public final TextInputLayout materialEditLayout;

  private MyDynamicEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View invisibleView, @NonNull TextInputLayout materialEditLayout) {
    this.rootView = rootView;
    this.invisibleView = invisibleView;
    this.materialEditLayout = materialEditLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MyDynamicEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDynamicEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins the parent through addView and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.my_dynamic_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDynamicEditTextBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Checked before materialEt, so if both are absent the error names invisibleView.
      id = R.id.invisibleView;
      View invisibleView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleView == null) {
        break missingId;
      }

      id = R.id.materialEt;
      TextInputLayout materialEditLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (materialEditLayout == null) {
        break missingId;
      }

      return new MyDynamicEditTextBinding((ConstraintLayout) rootView, invisibleView,
          materialEditLayout);
    }
    // id here is whichever of the two lookups broke out, resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
