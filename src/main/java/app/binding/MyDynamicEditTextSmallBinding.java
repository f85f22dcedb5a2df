/*
 * Binds the small dynamic edit-text layout, a ConstraintLayout root holding a TextInputLayout and
 * a second view typed only as View. Both inflate overloads end in bind. bind requires both IDs to
 * be present and otherwise throws with the resource name of the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fenbevia.co.in.sensephone.R;

public final class MyDynamicEditTextSmallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View invisibleView;

  @NonNull
  public final TextInputLayout materialEt;

  private MyDynamicEditTextSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View invisibleView, @NonNull TextInputLayout materialEt) {
    this.rootView = rootView;
    this.invisibleView = invisibleView;
    this.materialEt = materialEt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDynamicEditTextSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDynamicEditTextSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the returned root is this layout's own. When
    // attachToParent is true, the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_dynamic_edit_text_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDynamicEditTextSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Typed as View, so any class the layout uses for invisibleView is accepted. It is searched
      // before materialEt, so if both are missing, a failure reports invisibleView.
      id = R.id.invisibleView;
      View invisibleView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleView == null) {
        break missingId;
      }

      id = R.id.materialEt;
      TextInputLayout materialEt = ViewBindings.findChildViewById(rootView, id);
      if (materialEt == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new MyDynamicEditTextSmallBinding((ConstraintLayout) rootView, invisibleView,
          materialEt);
    }
    // The ID of the failed lookup becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
