/*
 * Gives typed access to the views of the fragment_new_completed_or_admin_assigned_task layout
 * through one final field per required child. inflate creates the tree detached, optionally adds
 * it to the parent, then passes it to bind; bind resolves 41 children by id in a fixed order and
 * fails on the first that is absent, so a returned instance never holds a null field. The root
 * must be a ConstraintLayout and is reachable twice, through getRoot and through contentLayout,
 * which point at the same object. No mutable state is kept, so a binding stays usable for as long
 * as its view tree is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Final class with a private constructor; instances come only from bind, directly or via inflate,
 * after every lookup has succeeded.
 */
public final class AssignedTaskBinding {
  /**
   * Private root reference returned by getRoot; bind stores the same object in contentLayout as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseViewForm;

  @NonNull
  public final ConstraintLayout baseViewPhoto;

  @NonNull
  public final ConstraintLayout baseViewTravel;

  @NonNull
  public final MaterialButton btAddForm;

  @NonNull
  public final MaterialButton btOverrideLocation;

  @NonNull
  public final MaterialButton btStartTask;

  @NonNull
  public final MaterialButton btnReschedule;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final MaterialTextView dupCount;

  /**
   * Typed as a MaterialCardView, not a text view, despite the Tv suffix, so text methods such as
   * setText are not available on it.
   */
  @NonNull
  public final MaterialCardView dupCountTv;

  @NonNull
  public final ConstraintLayout duplicateLayout;

  @NonNull
  public final MaterialTextView duplicateTv;

  @NonNull
  public final ShapeableImageView emptyImage;

  /**
   * Also a MaterialCardView with no setText; tvFormCount is the separate MaterialTextView field.
   */
  @NonNull
  public final MaterialCardView formCount;

  @NonNull
  public final RecyclerView formsRecyclerview;

  @NonNull
  public final RecyclerView imgRecyclerview;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivDistance;

  @NonNull
  public final ShapeableImageView ivDownForm;

  @NonNull
  public final ShapeableImageView ivDownPhoto;

  /**
   * Plain ImageView, unlike the other icon fields, which are ShapeableImageView, so shape
   * appearance methods are not reachable through this field.
   */
  @NonNull
  public final ImageView ivDownTravel;

  @NonNull
  public final ShapeableImageView ivEdit;

  @NonNull
  public final ShapeableImageView ivProprietor;

  @NonNull
  public final ShapeableImageView ivTime;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout layoutRescheduleStartTask;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final RecyclerView travelRv;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvFormCount;

  @NonNull
  public final MaterialTextView tvFormLabel;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhotoCount;

  @NonNull
  public final MaterialTextView tvPhotoLabel;

  @NonNull
  public final MaterialTextView tvProprietor;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * tvTravelCount and tvTravelLabel are plain TextView, unlike the other count and label fields,
   * which are MaterialTextView.
   */
  @NonNull
  public final TextView tvTravelCount;

  @NonNull
  public final TextView tvTravelLabel;

  /**
   * Typed as bare View, so any widget carrying this id satisfies the lookup and callers get only
   * View methods such as measuring and sizing.
   */
  @NonNull
  public final View viewForCalculateHeight;

  @NonNull
  public final MaterialCardView viewIcon;

