/*
 * Holds typed references to the views of the activity_new_create_custom_client layout, so callers
 * reach them without their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root to bind directly.
 * bind resolves each required child by ID in a fixed order and stops at the first one that is
 * absent, reporting its resource name. Only when every child is found does it build the immutable
 * holder, whose getRoot returns the same ConstraintLayout that is also stored in mainLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbevia.co.in.sensephone.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for use with objects of the {@code fenbevia.co.in.sensephone.R.layout.activity_new_create_custom_client} layout file.
 */
@SuppressWarnings("unused")
public final class ActivityNewCreateCustomClientBinding {
  /**
   * Top-level view of the layout. getRoot exposes it, and bind also stores this very instance in
   * mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backButton;

  @NonNull
  public final MaterialTextView importClient;

  @NonNull
  public final CircleImageView ivClientImage;

  @NonNull
  public final ConstraintLayout layoutDefaultFields;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MaterialTextView saveBtn;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityNewCreateCustomClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backButton, @NonNull MaterialTextView importClient,
      @NonNull CircleImageView ivClientImage, @NonNull ConstraintLayout layoutDefaultFields,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView recyclerview,
      @NonNull MaterialTextView saveBtn, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.importClient = importClient;
    this.ivClientImage = ivClientImage;
    this.layoutDefaultFields = layoutDefaultFields;
    this.mainLayout = mainLayout;
    this.recyclerview = recyclerview;
    this.saveBtn = saveBtn;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCreateCustomClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone view: with no parent, no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCreateCustomClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // left false here and done below by hand, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_new_create_custom_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCreateCustomClientBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup writes its ID into id before searching, so breaking out on the
    // first null leaves id naming the missing view for the message below. Because the lookups run
    // in this order, if both backButton and saveBtn are absent, the error names backButton.
    missingId: {
      id = R.id.backButton;
      ShapeableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.importClient;
      MaterialTextView importClient = ViewBindings.findChildViewById(rootView, id);
      if (importClient == null) {
        break missingId;
      }

      id = R.id.iv_client_image;
      CircleImageView ivClientImage = ViewBindings.findChildViewById(rootView, id);
      if (ivClientImage == null) {
        break missingId;
      }

      id = R.id.layout_default_fields;
      ConstraintLayout layoutDefaultFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultFields == null) {
        break missingId;
      }

      // The root is this view itself, so it is cast rather than looked up. A root of another class
      // fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityNewCreateCustomClientBinding(mainLayout, backButton,
          importClient, ivClientImage, layoutDefaultFields, mainLayout, recyclerview, saveBtn,
          topLayout);
    }
    // Turns the numeric ID into its full resource name, so the exception message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
