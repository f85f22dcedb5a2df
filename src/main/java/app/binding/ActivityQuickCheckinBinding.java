/*
 * Wraps the quick check-in screen's inflated view tree and exposes its five required child views
 * as public final fields. Callers get an instance from inflate, which inflates the layout and
 * hands the root to bind, or from bind on a root inflated elsewhere. bind looks up each child in a
 * fixed order and throws on the first one it cannot find. The constructor is private and runs only
 * after every lookup succeeds, so an instance never holds a null view.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

// View binding for activity_quick_checkin.xml.
// Maps: animationView (LottieAnimationView), contentTv1 (MaterialTextView),
// doneBtn (MaterialButton), progressBar2 (ProgressBar), tv_checking_in (TextView)
public final class ActivityQuickCheckinBinding {

  /**
   * Reachable only through getRoot; bind casts the given root to ConstraintLayout, so a layout
   * whose top element is another type fails with a ClassCastException before any instance exists.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final MaterialTextView contentTv1;

  public final MaterialButton doneBtn;

  public final ProgressBar progressBar2;

  public final TextView tvCheckingIn;

  private ActivityQuickCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialTextView contentTv1,
      @NonNull MaterialButton doneBtn, @NonNull ProgressBar progressBar2,
      @NonNull TextView tvCheckingIn) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentTv1 = contentTv1;
    this.doneBtn = doneBtn;
    this.progressBar2 = progressBar2;
    this.tvCheckingIn = tvCheckingIn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached to a container nor given layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // always false here and done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_quick_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickCheckinBinding bind(@NonNull View rootView) {
    // Holds the ID being searched when a lookup fails, so the exception names the first missing
    // view; if the first four lookups succeed, it names tv_checking_in.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.contentTv1;
      MaterialTextView contentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv1 == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_checking_in;
      TextView tvCheckingIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckingIn == null) {
        break missingId;
      }

      return new ActivityQuickCheckinBinding((ConstraintLayout) rootView, animationView, contentTv1,
          doneBtn, progressBar2, tvCheckingIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
