/*
 * Binds the completed-task screen layout to typed fields: the bottom button bar, date and time
 * text, the item and start-time cards, a list, and several action buttons. inflate inflates the
 * layout and hands the root to bind. bind looks up each child by ID in a fixed order and builds
 * the instance only after every lookup succeeds; the first missing ID aborts with a
 * NullPointerException naming it. The root itself is exposed twice, through getRoot and through
 * the contentLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R;

public final class CompletedTaskFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialButton followUpButton;

  @NonNull
  public final MaterialCardView itemCard;

  /**
   * Same object as rootView, not a separate child; see bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton overrideLocationButton;

  @NonNull
  public final MaterialTextView proprietorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton rescheduleButton;

  @NonNull
  public final MaterialButton startTaskButton;

  @NonNull
  public final MaterialCardView startTimeCard;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialButton travelButton;

  /**
   * Only bind calls this, and only after every view has been found, so no argument reaching it is
   * null.
   */
  private CompletedTaskFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomButtonLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull MaterialTextView dateText, @NonNull MaterialButton followUpButton,
      @NonNull MaterialCardView itemCard, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialButton overrideLocationButton, @NonNull MaterialTextView proprietorText,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton rescheduleButton,
      @NonNull MaterialButton startTaskButton, @NonNull MaterialCardView startTimeCard,
      @NonNull MaterialTextView timeText, @NonNull MaterialButton travelButton) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.bottomLayout = bottomLayout;
    this.dateText = dateText;
    this.followUpButton = followUpButton;
    this.itemCard = itemCard;
    this.contentLayout = contentLayout;
    this.overrideLocationButton = overrideLocationButton;
    this.proprietorText = proprietorText;
    this.recyclerView = recyclerView;
    this.rescheduleButton = rescheduleButton;
    this.startTaskButton = startTaskButton;
    this.startTimeCard = startTimeCard;
    this.timeText = timeText;
    this.travelButton = travelButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent,
    // while attachment is left to the explicit addView below. With attachToParent true, a null
    // parent causes a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_completed_task_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskFragmentBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can report which ID was not found.
    int id;
    // Each break jumps past the return straight to the exception, so a partially built instance is
    // never returned.
    missingId: {
      id = R.id.bottomBtnLayout;
      ConstraintLayout bottomButtonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.followUpTask;
      MaterialButton followUpButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (followUpButton == null) {
        break missingId;
      }

      id = R.id.itemCv;
      MaterialCardView itemCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, because findChildViewById searches only
      // beneath the root and would not find an ID set on the root itself. A root of another type
      // throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.override_location_btn;
      MaterialButton overrideLocationButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overrideLocationButton == null) {
        break missingId;
      }

      id = R.id.proprietorTv;
      MaterialTextView proprietorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (proprietorText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rescheduleBtn;
      MaterialButton rescheduleButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      id = R.id.startTaskBtn;
      MaterialButton startTaskButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startTaskButton == null) {
        break missingId;
      }

      id = R.id.startTimeCv;
      MaterialCardView startTimeCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startTimeCard == null) {
        break missingId;
      }

      id = R.id.timeTv;
      MaterialTextView timeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.travelBtn;
      MaterialButton travelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (travelButton == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot and contentLayout refer to the same
      // ConstraintLayout.
      return new CompletedTaskFragmentBinding((ConstraintLayout) rootView, bottomButtonLayout,
          bottomLayout, dateText, followUpButton, itemCard, contentLayout, overrideLocationButton,
          proprietorText, recyclerView, rescheduleButton, startTaskButton, startTimeCard, timeText,
          travelButton);
    }
    // id still holds the last ID tried, which is the one that returned null; for example, if
    // travelBtn is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
