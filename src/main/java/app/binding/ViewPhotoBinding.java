/*
 * Gives typed access to the activity_view_photo layout: an image view and a share button under a
 * ConstraintLayout root. Either inflate variant builds the tree and passes it to bind. bind finds
 * both children by ID and builds the holder, or throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Layout: activity_view_photo.xml
 */
public final class ViewPhotoBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView shareImageButton;

  @NonNull
  public final ImageView showImage;

  private ViewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareImageButton, @NonNull ImageView showImage) {
    this.root = rootView;
    this.shareImageButton = shareImageButton;
    this.showImage = showImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ViewPhotoBinding.bind(root);
  }

  @NonNull
  public static ViewPhotoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_share_image;
      ImageView shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = R.id.iv_show_image;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      // If both children exist but the root is not a ConstraintLayout, this cast throws
      // ClassCastException.
      return new ViewPhotoBinding((ConstraintLayout) rootView, shareImageButton, showImage);
    }
    // With only iv_show_image missing, bt_share_image resolves first and id is left at
    // iv_show_image, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
