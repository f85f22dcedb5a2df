/*
 * Wraps an existing ConstraintLayout that contains a circular progress indicator and a countdown
 * text view. There is no inflate method, so callers pass bind a view tree that was built
 * elsewhere. bind finds both children by id and throws, naming the first missing one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ProgressCountDownBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView tvCountDown;

  private ProgressCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView tvCountDown) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCountDownBinding bind(@NonNull View rootView) {
    // Tracks the id of the most recent lookup, so the code after the block can name the view whose
    // search came back null.
    int id;
    missingId: {
      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      MaterialTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires rootView itself to be a
      // ConstraintLayout.
      return new ProgressCountDownBinding((ConstraintLayout) rootView, progressBar, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
