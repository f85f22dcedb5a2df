/*
 * Gives typed access to the single ViewPager2 in the fragment_client_centric_nav layout. inflate
 * builds the view tree and hands it to bind, which finds the pager under the ConstraintLayout root
 * and keeps both; getRoot returns that root for the caller to install.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fenbevia.co.in.sensephone.R;

/**
 * Layout: fragment_client_centric_nav.xml
 * Type: ViewPager host
 */
public final class ClientCentricNavBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  private ClientCentricNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClientCentricNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and the add is done by hand below. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_client_centric_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ClientCentricNavBinding.bind(root);
  }

  @NonNull
  public static ClientCentricNavBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after the pager is found, so a root of another type fails with
      // ClassCastException rather than the missing-ID error.
      return new ClientCentricNavBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
