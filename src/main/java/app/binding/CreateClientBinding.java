/*
 * Binds the activity_new_create_client layout: a ConstraintLayout root holding a back image, a
 * location button, a satellite-view checkbox and an AppCompat SearchView. Both inflate overloads
 * end in bind, which checks the four ids in order and throws for the first one absent. The
 * one-argument overload passes no parent, so the root gets no parent layout params and is never
 * attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class CreateClientBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backButton;

  @NonNull
  public final MaterialButton btnLocationSelected;

  @NonNull
  public final MaterialCheckBox satelliteView;

  @NonNull
  public final SearchView searchView;

  private CreateClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backButton, @NonNull MaterialButton btnLocationSelected,
      @NonNull MaterialCheckBox satelliteView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnLocationSelected = btnLocationSelected;
    this.satelliteView = satelliteView;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below attaches the root, and it throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_create_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateClientBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.backButton;
      ShapeableImageView backButton =
          ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The id btn_locationSelected mixes underscore and camel case; the field name drops the
      // underscore.
      id = R.id.btn_locationSelected;
      MaterialButton btnLocationSelected =
          ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSelected == null) {
        break missingId;
      }

      id = R.id.satelliteView;
      MaterialCheckBox satelliteView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteView == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The type is androidx.appcompat.widget.SearchView. A framework SearchView under this id
      // would make the assignment throw ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new CreateClientBinding((ConstraintLayout) rootView, backButton, btnLocationSelected,
          satelliteView, searchView);
    }
    // The message names only the first id that was not found, following the order backButton,
    // btn_locationSelected, satelliteView, search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
