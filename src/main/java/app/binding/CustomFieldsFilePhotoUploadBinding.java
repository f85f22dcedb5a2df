/*
 * Gives typed access to the custom_fields_file_photo_upload layout, a FrameLayout root holding a
 * text view, an add-more button, an image RecyclerView and a top container. Both inflate overloads
 * inflate the layout and then call bind. bind finds the four children in order and either builds
 * the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomFieldsFilePhotoUploadBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addMoreButton;

  @NonNull
  public final MaterialTextView customFieldName;

  @NonNull
  public final RecyclerView imgRecyclerview;

  @NonNull
  public final ConstraintLayout topLayout;

  private CustomFieldsFilePhotoUploadBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addMoreButton, @NonNull MaterialTextView customFieldName,
      @NonNull RecyclerView imgRecyclerview, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addMoreButton = addMoreButton;
    this.customFieldName = customFieldName;
    this.imgRecyclerview = imgRecyclerview;
    this.topLayout = topLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsFilePhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsFilePhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater size the root from the
    // parent's layout params. The view is added below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_fields_file_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsFilePhotoUploadBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out of this block with id naming that view, so only the first missing
    // one is reported. If addMoreButton is absent, customFieldName and the rest are never
    // searched.
    missingId: {
      id = R.id.addMoreButton;
      MaterialButton addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.customFieldName;
      MaterialTextView customFieldName = ViewBindings.findChildViewById(rootView, id);
      if (customFieldName == null) {
        break missingId;
      }

      id = R.id.imgRecyclerview;
      RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerview == null) {
        break missingId;
      }

      // The layout id is top_layout, while the field is topLayout.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast; any other root type throws ClassCastException
      // even when all four children exist.
      return new CustomFieldsFilePhotoUploadBinding((FrameLayout) rootView, addMoreButton,
          customFieldName, imgRecyclerview, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