  /**
   * A plain field copy with no checks of its own; it relies on bind having already rejected every
   * null.
   */
  private AssignedTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseViewForm, @NonNull ConstraintLayout baseViewPhoto,
      @NonNull ConstraintLayout baseViewTravel, @NonNull MaterialButton btAddForm,
      @NonNull MaterialButton btOverrideLocation, @NonNull MaterialButton btStartTask,
      @NonNull MaterialButton btnReschedule, @NonNull ConstraintLayout buttonsLayout,
      @NonNull MaterialTextView dupCount, @NonNull MaterialCardView dupCountTv,
      @NonNull ConstraintLayout duplicateLayout, @NonNull MaterialTextView duplicateTv,
      @NonNull ShapeableImageView emptyImage, @NonNull MaterialCardView formCount,
      @NonNull RecyclerView formsRecyclerview, @NonNull RecyclerView imgRecyclerview,
      @NonNull ShapeableImageView ivCross, @NonNull ShapeableImageView ivDelete,
      @NonNull ShapeableImageView ivDistance, @NonNull ShapeableImageView ivDownForm,
      @NonNull ShapeableImageView ivDownPhoto, @NonNull ImageView ivDownTravel,
      @NonNull ShapeableImageView ivEdit, @NonNull ShapeableImageView ivProprietor,
      @NonNull ShapeableImageView ivTime, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout layoutRescheduleStartTask, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView scrollview, @NonNull RecyclerView travelRv,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvFormCount,
      @NonNull MaterialTextView tvFormLabel, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPhotoCount, @NonNull MaterialTextView tvPhotoLabel,
      @NonNull MaterialTextView tvProprietor, @NonNull MaterialTextView tvTime,
      @NonNull TextView tvTravelCount, @NonNull TextView tvTravelLabel,
      @NonNull View viewForCalculateHeight, @NonNull MaterialCardView viewIcon) {
    this.rootView = rootView;
    this.baseViewForm = baseViewForm;
    this.baseViewPhoto = baseViewPhoto;
    this.baseViewTravel = baseViewTravel;
    this.btAddForm = btAddForm;
    this.btOverrideLocation = btOverrideLocation;
    this.btStartTask = btStartTask;
    this.btnReschedule = btnReschedule;
    this.buttonsLayout = buttonsLayout;
    this.dupCount = dupCount;
    this.dupCountTv = dupCountTv;
    this.duplicateLayout = duplicateLayout;
    this.duplicateTv = duplicateTv;
    this.emptyImage = emptyImage;
    this.formCount = formCount;
    this.formsRecyclerview = formsRecyclerview;
    this.imgRecyclerview = imgRecyclerview;
    this.ivCross = ivCross;
    this.ivDelete = ivDelete;
    this.ivDistance = ivDistance;
    this.ivDownForm = ivDownForm;
    this.ivDownPhoto = ivDownPhoto;
    this.ivDownTravel = ivDownTravel;
    this.ivEdit = ivEdit;
    this.ivProprietor = ivProprietor;
    this.ivTime = ivTime;
    this.contentLayout = contentLayout;
    this.layoutRescheduleStartTask = layoutRescheduleStartTask;
    this.recyclerview = recyclerview;
    this.scrollview = scrollview;
    this.travelRv = travelRv;
    this.tvDescription = tvDescription;
    this.tvFormCount = tvFormCount;
    this.tvFormLabel = tvFormLabel;
    this.tvName = tvName;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPhotoLabel = tvPhotoLabel;
    this.tvProprietor = tvProprietor;
    this.tvTime = tvTime;
    this.tvTravelCount = tvTravelCount;
    this.tvTravelLabel = tvTravelLabel;
    this.viewForCalculateHeight = viewForCalculateHeight;
    this.viewIcon = viewIcon;
  }

  /**
   * Returns the inflated root, the same object as contentLayout; it is the view that inflate adds
   * to the parent when attachToParent is true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the explicit addView then attaches it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_completed_or_admin_assigned_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout edit that drops or renames any listed id surfaces
    // here as a NullPointerException at inflation time.
    return bind(root);
  }

  @NonNull
  public static AssignedTaskBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies exactly the view that
    // failed.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks to the error path below,
    // skipping the constructor.
    missingId: {
      // ViewBindings.findChildViewById searches below the root rather than matching the root
      // itself; the order of these lookups only decides which missing id is reported first.
      id = R.id.base_view_form;
      ConstraintLayout baseViewForm = ViewBindings.findChildViewById(rootView, id);
      if (baseViewForm == null) {
        break missingId;
      }

      id = R.id.base_view_photo;
      ConstraintLayout baseViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (baseViewPhoto == null) {
        break missingId;
      }

      id = R.id.base_view_travel;
      ConstraintLayout baseViewTravel = ViewBindings.findChildViewById(rootView, id);
      if (baseViewTravel == null) {
        break missingId;
      }

      id = R.id.bt_add_form;
      MaterialButton btAddForm = ViewBindings.findChildViewById(rootView, id);
      if (btAddForm == null) {
        break missingId;
      }

      id = R.id.bt_override_location;
      MaterialButton btOverrideLocation = ViewBindings.findChildViewById(rootView, id);
      if (btOverrideLocation == null) {
        break missingId;
      }

      id = R.id.bt_start_task;
      MaterialButton btStartTask = ViewBindings.findChildViewById(rootView, id);
      if (btStartTask == null) {
        break missingId;
      }

      id = R.id.btn_reschedule;
      MaterialButton btnReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.dupCount;
      MaterialTextView dupCount = ViewBindings.findChildViewById(rootView, id);
      if (dupCount == null) {
        break missingId;
      }

      id = R.id.dupCountTv;
      MaterialCardView dupCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dupCountTv == null) {
        break missingId;
      }

      id = R.id.duplicateLayout;
      ConstraintLayout duplicateLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateLayout == null) {
        break missingId;
      }

      id = R.id.duplicateTv;
      MaterialTextView duplicateTv = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTv == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ShapeableImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.formCount;
      MaterialCardView formCount = ViewBindings.findChildViewById(rootView, id);
      if (formCount == null) {
        break missingId;
      }

      id = R.id.forms_recyclerview;
      RecyclerView formsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (formsRecyclerview == null) {
        break missingId;
      }

      id = R.id.img_recyclerview;
      RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ShapeableImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ShapeableImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_down_form;
      ShapeableImageView ivDownForm = ViewBindings.findChildViewById(rootView, id);
      if (ivDownForm == null) {
        break missingId;
      }

      id = R.id.iv_down_photo;
      ShapeableImageView ivDownPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDownPhoto == null) {
        break missingId;
      }

      id = R.id.iv_down_travel;
      ImageView ivDownTravel = ViewBindings.findChildViewById(rootView, id);
      if (ivDownTravel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ShapeableImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_proprietor;
      ShapeableImageView ivProprietor = ViewBindings.findChildViewById(rootView, id);
      if (ivProprietor == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ShapeableImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // The root is not found as its own child, so it is cast directly; id is left unchanged
      // because this step cannot fail by lookup, only by ClassCastException if the root is another
      // type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_reschedule_start_task;
      ConstraintLayout layoutRescheduleStartTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutRescheduleStartTask == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The layout id is spelled travelRV while the field is travelRv, so searches in the layout
      // must use the id spelling.
      id = R.id.travelRV;
      RecyclerView travelRv = ViewBindings.findChildViewById(rootView, id);
      if (travelRv == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_count;
      MaterialTextView tvFormCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFormCount == null) {
        break missingId;
      }

      id = R.id.tv_form_label;
      MaterialTextView tvFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      MaterialTextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_photo_label;
      MaterialTextView tvPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoLabel == null) {
        break missingId;
      }

      id = R.id.tv_proprietor;
      MaterialTextView tvProprietor = ViewBindings.findChildViewById(rootView, id);
      if (tvProprietor == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_travel_count;
      TextView tvTravelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelCount == null) {
        break missingId;
      }

      id = R.id.tv_travel_label;
      TextView tvTravelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelLabel == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View viewForCalculateHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewForCalculateHeight == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Second cast of the same root; if the earlier cast had failed, control would never reach
      // this line.
      return new AssignedTaskBinding((ConstraintLayout) rootView, baseViewForm, baseViewPhoto,
          baseViewTravel, btAddForm, btOverrideLocation, btStartTask, btnReschedule, buttonsLayout,
          dupCount, dupCountTv, duplicateLayout, duplicateTv, emptyImage, formCount,
          formsRecyclerview, imgRecyclerview, ivCross, ivDelete, ivDistance, ivDownForm,
          ivDownPhoto, ivDownTravel, ivEdit, ivProprietor, ivTime, contentLayout,
          layoutRescheduleStartTask, recyclerview, scrollview, travelRv, tvDescription, tvFormCount,
          tvFormLabel, tvName, tvPhotoCount, tvPhotoLabel, tvProprietor, tvTime, tvTravelCount,
          tvTravelLabel, viewForCalculateHeight, viewIcon);
    }
    // Reached only via break; getResourceName expands the stored id into its full package:id/name
    // string, e.g. a missing tv_name gives a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so there is never a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
