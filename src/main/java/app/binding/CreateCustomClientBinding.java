/*
 * Binds the fragment_create_custom_client layout. inflate creates it and passes its root to bind,
 * which looks up three children by id and builds the holder or throws naming the first id not
 * found. The root ConstraintLayout is held twice, as rootView and as containerRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbevia.co.in.sensephone.R;

public final class CreateCustomClientBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView clientImage;

  public final ConstraintLayout defaultFieldsLayout;

  /**
   * Same object as rootView; bind takes it by cast rather than by lookup.
   */
  public final ConstraintLayout containerRoot;

  public final RecyclerView recyclerView;

  private CreateCustomClientBinding(ConstraintLayout rootView,
      CircleImageView clientImage, ConstraintLayout defaultFieldsLayout,
      ConstraintLayout containerRoot, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clientImage = clientImage;
    this.defaultFieldsLayout = defaultFieldsLayout;
    this.containerRoot = containerRoot;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the view given to bind, already typed as ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached, so bind receives the layout root. It is added to parent
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  public static CreateCustomClientBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_custom_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateCustomClientBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_client_image;
      CircleImageView clientImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientImage == null) {
        break missingId;
      }

      id = R.id.layout_default_fields;
      ConstraintLayout defaultFieldsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultFieldsLayout == null) {
        break missingId;
      }

      // The root is the container itself, so it is cast instead of searched for and no id is
      // recorded. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // recyclerview lookup runs.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CreateCustomClientBinding((ConstraintLayout) rootView, clientImage,
          defaultFieldsLayout, containerRoot, recyclerView);
    }
    // id still holds the lookup that failed, for example R.id.recyclerview when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
