/*
 * Wraps the activity_custom_task layout, whose root is a MotionLayout, and exposes the root plus
 * eighteen named views: buttons, text views, cards, a list, a toolbar and an app bar. Either
 * inflate overload inflates the layout and passes the root to bind. bind finds seventeen
 * descendants by id in a fixed order and throws on the first one that is absent. The remaining
 * field, motionLayout, is the root itself. The instance only stores the views it was given; wiring
 * listeners and content is left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomTaskBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ConstraintLayout bottomButtons;

  @NonNull
  public final MaterialTextView dateTv;

  /**
   * Typed as a plain View, so any widget type under this id binds, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View emptyLine;

  @NonNull
  public final View emptyLineForTime;

  @NonNull
  public final MaterialTextView endTimeTv;

  @NonNull
  public final MaterialCardView futureTaskDateTimeLayout;

  @NonNull
  public final MaterialTextView marqueeTitle;

  /**
   * Refers to the same object as rootView; unlike rootView, it is public.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView rescheduleButton;

  @NonNull
  public final AppCompatTextView sectionTitleTv;

  @NonNull
  public final MaterialCardView startTimeCv;

  @NonNull
  public final MaterialTextView startTimeTv;

  @NonNull
  public final MaterialTextView timeTv;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  private CustomTaskBinding(@NonNull MotionLayout rootView, @NonNull MaterialButton backButton,
      @NonNull ConstraintLayout bottomButtons, @NonNull MaterialTextView dateTv,
      @NonNull View emptyLine, @NonNull View emptyLineForTime, @NonNull MaterialTextView endTimeTv,
      @NonNull MaterialCardView futureTaskDateTimeLayout, @NonNull MaterialTextView marqueeTitle,
      @NonNull MotionLayout motionLayout, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView rescheduleButton,
      @NonNull AppCompatTextView sectionTitleTv, @NonNull MaterialCardView startTimeCv,
      @NonNull MaterialTextView startTimeTv, @NonNull MaterialTextView timeTv,
      @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomButtons = bottomButtons;
    this.dateTv = dateTv;
    this.emptyLine = emptyLine;
    this.emptyLineForTime = emptyLineForTime;
    this.endTimeTv = endTimeTv;
    this.futureTaskDateTimeLayout = futureTaskDateTimeLayout;
    this.marqueeTitle = marqueeTitle;
    this.motionLayout = motionLayout;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.rescheduleButton = rescheduleButton;
    this.sectionTitleTv = sectionTitleTv;
    this.startTimeCv = startTimeCv;
    this.startTimeTv = startTimeTv;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
    this.topBar = topBar;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is never attached;
   * suitable for an activity that sets the root as its content view.
   */
  @NonNull
  public static CustomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below so that inflate returns the inflated root rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The seventeen lookups run top to bottom. If, say, dateTv and timeTv were both missing, the
    // break at dateTv fires first, so only dateTv is reported and the later lookups are skipped.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      ConstraintLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.emptyLine;
      View emptyLine = ViewBindings.findChildViewById(rootView, id);
      if (emptyLine == null) {
        break missingId;
      }

      id = R.id.emptyLineForTime;
      View emptyLineForTime = ViewBindings.findChildViewById(rootView, id);
      if (emptyLineForTime == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      MaterialTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.futureTaskDateTimeLayout;
      MaterialCardView futureTaskDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (futureTaskDateTimeLayout == null) {
        break missingId;
      }

      id = R.id.marqueeTitle;
      MaterialTextView marqueeTitle = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTitle == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup because ViewBindings.findChildViewById
      // searches only the root's children and their subtrees, never the root itself. A root that
      // is not a MotionLayout fails here with ClassCastException.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rescheduleButton;
      MaterialTextView rescheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      id = R.id.sectionTitleTv;
      AppCompatTextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      id = R.id.startTimeCv;
      MaterialCardView startTimeCv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeCv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      MaterialTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      MaterialTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The field is named toolbar, but its id is the one used here. Renaming either side breaks
      // the lookup, not the compile.
      id = R.id.toolbarNewUnolo;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView and motionLayout are passed as the same object, so getRoot() and the motionLayout
      // field return one view.
      return new CustomTaskBinding((MotionLayout) rootView, backButton, bottomButtons, dateTv,
          emptyLine, emptyLineForTime, endTimeTv, futureTaskDateTimeLayout, marqueeTitle,
          motionLayout, nextButton, recyclerView, rescheduleButton, sectionTitleTv, startTimeCv,
          startTimeTv, timeTv, toolbar, topBar);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
