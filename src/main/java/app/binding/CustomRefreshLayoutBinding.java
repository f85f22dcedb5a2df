/*
 * Binds the refresh screen's inflated view tree, which holds three text views, a button and a
 * progress bar, to typed public fields. inflate builds the view tree and delegates to bind. bind
 * resolves each child by ID in field order and aborts with an exception naming the first child it
 * cannot find. The fields are final and set once by the private constructor, so later changes to
 * the layout are not reflected in an existing instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

// View binding for custom_refresh_layout.xml.
// Maps: contentTv1 (MaterialTextView), contentTv2 (MaterialTextView),
// doneBtn (MaterialButton), progress_bar (ProgressBar), titleTv (MaterialTextView)
public final class CustomRefreshLayoutBinding {

  /**
   * bind casts its argument to ConstraintLayout, so passing a root of any other type throws a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final MaterialTextView contentTv1;

  public final MaterialTextView contentTv2;

  public final MaterialButton doneBtn;

  public final ProgressBar progressBar;

  public final MaterialTextView titleTv;

  private CustomRefreshLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contentTv1, @NonNull MaterialTextView contentTv2,
      @NonNull MaterialButton doneBtn, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView titleTv) {
    this.rootView = rootView;
    this.contentTv1 = contentTv1;
    this.contentTv2 = contentTv2;
    this.doneBtn = doneBtn;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added with addView
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRefreshLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so after a break it still holds the ID that failed;
    // the label below is left on the first null result.
    int id;
    missingId: {
      id = R.id.contentTv1;
      MaterialTextView contentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv1 == null) {
        break missingId;
      }

      id = R.id.contentTv2;
      MaterialTextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new CustomRefreshLayoutBinding((ConstraintLayout) rootView, contentTv1, contentTv2,
          doneBtn, progressBar, titleTv);
    }
    // getResourceName returns the full resource name in the package:type/entry form, which becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
