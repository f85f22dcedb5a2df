/*
 * Binds the activity_day_target_detail layout: a ConstraintLayout root with a back button, a card,
 * a RecyclerView, an inner ConstraintLayout and two text views. The no-parent inflate delegates to
 * the three-argument form, which inflates the layout and hands the root to bind. bind fetches the
 * six children in a fixed order and throws a NullPointerException with the resource name of the
 * first absent one. Only when all six are found does it cast the root and construct the binding,
 * whose public fields stay fixed for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class DayTargetDetailBinding {
  /**
   * The same object bind received, cast to ConstraintLayout and exposed only through getRoot.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.google.android.material.imageview.ShapeableImageView backButton;

  public final com.google.android.material.card.MaterialCardView cardRv;

  public final androidx.recyclerview.widget.RecyclerView historicalTargetRecyclerView;

  /**
   * A ConstraintLayout found below the root; it is a different object from rootView even though
   * both have the same type.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

  public final com.google.android.material.textview.MaterialTextView targetValue;

  public final com.google.android.material.textview.MaterialTextView toolbarText;

  private DayTargetDetailBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      com.google.android.material.imageview.ShapeableImageView backButton,
      com.google.android.material.card.MaterialCardView cardRv,
      androidx.recyclerview.widget.RecyclerView historicalTargetRecyclerView,
      androidx.constraintlayout.widget.ConstraintLayout topLayout,
      com.google.android.material.textview.MaterialTextView targetValue,
      com.google.android.material.textview.MaterialTextView toolbarText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardRv = cardRv;
    this.historicalTargetRecyclerView = historicalTargetRecyclerView;
    this.topLayout = topLayout;
    this.targetValue = targetValue;
    this.toolbarText = toolbarText;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the inflater no container to build layout params from, so the root's
   * layout_ attributes from the XML are ignored. false is forced because there is nothing to
   * attach to.
   */
  public static DayTargetDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DayTargetDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached; any attachment happens in the next step, so this
    // method returns the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_day_target_detail, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true with a null parent; the one-argument overload avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DayTargetDetailBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    // The labeled block gives every failed check one shared exit. Code after the block runs only
    // on a break, because success returns from inside it.
    missingId: {
      id = R.id.backButton;
      com.google.android.material.imageview.ShapeableImageView backButton =
          ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_rv;
      com.google.android.material.card.MaterialCardView cardRv =
          ViewBindings.findChildViewById(rootView, id);
      if (cardRv == null) {
        break missingId;
      }

      id = R.id.historical_target_recycler_view;
      androidx.recyclerview.widget.RecyclerView historicalTargetRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (historicalTargetRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      androidx.constraintlayout.widget.ConstraintLayout topLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      com.google.android.material.textview.MaterialTextView targetValue =
          ViewBindings.findChildViewById(rootView, id);
      if (targetValue == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_text;
      com.google.android.material.textview.MaterialTextView toolbarText =
          ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Every child is non-null here, but the cast still fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DayTargetDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backButton, cardRv, historicalTargetRecyclerView, topLayout, targetValue, toolbarText);
    }
    // For instance, if backButton was found but card_rv is missing, the break leaves id at
    // R.id.card_rv and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
