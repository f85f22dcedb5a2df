/*
 * Holds typed references to the views of the photo preview layout, so screen code can reach them
 * without repeated id lookups. A caller gets an instance from inflate, which builds the layout and
 * then binds it, or from bind on a view tree that already exists. Both paths end in bind, which
 * looks up each required child by id and throws at the first id it cannot find. The fields never
 * change after construction, so the references stay valid for the life of that view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class ActivityPreviewPhotoBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView btnRetake;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText edDescription;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivShowImage;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so this field and
   * getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDateTime;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityPreviewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btBack, @NonNull TextView btnRetake, @NonNull TextView btnSave,
      @NonNull EditText edDescription, @NonNull ImageView ivMap, @NonNull ImageView ivShowImage,
      @NonNull ConstraintLayout locationLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull TextInputLayout textInputLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btnRetake = btnRetake;
    this.btnSave = btnSave;
    this.edDescription = edDescription;
    this.ivMap = ivMap;
    this.ivShowImage = ivShowImage;
    this.locationLayout = locationLayout;
    this.rootContainer = rootContainer;
    this.textInputLayout = textInputLayout;
    this.topLayout = topLayout;
    this.tvAddress = tvAddress;
    this.tvDateTime = tvDateTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until something adds it.
   */
  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand. The parent is
   * still passed so the root receives layout params from it. If attachToParent is true, parent
   * must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id the error names. If both iv_map and tv_date_time are
   * absent, the block breaks at iv_map first and the message names only that id.
   */
  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      TextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_description;
      EditText edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_show_image;
      ImageView ivShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShowImage == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout ends in a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      return new ActivityPreviewPhotoBinding((ConstraintLayout) rootView, btBack, btnRetake,
          btnSave, edDescription, ivMap, ivShowImage, locationLayout, rootContainer,
          textInputLayout, topLayout, tvAddress, tvDateTime);
    }
    // Reached only through a break, when id still holds the last id tried. getResourceName turns
    // that id into the package:id/name form, so a missing tv_address yields a message ending in
    // id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
