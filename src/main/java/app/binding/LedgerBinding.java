/*
 * Binds the ledger fragment layout: credit, debit and net payable figures with their labels, start
 * date, end date and date range, column labels for date, description and transaction, a
 * RecyclerView of entries, a progress indicator with loading text, and an empty-list block.
 * inflate creates the tree unattached, optionally adds it to the parent and calls bind. bind
 * resolves all 25 children by id before building the binding through the private constructor. A
 * child absent from the layout stops bind with a NullPointerException naming its id, so no
 * instance exists with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code R.layout.fragment_ledger} layout.
 * <p>
 * Field Bindings:
 * <ul>
 *   <li>{@link #cardView}</li>
 *   <li>{@link #creditLabel}</li>
 *   <li>{@link #creditText}</li>
 *   <li>{@link #dateRangeText}</li>
 *   <li>{@link #debitLabel}</li>
 *   <li>{@link #debitText}</li>
 *   <li>{@link #detailsLayout}</li>
 *   <li>{@link #emptyList}</li>
 *   <li>{@link #emptyViewPrimary}</li>
 *   <li>{@link #emptyViewSecondary}</li>
 *   <li>{@link #emptyViewTertiary}</li>
 *   <li>{@link #endDateText}</li>
 *   <li>{@link #guidelineOne}</li>
 *   <li>{@link #guidelineTwo}</li>
 *   <li>{@link #guidelineTwenty}</li>
 *   <li>{@link #labelDate}</li>
 *   <li>{@link #labelDescription}</li>
 *   <li>{@link #labelTransaction}</li>
 *   <li>{@link #loadingText}</li>
 *   <li>{@link #netPayableLabel}</li>
 *   <li>{@link #netPayableValue}</li>
 *   <li>{@link #progressIndicator}</li>
 *   <li>{@link #recyclerView}</li>
 *   <li>{@link #startDateText}</li>
 *   <li>{@link #topLayout}</li>
 * </ul>
 */
