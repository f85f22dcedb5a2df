/*
 * Binds the custom task list layout, exposing seventeen children found by id plus the root, which
 * is stored twice as rootView and rootLayout. inflate builds the tree from the layout resource and
 * passes the root to bind; bind can also be called on an existing tree. bind checks the children
 * one after another in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. So a binding is only ever created with every field set. Several fields are
 * plain View or container types, so for those ids bind checks little beyond presence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final, so callers read views directly from the binding and none can be
 * reassigned after bind.
 */
public final class FragmentCustomTaskListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RadioButton customTaskRadio;

  @NonNull
  public final RadioButton defaultTaskRadio;

  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final ShapeableImageView emptyListImage;

  @NonNull
  public final MaterialTextView emptyListText;

  /**
   * emptyView and heightCalcView are typed as plain View, so bind accepts any view class under
   * their ids.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout hideLayout;

  @NonNull
  public final ShapeableImageView crossImage;

  /**
   * Same object as rootView, exposed publicly under this name while rootView stays private behind
   * getRootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioGroup taskRadioGroup;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final MaterialTextView screenHeadingText;

  @NonNull
  public final MaterialTextView screenSubHeadingText;

  @NonNull
  public final MaterialButton startTaskButton;

  @NonNull
  public final View heightCalcView;

  @NonNull
  public final MaterialCardView iconCard;

  /**
   * Argument order must match the field list, because bind passes them by position and two
   * arguments of the same type could be swapped without a compile error.
   */
  private FragmentCustomTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RadioButton customTaskRadio,
      @NonNull RadioButton defaultTaskRadio, @NonNull ConstraintLayout emptyListLayout,
      @NonNull ShapeableImageView emptyListImage, @NonNull MaterialTextView emptyListText,
      @NonNull View emptyView, @NonNull LinearLayout hideLayout,
      @NonNull ShapeableImageView crossImage, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioGroup taskRadioGroup,
      @NonNull RecyclerView taskRecyclerView, @NonNull MaterialTextView screenHeadingText,
      @NonNull MaterialTextView screenSubHeadingText, @NonNull MaterialButton startTaskButton,
      @NonNull View heightCalcView, @NonNull MaterialCardView iconCard) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.customTaskRadio = customTaskRadio;
    this.defaultTaskRadio = defaultTaskRadio;
    this.emptyListLayout = emptyListLayout;
    this.emptyListImage = emptyListImage;
    this.emptyListText = emptyListText;
    this.emptyView = emptyView;
    this.hideLayout = hideLayout;
    this.crossImage = crossImage;
    this.rootLayout = rootLayout;
    this.nestedScrollView = nestedScrollView;
    this.taskRadioGroup = taskRadioGroup;
    this.taskRecyclerView = taskRecyclerView;
    this.screenHeadingText = screenHeadingText;
    this.screenSubHeadingText = screenSubHeadingText;
    this.startTaskButton = startTaskButton;
    this.heightCalcView = heightCalcView;
    this.iconCard = iconCard;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches through the inflater; the
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_custom_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTaskListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // The order of these lookups decides which missing view is reported: with several absent,
      // the error names the earliest one here. Each result is also cast to the declared type, so a
      // view of another class under the id throws ClassCastException at the assignment instead of
      // reaching the break.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.customTaskBtn;
      RadioButton customTaskRadio = ViewBindings.findChildViewById(rootView, id);
      if (customTaskRadio == null) {
        break missingId;
      }

      id = R.id.defaultTaskBtn;
      RadioButton defaultTaskRadio = ViewBindings.findChildViewById(rootView, id);
      if (defaultTaskRadio == null) {
        break missingId;
      }

      id = R.id.empty_list;
      ConstraintLayout emptyListLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.emptyListIv;
      ShapeableImageView emptyListImage =
          ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.emptyListTv;
      MaterialTextView emptyListText =
          ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hideView;
      LinearLayout hideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView crossImage =
          ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly and id keeps its previous value, which no later
      // error can use because every break below first assigns a new id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView =
          ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup taskRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskRadioGroup == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so R.id.recyclerview here and R.id.recyclerView in
      // other layouts are distinct ids.
      id = R.id.recyclerview;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      MaterialTextView screenHeadingText =
          ViewBindings.findChildViewById(rootView, id);
      if (screenHeadingText == null) {
        break missingId;
      }

      id = R.id.screenSubHeading;
      MaterialTextView screenSubHeadingText =
          ViewBindings.findChildViewById(rootView, id);
      if (screenSubHeadingText == null) {
        break missingId;
      }

      id = R.id.startTaskBtn;
      MaterialButton startTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (startTaskButton == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View heightCalcView = ViewBindings.findChildViewById(rootView, id);
      if (heightCalcView == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root is passed both as this cast
      // and as rootLayout.
      return new FragmentCustomTaskListBinding((ConstraintLayout) rootView, bottomLayout,
          customTaskRadio, defaultTaskRadio, emptyListLayout, emptyListImage, emptyListText,
          emptyView, hideLayout, crossImage, rootLayout, nestedScrollView, taskRadioGroup,
          taskRecyclerView, screenHeadingText, screenSubHeadingText, startTaskButton,
          heightCalcView, iconCard);
    }
    // getResourceName turns the failing id into its package:type/name form for the message;
    // NullPointerException is thrown even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
