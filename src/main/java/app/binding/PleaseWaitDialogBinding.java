/*
 * Binds the dialog_please_wait layout: a ConstraintLayout root holding a message text view and a
 * circular progress indicator. The inflate overloads inflate the layout and call bind. bind
 * resolves both children by id, or throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class PleaseWaitDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView messageTextView;

  /**
   * Filled from R.id.progressBar; the field's name differs from that id, so search for the id, not
   * the field name, when editing the layout.
   */
  @NonNull
  public final CircularProgressIndicator progressBar2;

  private PleaseWaitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView messageTextView,
      @NonNull CircularProgressIndicator progressBar2) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.progressBar2 = progressBar2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PleaseWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PleaseWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToParent false, so it returns the new root; the view is
    // then added to parent only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_please_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PleaseWaitDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // messageTextView is checked first, so when both views are missing the exception names
    // messageTextView.
    missingId: {
      id = R.id.messageTextView;
      MaterialTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; other roots fail with
      // ClassCastException.
      return new PleaseWaitDialogBinding((ConstraintLayout) rootView, messageTextView,
          progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
