/*
 * Gives typed access to the fragment_beat_plan_task_nav layout, a ConstraintLayout root with a
 * circular progress indicator and a please-wait text view. inflate builds the view tree and passes
 * it to bind. bind finds both children by id and throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class BelraRaNavBinding {
  private final ConstraintLayout root;

  public final CircularProgressIndicator progress;

  public final MaterialTextView tvPleaseWait;

  private BelraRaNavBinding(ConstraintLayout root,
      CircularProgressIndicator progress, MaterialTextView tvPleaseWait) {
    this.root = root;
    this.progress = progress;
    this.tvPleaseWait = tvPleaseWait;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static BelraRaNavBinding inflate(LayoutInflater inflater) {
    // Passing a null parent gives the inflated root no parent layout params and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  public static BelraRaNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done below. A true flag with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_beat_plan_task_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BelraRaNavBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      MaterialTextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      return new BelraRaNavBinding(((ConstraintLayout) rootView), progress, tvPleaseWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