public final class LedgerBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot; unlike the 25
   * public fields it is not found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView creditLabel;

  @NonNull
  public final MaterialTextView creditText;

  @NonNull
  public final MaterialTextView dateRangeText;

  @NonNull
  public final MaterialTextView debitLabel;

  @NonNull
  public final MaterialTextView debitText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final LinearLayout emptyList;

  /**
   * Declared as plain View, so only View methods are available without a cast; bound to
   * R.id.empty_view.
   */
  @NonNull
  public final View emptyViewPrimary;

  /**
   * Bound to R.id.emptyView, a different id from empty_view above despite the similar spelling;
   * swapping the two would bind the wrong view.
   */
  @NonNull
  public final View emptyViewSecondary;

  /**
   * Bound to R.id.empty_view2, the third of the three similarly named empty-view ids.
   */
  @NonNull
  public final View emptyViewTertiary;

  @NonNull
  public final MaterialTextView endDateText;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  /**
   * Bound to R.id.guideline20, not guideline2.
   */
  @NonNull
  public final Guideline guidelineTwenty;

  @NonNull
  public final MaterialTextView labelDate;

  @NonNull
  public final MaterialTextView labelDescription;

  @NonNull
  public final MaterialTextView labelTransaction;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final MaterialTextView netPayableLabel;

  /**
   * Pairs with netPayableLabel and is bound to R.id.netPayableTv.
   */
  @NonNull
  public final MaterialTextView netPayableValue;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView startDateText;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Parameters are in the same order as the fields and as the lookups in bind: the root first,
   * then one per view. Many share the type MaterialTextView, so a swapped argument would still
   * compile but bind the wrong text.
   */
  private LedgerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView creditLabel, @NonNull MaterialTextView creditText,
      @NonNull MaterialTextView dateRangeText, @NonNull MaterialTextView debitLabel,
      @NonNull MaterialTextView debitText, @NonNull ConstraintLayout detailsLayout,
      @NonNull LinearLayout emptyList, @NonNull View emptyViewPrimary,
      @NonNull View emptyViewSecondary, @NonNull View emptyViewTertiary,
      @NonNull MaterialTextView endDateText, @NonNull Guideline guidelineOne,
      @NonNull Guideline guidelineTwo, @NonNull Guideline guidelineTwenty,
      @NonNull MaterialTextView labelDate, @NonNull MaterialTextView labelDescription,
      @NonNull MaterialTextView labelTransaction, @NonNull MaterialTextView loadingText,
      @NonNull MaterialTextView netPayableLabel, @NonNull MaterialTextView netPayableValue,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView startDateText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.creditLabel = creditLabel;
    this.creditText = creditText;
    this.dateRangeText = dateRangeText;
    this.debitLabel = debitLabel;
    this.debitText = debitText;
    this.detailsLayout = detailsLayout;
    this.emptyList = emptyList;
    this.emptyViewPrimary = emptyViewPrimary;
    this.emptyViewSecondary = emptyViewSecondary;
    this.emptyViewTertiary = emptyViewTertiary;
    this.endDateText = endDateText;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineTwenty = guidelineTwenty;
    this.labelDate = labelDate;
    this.labelDescription = labelDescription;
    this.labelTransaction = labelTransaction;
    this.loadingText = loadingText;
    this.netPayableLabel = netPayableLabel;
    this.netPayableValue = netPayableValue;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.startDateText = startDateText;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LedgerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params while keeping the returned view
    // the inflated root. Attaching is then done by hand, and a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedgerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order starting at cardView. The first miss leaves its id in id and
    // skips the return, so only that one view is reported even if several are absent.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creditLabel;
      MaterialTextView creditLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditLabel == null) {
        break missingId;
      }

      id = R.id.creditTv;
      MaterialTextView creditText = ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      id = R.id.date_range;
      MaterialTextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.debitLabel;
      MaterialTextView debitLabel = ViewBindings.findChildViewById(rootView, id);
      if (debitLabel == null) {
        break missingId;
      }

      id = R.id.debitTv;
      MaterialTextView debitText = ViewBindings.findChildViewById(rootView, id);
      if (debitText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The lookup is assigned to plain View, so any view type carrying this id satisfies it.
      View emptyViewPrimary = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewPrimary == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSecondary == null) {
        break missingId;
      }

      id = R.id.empty_view2;
      View emptyViewTertiary = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTertiary == null) {
        break missingId;
      }

      id = R.id.endDateTv;
      MaterialTextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guidelineTwenty = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwenty == null) {
        break missingId;
      }

      id = R.id.labelDate;
      MaterialTextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelDescription;
      MaterialTextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelTransaction;
      MaterialTextView labelTransaction = ViewBindings.findChildViewById(rootView, id);
      if (labelTransaction == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      MaterialTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.netPayableLabel;
      MaterialTextView netPayableLabel = ViewBindings.findChildViewById(rootView, id);
      if (netPayableLabel == null) {
        break missingId;
      }

      id = R.id.netPayableTv;
      MaterialTextView netPayableValue = ViewBindings.findChildViewById(rootView, id);
      if (netPayableValue == null) {
        break missingId;
      }

      // If the layout lacks progressBar, id still holds R.id.progressBar when the block is left,
      // so the error names progressBar and no earlier view.
      id = R.id.progressBar;
      CircularProgressIndicator progressIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startDateTv;
      MaterialTextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all 25 lookups, so a root that is not a ConstraintLayout
      // passes every check and then throws ClassCastException.
      return new LedgerBinding((ConstraintLayout) rootView, cardView, creditLabel, creditText,
          dateRangeText, debitLabel, debitText, detailsLayout, emptyList, emptyViewPrimary,
          emptyViewSecondary, emptyViewTertiary, endDateText, guidelineOne, guidelineTwo,
          guidelineTwenty, labelDate, labelDescription, labelTransaction, loadingText,
          netPayableLabel, netPayableValue, progressIndicator, recyclerView, startDateText,
          topLayout);
    }
    // getResourceName yields the package:id/entry form, so a missing recycler_view gives a message
    // ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
