/*
 * Binds the new-client search screen: a search view over a client list, a back button, an
 * add-new-client button and a guideline. The one-argument inflate inflates without a parent and
 * leaves the root detached. bind checks each child by ID in declaration order and throws a
 * NullPointerException naming the first absent one, so a returned instance always has all five
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R;

public final class NewClientSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addNewClientButton;

  @NonNull
  public final ShapeableImageView backButton;

  /**
   * Although a Guideline only positions other views, it is still a required child; if it is
   * absent, bind fails like it would for any other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView clientsList;

  @NonNull
  public final SearchView searchView;

  private NewClientSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addNewClientButton, @NonNull ShapeableImageView backButton,
      @NonNull Guideline guideline, @NonNull RecyclerView clientsList,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.addNewClientButton = addNewClientButton;
    this.backButton = backButton;
    this.guideline = guideline;
    this.clientsList = clientsList;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClientSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_new_client_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClientSearchBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the error message can name it.
    int id;
    missingId: {
      id = R.id.addNewClientButton;
      MaterialButton addNewClientButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addNewClientButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ShapeableImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rv_clients;
      RecyclerView clientsList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientsList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast fails with
      // ClassCastException for any other root type.
      return new NewClientSearchBinding((ConstraintLayout) rootView, addNewClientButton, backButton,
          guideline, clientsList, searchView);
    }
    // For example, if search_view is missing, the message carries its resource name after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
