/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes two of its
 * descendants as typed fields. The only entry point is bind. It looks up each child by resource ID
 * and casts the root, then either returns a filled holder or throws an exception naming the first
 * ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class BottomLayoutBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView exOneDayText;

  @NonNull
  public final ConstraintLayout rootLayout;

  private BottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView exOneDayText,
      @NonNull ConstraintLayout rootLayout) {
    this.root = rootView;
    this.bottomLayout = bottomLayout;
    this.exOneDayText = exOneDayText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and
    // reaches the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.exOneDayText;
      TextView exOneDayText = ViewBindings.findChildViewById(rootView, id);
      if (exOneDayText == null) {
        break missingId;
      }

      // rootLayout is the root view itself, cast rather than searched for, so it and root are the
      // same object; a root of any other type fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new BottomLayoutBinding((ConstraintLayout) rootView, bottomLayout, exOneDayText,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
