/*
 * Wraps an existing LinearLayout whose children include seven TextViews, with ids legendText1
 * through legendText7. Only bind is offered, with no inflate and no getRoot, so the caller must
 * supply an inflated view and reaches the root through legendLayout. The root is stored twice, as
 * the private rootView and the public legendLayout, and both point to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class LegendBinding {
  /**
   * The same object as legendLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public handle on the root, since this class has no getRoot method.
   */
  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final TextView legendText1;

  @NonNull
  public final TextView legendText2;

  @NonNull
  public final TextView legendText3;

  @NonNull
  public final TextView legendText4;

  @NonNull
  public final TextView legendText5;

  @NonNull
  public final TextView legendText6;

  @NonNull
  public final TextView legendText7;

  private LegendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout legendLayout,
      @NonNull TextView legendText1, @NonNull TextView legendText2, @NonNull TextView legendText3,
      @NonNull TextView legendText4, @NonNull TextView legendText5, @NonNull TextView legendText6,
      @NonNull TextView legendText7) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
    this.legendText1 = legendText1;
    this.legendText2 = legendText2;
    this.legendText3 = legendText3;
    this.legendText4 = legendText4;
    this.legendText5 = legendText5;
    this.legendText6 = legendText6;
    this.legendText7 = legendText7;
  }

  @NonNull
  public static LegendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    LinearLayout legendLayout = (LinearLayout) rootView;

    // Holds the id being checked, so a break out of the labelled block leaves the id of the
    // missing text view here.
    int id;
    missingId: {
      id = R.id.legendText1;
      TextView legendText1 = ViewBindings.findChildViewById(rootView, id);
      if (legendText1 == null) {
        break missingId;
      }

      id = R.id.legendText2;
      TextView legendText2 = ViewBindings.findChildViewById(rootView, id);
      if (legendText2 == null) {
        break missingId;
      }

      id = R.id.legendText3;
      TextView legendText3 = ViewBindings.findChildViewById(rootView, id);
      if (legendText3 == null) {
        break missingId;
      }

      id = R.id.legendText4;
      TextView legendText4 = ViewBindings.findChildViewById(rootView, id);
      if (legendText4 == null) {
        break missingId;
      }

      id = R.id.legendText5;
      TextView legendText5 = ViewBindings.findChildViewById(rootView, id);
      if (legendText5 == null) {
        break missingId;
      }

      id = R.id.legendText6;
      TextView legendText6 = ViewBindings.findChildViewById(rootView, id);
      if (legendText6 == null) {
        break missingId;
      }

      id = R.id.legendText7;
      TextView legendText7 = ViewBindings.findChildViewById(rootView, id);
      if (legendText7 == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside legendLayout, which is why both fields refer
      // to the same view.
      return new LegendBinding((LinearLayout) rootView, legendLayout, legendText1, legendText2,
          legendText3, legendText4, legendText5, legendText6, legendText7);
    }
    // getResourceName yields a package:id/entry string. If legendText3 is the first text view
    // absent, the message ends in id/legendText3 even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
