/*
 * Wraps one inflated task screen and exposes its buttons, lists, labels, icons and containers as
 * typed final fields that point at the live views under getRoot. inflate inflates the layout
 * unattached, optionally adds it to the parent and hands the root to bind. bind resolves each
 * child in a fixed order and passes them all to the private constructor, its only caller. The
 * first child found missing ends the lookups and is reported by resource name in a
 * NullPointerException, so a returned binding never holds a null field. A root that is not a
 * ConstraintLayout fails with ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class NewStartTaskBinding {
  /**
   * The same object as rootContainer; both are the view passed to bind, and getRoot returns this
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.base_view_form; like every public field except rootContainer, it is a
   * descendant found by findChildViewById, never the root.
   */
  @NonNull
  public final ConstraintLayout baseViewForm;

  @NonNull
  public final ConstraintLayout baseViewPhoto;

  @NonNull
  public final ConstraintLayout baseViewTravel;

  @NonNull
  public final MaterialButton btAddForm;

  @NonNull
  public final MaterialButton btAddOrder;

  @NonNull
  public final MaterialButton btAddPhoto;

  @NonNull
  public final MaterialButton btnReschedule;

  @NonNull
  public final MaterialButton btnTaskAction;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * Found by R.id.c_f_recyclerview; it is one of four RecyclerView fields, along with
   * forms_recyclerview, img_recyclerview and travelRV, each its own view.
   */
  @NonNull
  public final RecyclerView cfRecyclerView;

  @NonNull
  public final ShapeableImageView downSort;

  /**
   * Found by R.id.dupCount; the card from R.id.dupCountTv is held separately in dupCountCard.
   */
  @NonNull
  public final MaterialTextView dupCount;

  /**
   * Looked up by R.id.dupCountTv, not by a name matching this field; the view under that id must
   * be a MaterialCardView or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView dupCountCard;

  @NonNull
  public final ConstraintLayout duplicateLayout;

  @NonNull
  public final MaterialTextView duplicateText;

  @NonNull
  public final ShapeableImageView emptyImage;

  /**
   * Looked up by R.id.formCount and typed as a card; the form count text itself is formCountText,
   * found by R.id.tv_form_count.
   */
  @NonNull
  public final MaterialCardView formCountCard;

  @NonNull
  public final RecyclerView formsRecyclerView;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivDistance;

  @NonNull
  public final ShapeableImageView ivDownForm;

  @NonNull
  public final ShapeableImageView ivDownPhoto;

  /**
   * Typed as plain ImageView, unlike the other ivDown fields, so the view under
   * R.id.iv_down_travel only has to be some ImageView.
   */
  @NonNull
  public final ImageView ivDownTravel;

  @NonNull
  public final ShapeableImageView ivTime;

  /**
   * Not looked up: bind casts the root into it, so it is the same view as getRoot() and rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A FrameLayout found by R.id.layout_spinner, distinct from layoutSpinnerClient, which is a
   * ConstraintLayout with its own id.
   */
  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final ConstraintLayout layoutSpinnerClient;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the Spinner from R.id.spinner_client; bind only finds it and sets no adapter or
   * listener.
   */
  @NonNull
  public final Spinner spinnerClient;

  @NonNull
  public final TextInputLayout taskDescriptionLayout;

  /**
   * Found by its own lookup, independently of taskDescriptionLayout; bind does not check how the
   * two are nested.
   */
  @NonNull
  public final MaterialAutoCompleteTextView taskDescriptionEt;

  @NonNull
  public final RecyclerView travelRecyclerView;

  @NonNull
  public final MaterialTextView clientNameText;

  @NonNull
  public final MaterialTextView formCountText;

  @NonNull
  public final MaterialTextView formLabelText;

  @NonNull
  public final MaterialTextView photoCountText;

  @NonNull
  public final MaterialTextView photoLabelText;

  @NonNull
  public final MaterialTextView timeText;

  /**
   * Plain TextView, as is travelLabelText, while the form and photo counterparts are
   * MaterialTextView; changing the layout to a non-TextView under this id breaks bind.
   */
  @NonNull
  public final TextView travelCountText;

  @NonNull
  public final TextView travelLabelText;

  /**
   * Typed as plain View, so any view with R.id.view_for_calculate_height passes bind; only its
   * absence fails.
   */
  @NonNull
  public final View heightCalculatorView;

  @NonNull
  public final MaterialCardView viewIcon;

  /**
   * Only bind calls this. Arguments match by position, and many share a type, such as the
   * MaterialTextView labels and the RecyclerView lists. Swapping two same-typed arguments
   * therefore still compiles but binds fields to the wrong views, so keep this parameter list, the
   * assignments and the call in bind in the same order.
   */
  private NewStartTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseViewForm, @NonNull ConstraintLayout baseViewPhoto,
      @NonNull ConstraintLayout baseViewTravel, @NonNull MaterialButton btAddForm,
      @NonNull MaterialButton btAddOrder, @NonNull MaterialButton btAddPhoto,
      @NonNull MaterialButton btnReschedule, @NonNull MaterialButton btnTaskAction,
      @NonNull ConstraintLayout buttonsLayout, @NonNull RecyclerView cfRecyclerView,
      @NonNull ShapeableImageView downSort, @NonNull MaterialTextView dupCount,
      @NonNull MaterialCardView dupCountCard, @NonNull ConstraintLayout duplicateLayout,
      @NonNull MaterialTextView duplicateText, @NonNull ShapeableImageView emptyImage,
      @NonNull MaterialCardView formCountCard, @NonNull RecyclerView formsRecyclerView,
      @NonNull RecyclerView imgRecyclerView, @NonNull ShapeableImageView ivCross,
      @NonNull ShapeableImageView ivDistance, @NonNull ShapeableImageView ivDownForm,
      @NonNull ShapeableImageView ivDownPhoto, @NonNull ImageView ivDownTravel,
      @NonNull ShapeableImageView ivTime, @NonNull ConstraintLayout rootContainer,
      @NonNull FrameLayout layoutSpinner, @NonNull ConstraintLayout layoutSpinnerClient,
      @NonNull NestedScrollView scrollView, @NonNull Spinner spinnerClient,
      @NonNull TextInputLayout taskDescriptionLayout,
      @NonNull MaterialAutoCompleteTextView taskDescriptionEt,
      @NonNull RecyclerView travelRecyclerView, @NonNull MaterialTextView clientNameText,
      @NonNull MaterialTextView formCountText, @NonNull MaterialTextView formLabelText,
      @NonNull MaterialTextView photoCountText, @NonNull MaterialTextView photoLabelText,
      @NonNull MaterialTextView timeText, @NonNull TextView travelCountText,
      @NonNull TextView travelLabelText, @NonNull View heightCalculatorView,
      @NonNull MaterialCardView viewIcon) {
    // Each field is set once here and, being final, never reassigned, so a binding keeps pointing
    // at the views it was built from even if those views are later removed from the tree.
    this.rootView = rootView;
    this.baseViewForm = baseViewForm;
    this.baseViewPhoto = baseViewPhoto;
    this.baseViewTravel = baseViewTravel;
    this.btAddForm = btAddForm;
    this.btAddOrder = btAddOrder;
    this.btAddPhoto = btAddPhoto;
    this.btnReschedule = btnReschedule;
    this.btnTaskAction = btnTaskAction;
    this.buttonsLayout = buttonsLayout;
    this.cfRecyclerView = cfRecyclerView;
    this.downSort = downSort;
    this.dupCount = dupCount;
    this.dupCountCard = dupCountCard;
    this.duplicateLayout = duplicateLayout;
    this.duplicateText = duplicateText;
    this.emptyImage = emptyImage;
    this.formCountCard = formCountCard;
    this.formsRecyclerView = formsRecyclerView;
    this.imgRecyclerView = imgRecyclerView;
    this.ivCross = ivCross;
    this.ivDistance = ivDistance;
    this.ivDownForm = ivDownForm;
    this.ivDownPhoto = ivDownPhoto;
    this.ivDownTravel = ivDownTravel;
    this.ivTime = ivTime;
    this.rootContainer = rootContainer;
    this.layoutSpinner = layoutSpinner;
    this.layoutSpinnerClient = layoutSpinnerClient;
    this.scrollView = scrollView;
    this.spinnerClient = spinnerClient;
    this.taskDescriptionLayout = taskDescriptionLayout;
    this.taskDescriptionEt = taskDescriptionEt;
    this.travelRecyclerView = travelRecyclerView;
    this.clientNameText = clientNameText;
    this.formCountText = formCountText;
    this.formLabelText = formLabelText;
    this.photoCountText = photoCountText;
    this.photoLabelText = photoLabelText;
    this.timeText = timeText;
    this.travelCountText = travelCountText;
    this.travelLabelText = travelLabelText;
    this.heightCalculatorView = heightCalculatorView;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // When inflate was called with attachToParent true, this root has already been added to
    // parent.
    return rootView;
  }

  @NonNull
  public static NewStartTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when the caller wants attaching: inflate with true would return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_new_start_task, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all lookups after the add above, so when attaching, a failed lookup throws after
    // the view is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static NewStartTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first one reached
      // is named in the exception.
      id = R.id.base_view_form;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another type under this id throws ClassCastException here instead of the
      // NullPointerException below, and the same holds for every lookup that follows.
      ConstraintLayout baseViewForm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseViewForm == null) {
        break missingId;
      }

      id = R.id.base_view_photo;
      ConstraintLayout baseViewPhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseViewPhoto == null) {
        break missingId;
      }

      id = R.id.base_view_travel;
      ConstraintLayout baseViewTravel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseViewTravel == null) {
        break missingId;
      }

      id = R.id.bt_add_form;
      MaterialButton btAddForm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btAddForm == null) {
        break missingId;
      }

      id = R.id.bt_add_order;
      MaterialButton btAddOrder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btAddOrder == null) {
        break missingId;
      }

      id = R.id.bt_add_photo;
      MaterialButton btAddPhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btAddPhoto == null) {
        break missingId;
      }

      id = R.id.btn_reschedule;
      MaterialButton btnReschedule = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      id = R.id.btn_taskAction;
      MaterialButton btnTaskAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnTaskAction == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.c_f_recyclerview;
      RecyclerView cfRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cfRecyclerView == null) {
        break missingId;
      }

      id = R.id.down_sort;
      ShapeableImageView downSort = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downSort == null) {
        break missingId;
      }

      id = R.id.dupCount;
      MaterialTextView dupCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dupCount == null) {
        break missingId;
      }

      id = R.id.dupCountTv;
      MaterialCardView dupCountCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dupCountCard == null) {
        break missingId;
      }

      id = R.id.duplicateLayout;
      ConstraintLayout duplicateLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (duplicateLayout == null) {
        break missingId;
      }

      id = R.id.duplicateTv;
      MaterialTextView duplicateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (duplicateText == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ShapeableImageView emptyImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.formCount;
      MaterialCardView formCountCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formCountCard == null) {
        break missingId;
      }

      id = R.id.forms_recyclerview;
      RecyclerView formsRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formsRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_recyclerview;
      RecyclerView imgRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ShapeableImageView ivDistance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_down_form;
      ShapeableImageView ivDownForm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDownForm == null) {
        break missingId;
      }

      id = R.id.iv_down_photo;
      ShapeableImageView ivDownPhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDownPhoto == null) {
        break missingId;
      }

      id = R.id.iv_down_travel;
      ImageView ivDownTravel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDownTravel == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ShapeableImageView ivTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups rather than searched for, since
      // findChildViewById looks only below rootView. If the root is not a ConstraintLayout, this
      // throws ClassCastException here, before the remaining lookups run, even when one of them
      // would also have been missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups resume after the cast; they all still search from rootView, not from
      // rootContainer, though both refer to the same view.
      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_spinner_client;
      ConstraintLayout layoutSpinnerClient = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerClient == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_client;
      Spinner spinnerClient = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerClient == null) {
        break missingId;
      }

      id = R.id.task_description;
      // taskDescriptionLayout and taskDescriptionEt are separate lookups with separate ids; either
      // one missing ends bind.
      TextInputLayout taskDescriptionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.taskDescriptionEt;
      MaterialAutoCompleteTextView taskDescriptionEt =
          androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionEt == null) {
        break missingId;
      }

      id = R.id.travelRV;
      RecyclerView travelRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (travelRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_client_name1;
      // The id carries a trailing 1 while the field does not; renaming either side must keep
      // R.id.tv_client_name1 present in the layout.
      MaterialTextView clientNameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientNameText == null) {
        break missingId;
      }

      id = R.id.tv_form_count;
      MaterialTextView formCountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formCountText == null) {
        break missingId;
      }

      id = R.id.tv_form_label;
      MaterialTextView formLabelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formLabelText == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      MaterialTextView photoCountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoCountText == null) {
        break missingId;
      }

      id = R.id.tv_photo_label;
      MaterialTextView photoLabelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoLabelText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView timeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_travel_count;
      TextView travelCountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (travelCountText == null) {
        break missingId;
      }

      id = R.id.tv_travel_label;
      TextView travelLabelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (travelLabelText == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View heightCalculatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heightCalculatorView == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView viewIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView was already cast at
      // rootContainer, so this cast cannot fail by now, and both fields receive the same object.
      return new NewStartTaskBinding((ConstraintLayout) rootView, baseViewForm, baseViewPhoto,
          baseViewTravel, btAddForm, btAddOrder, btAddPhoto, btnReschedule, btnTaskAction,
          buttonsLayout, cfRecyclerView, downSort, dupCount, dupCountCard, duplicateLayout,
          duplicateText, emptyImage, formCountCard, formsRecyclerView, imgRecyclerView, ivCross,
          ivDistance, ivDownForm, ivDownPhoto, ivDownTravel, ivTime, rootContainer, layoutSpinner,
          layoutSpinnerClient, scrollView, spinnerClient, taskDescriptionLayout, taskDescriptionEt,
          travelRecyclerView, clientNameText, formCountText, formLabelText, photoCountText,
          photoLabelText, timeText, travelCountText, travelLabelText, heightCalculatorView,
          viewIcon);
    }
    // id still holds the failed lookup. For example, if R.id.tv_time is absent, the break at that
    // step leaves id equal to R.id.tv_time, and getResourceName yields a name ending in
    // id/tv_time, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers of bind and inflate need no try block;
    // a layout missing a view fails at bind time rather than leaving a null field to be met later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
