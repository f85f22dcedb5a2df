/*
 * Gives typed access to the root of the fragment_task_bottom_sheet layout and to thirty-two views
 * inside it, including two Spinners, a SearchView, a RecyclerView, a Lottie animation view, and
 * several cards, image views and text views. inflate creates the tree and passes it to bind. bind
 * first casts the root to ConstraintLayout, then resolves each child ID in a fixed order and
 * throws on the first one missing. The root is published twice, privately for getRoot and publicly
 * as rootLayout, and every reference is final once the private constructor has run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class TaskBottomSheetBinding {
  /**
   * The same object as rootLayout; it stays private, with getRoot as its accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A public alias of the root. It and getRoot return one instance, so a change made through
   * either is seen through the other.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound to R.id.bt_add_form. This field and the other bt_ entries except the animation are
   * ConstraintLayout containers, not Button widgets, so a click listener has to be set on the
   * layout itself.
   */
  @NonNull
  public final ConstraintLayout addFormButton;

  @NonNull
  public final ConstraintLayout addFutureTaskButton;

  @NonNull
  public final ConstraintLayout startTaskButton;

  /**
   * Bound to R.id.bt_sync_animation, an ID whose name differs from the field's.
   */
  @NonNull
  public final LottieAnimationView spinAnimation;

  @NonNull
  public final ConstraintLayout takePhotoButton;

  /**
   * A ConstraintLayout here, while the leave-history binding's emptyList is a LinearLayout: the
   * shared ID empty_list resolves to a different class in each layout, so code using one binding's
   * field cannot assume the other's type.
   */
  @NonNull
  public final ConstraintLayout emptyList;

  @NonNull
  public final ShapeableImageView emptyListIcon;

  @NonNull
  public final MaterialTextView emptyListText;

  @NonNull
  public final MaterialCardView endDateCard;

  @NonNull
  public final ShapeableImageView addFormIcon;

  @NonNull
  public final ShapeableImageView addTaskIcon;

  @NonNull
  public final ShapeableImageView startTaskIcon;

  @NonNull
  public final ShapeableImageView takePhotoIcon;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout handleBar;

  @NonNull
  public final MaterialCardView taskFilterLayout;

  @NonNull
  public final MaterialCardView taskFilterLayout2;

  /**
   * Bound to R.id.linearLayout9.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as the AppCompat SearchView, not the framework one, so the layout must use the AppCompat
   * class under searchViewClient or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchViewClient;

  /**
   * Both filters are framework Spinner widgets, unlike the leave-history screen's text views that
   * only carry spinner names.
   */
  @NonNull
  public final Spinner spinnerTaskFilter;

  @NonNull
  public final Spinner spinnerTaskFilter2;

  @NonNull
  public final MaterialCardView startDateCard;

  @NonNull
  public final MaterialTextView textView7;

  @NonNull
  public final MaterialTextView textView8;

  @NonNull
  public final MaterialTextView textView9;

  @NonNull
  public final MaterialTextView textView90;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvDate2;

  /**
   * Typed as plain View, so any widget under view_for_search_view_height passes the lookup; its
   * class is never checked, only its presence.
   */
  @NonNull
  public final View searchViewHeightView;

  @NonNull
  public final View iconView;

  /**
   * Receives the root twice, once for rootView and once for rootLayout, and bind passes the same
   * object both times.
   */
  private TaskBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout addFormButton,
      @NonNull ConstraintLayout addFutureTaskButton, @NonNull ConstraintLayout startTaskButton,
      @NonNull LottieAnimationView spinAnimation, @NonNull ConstraintLayout takePhotoButton,
      @NonNull ConstraintLayout emptyList, @NonNull ShapeableImageView emptyListIcon,
      @NonNull MaterialTextView emptyListText, @NonNull MaterialCardView endDateCard,
      @NonNull ShapeableImageView addFormIcon, @NonNull ShapeableImageView addTaskIcon,
      @NonNull ShapeableImageView startTaskIcon, @NonNull ShapeableImageView takePhotoIcon,
      @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout filterLayout,
      @NonNull ConstraintLayout handleBar, @NonNull MaterialCardView taskFilterLayout,
      @NonNull MaterialCardView taskFilterLayout2, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerview, @NonNull SearchView searchViewClient,
      @NonNull Spinner spinnerTaskFilter, @NonNull Spinner spinnerTaskFilter2,
      @NonNull MaterialCardView startDateCard, @NonNull MaterialTextView textView7,
      @NonNull MaterialTextView textView8, @NonNull MaterialTextView textView9,
      @NonNull MaterialTextView textView90, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvDate2, @NonNull View searchViewHeightView,
      @NonNull View iconView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.addFormButton = addFormButton;
    this.addFutureTaskButton = addFutureTaskButton;
    this.startTaskButton = startTaskButton;
    this.spinAnimation = spinAnimation;
    this.takePhotoButton = takePhotoButton;
    this.emptyList = emptyList;
    this.emptyListIcon = emptyListIcon;
    this.emptyListText = emptyListText;
    this.endDateCard = endDateCard;
    this.addFormIcon = addFormIcon;
    this.addTaskIcon = addTaskIcon;
    this.startTaskIcon = startTaskIcon;
    this.takePhotoIcon = takePhotoIcon;
    this.buttonsLayout = buttonsLayout;
    this.filterLayout = filterLayout;
    this.handleBar = handleBar;
    this.taskFilterLayout = taskFilterLayout;
    this.taskFilterLayout2 = taskFilterLayout2;
    this.linearLayout = linearLayout;
    this.recyclerview = recyclerview;
    this.searchViewClient = searchViewClient;
    this.spinnerTaskFilter = spinnerTaskFilter;
    this.spinnerTaskFilter2 = spinnerTaskFilter2;
    this.startDateCard = startDateCard;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView90 = textView90;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
    this.searchViewHeightView = searchViewHeightView;
    this.iconView = iconView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against the parent for layout params without attaching, then adds the root only when
   * attachToParent is true; a null parent together with true throws from addView.
   */
  @NonNull
  public static TaskBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child under its layout ID after casting the root, and returns a binding only
   * when all thirty-two lookups succeed; otherwise it throws, naming the missing ID.
   */
  @NonNull
  public static TaskBottomSheetBinding bind(@NonNull View rootView) {
    // The root layout is also exposed as a public view field
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // The root cast above runs before any lookup, so a root of the wrong type throws
    // ClassCastException even when every child ID is present. id then tracks the current lookup
    // for the error message.
    int id;
    // Lookups run in the order listed, from bt_add_form to view_icon, so if several IDs are
    // missing, only the earliest one appears in the exception.
    missingId: {
      id = R.id.bt_add_form;
      ConstraintLayout addFormButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addFormButton == null) {
        break missingId;
      }

      id = R.id.bt_add_future_task;
      ConstraintLayout addFutureTaskButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addFutureTaskButton == null) {
        break missingId;
      }

      id = R.id.bt_start_task;
      ConstraintLayout startTaskButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startTaskButton == null) {
        break missingId;
      }

      id = R.id.bt_sync_animation;
      LottieAnimationView spinAnimation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinAnimation == null) {
        break missingId;
      }

      id = R.id.bt_take_photo;
      ConstraintLayout takePhotoButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.empty_list;
      ConstraintLayout emptyList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.emptyListIv;
      ShapeableImageView emptyListIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyListIcon == null) {
        break missingId;
      }

      id = R.id.emptyListTv;
      MaterialTextView emptyListText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.endDateCv;
      MaterialCardView endDateCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endDateCard == null) {
        break missingId;
      }

      id = R.id.iv_add_form;
      ShapeableImageView addFormIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addFormIcon == null) {
        break missingId;
      }

      id = R.id.iv_add_task;
      ShapeableImageView addTaskIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_task;
      ShapeableImageView startTaskIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ShapeableImageView takePhotoIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIcon == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      ConstraintLayout buttonsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ConstraintLayout filterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.layout_handle_bar;
      ConstraintLayout handleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.layout_task_filter;
      MaterialCardView taskFilterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taskFilterLayout == null) {
        break missingId;
      }

      id = R.id.layout_task_filter_2;
      MaterialCardView taskFilterLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taskFilterLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchViewClient;
      SearchView searchViewClient = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchViewClient == null) {
        break missingId;
      }

      id = R.id.spinner_task_filter;
      Spinner spinnerTaskFilter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaskFilter == null) {
        break missingId;
      }

      id = R.id.spinner_task_filter_2;
      Spinner spinnerTaskFilter2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaskFilter2 == null) {
        break missingId;
      }

      id = R.id.startDateCv;
      MaterialCardView startDateCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startDateCard == null) {
        break missingId;
      }

      id = R.id.textView7;
      MaterialTextView textView7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MaterialTextView textView8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      MaterialTextView textView9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView90;
      MaterialTextView textView90 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      MaterialTextView tvDate2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      // The two plain-View lookups come last. Because the target type is View, no cast can fail
      // for them; only their absence stops the bind.
      id = R.id.view_for_search_view_height;
      View searchViewHeightView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchViewHeightView == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public alias, which is why the two always
      // refer to the same view.
      return new TaskBottomSheetBinding(rootLayout, rootLayout, addFormButton,
          addFutureTaskButton, startTaskButton, spinAnimation, takePhotoButton, emptyList,
          emptyListIcon, emptyListText, endDateCard, addFormIcon, addTaskIcon, startTaskIcon,
          takePhotoIcon, buttonsLayout, filterLayout, handleBar, taskFilterLayout,
          taskFilterLayout2, linearLayout, recyclerview, searchViewClient, spinnerTaskFilter,
          spinnerTaskFilter2, startDateCard, textView7, textView8, textView9, textView90, tvDate,
          tvDate2, searchViewHeightView, iconView);
    }
    // Converts the failed ID into its package:id/name resource name, for example ending in
    // id/tvDate2 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The same unchecked NullPointerException as in the other bindings, so a layout edit that
    // drops or renames one of these IDs shows up as a crash the first time the sheet is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
