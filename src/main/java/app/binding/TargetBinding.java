/*
 * Binds the activity_target layout: a ConstraintLayout root with a back image, a progress bar, a
 * list, a top container and a text view for the case with no targets. inflate(inflater) delegates
 * to the three-argument inflate, which inflates the layout and calls bind. bind resolves the five
 * children by id in a fixed order. It returns a filled instance or throws on the first missing id.
 * Every field is final and set once through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;

public final class TargetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An image view under the backButton id. Other bindings use the same id for a button, so type
   * conversions between these layouts do not carry over.
   */
  @NonNull
  public final ShapeableImageView backButton;

  /**
   * A platform ProgressBar bound from R.id.progress_bar. Another binding uses the same id for a
   * CircularProgressIndicator, so the type depends on each layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView targetRecyclerView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvNoTargetsDefined;

  private TargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView targetRecyclerView, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvNoTargetsDefined) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.targetRecyclerView = targetRecyclerView;
    this.topLayout = topLayout;
    this.tvNoTargetsDefined = tvNoTargetsDefined;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below so that root stays the
    // inflated view. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // For example, with backButton and progress_bar present but target_recycler_view missing, id
    // is left at target_recycler_view, and top_layout and tv_no_targets_defined are never looked
    // up.
    missingId: {
      id = R.id.backButton;
      ShapeableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.target_recycler_view;
      RecyclerView targetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (targetRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_targets_defined;
      TextView tvNoTargetsDefined = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTargetsDefined == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new TargetBinding((ConstraintLayout) rootView, backButton, progressBar,
          targetRecyclerView, topLayout, tvNoTargetsDefined);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
