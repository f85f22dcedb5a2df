/*
 * Binds the views of the fragment_new_client_details layout to typed final fields, so callers
 * reach each child without their own lookups. The layout's root is a NestedScrollView. Callers
 * either pass a LayoutInflater to inflate, which inflates the layout and hands the root to bind,
 * or call bind on a view tree they already hold. bind resolves every child by id before the
 * private constructor runs, so an instance exists only when all children were found. Otherwise it
 * fails with a NullPointerException naming the first absent id. The progress_timer child is
 * wrapped in its own ProgressCountDownBinding, and getRoot returns the scroll view the fields were
 * taken from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class FragmentNewClientDetailsBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind passes this
   * same object as contentScrollView, so the two fields always refer to one view.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final View bottomEmptyView;

  @NonNull
  public final ConstraintLayout bottomHeightView;

  @NonNull
  public final ShapeableImageView btEdit;

  @NonNull
  public final MaterialButton btnTakeAction;

  @NonNull
  public final View emptyView;

  @NonNull
  public final MaterialTextView historyTv;

  @NonNull
  public final ShapeableImageView ivAddress;

  @NonNull
  public final ShapeableImageView ivCity;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivDescription;

  @NonNull
  public final ShapeableImageView ivDirection;

  @NonNull
  public final ShapeableImageView ivEmail;

  @NonNull
  public final ShapeableImageView ivHistory;

  /**
   * A LinearLayout, unlike most iv fields here, which are ShapeableImageView; ivRoute and
   * ivWhatsapp are LinearLayouts as well, and bind looks all three up with that type.
   */
  @NonNull
  public final LinearLayout ivPhone;

  @NonNull
  public final ShapeableImageView ivPincode;

  @NonNull
  public final LinearLayout ivRoute;

  @NonNull
  public final ShapeableImageView ivVisibility;

  @NonNull
  public final LinearLayout ivWhatsapp;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the very object
   * that getRoot returns.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final MaterialCardView materialCv;

  /**
   * A nested binding rather than a view: bind finds the progress_timer child and hands it to
   * ProgressCountDownBinding.bind, and the result is stored here.
   */
  @NonNull
  public final ProgressCountDownBinding progressTimer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPincode;

  @NonNull
  public final MaterialCardView viewButtons;

  @NonNull
  public final View viewIcon;

  @NonNull
  public final View viewOneForCalculateHeight;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field gets a
   * found view; the argument order must match the call at the end of bind.
   */
  private FragmentNewClientDetailsBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull View bottomEmptyView, @NonNull ConstraintLayout bottomHeightView,
      @NonNull ShapeableImageView btEdit, @NonNull MaterialButton btnTakeAction,
      @NonNull View emptyView, @NonNull MaterialTextView historyTv,
      @NonNull ShapeableImageView ivAddress, @NonNull ShapeableImageView ivCity,
      @NonNull ShapeableImageView ivCross, @NonNull ShapeableImageView ivDescription,
      @NonNull ShapeableImageView ivDirection, @NonNull ShapeableImageView ivEmail,
      @NonNull ShapeableImageView ivHistory, @NonNull LinearLayout ivPhone,
      @NonNull ShapeableImageView ivPincode, @NonNull LinearLayout ivRoute,
      @NonNull ShapeableImageView ivVisibility, @NonNull LinearLayout ivWhatsapp,
      @NonNull NestedScrollView contentScrollView, @NonNull LinearLayout llMask,
      @NonNull LinearLayout llRv, @NonNull MaterialCardView materialCv,
      @NonNull ProgressCountDownBinding progressTimer, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvCity,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPincode,
      @NonNull MaterialCardView viewButtons, @NonNull View viewIcon,
      @NonNull View viewOneForCalculateHeight) {
    this.rootScrollView = rootScrollView;
    this.bottomEmptyView = bottomEmptyView;
    this.bottomHeightView = bottomHeightView;
    this.btEdit = btEdit;
    this.btnTakeAction = btnTakeAction;
    this.emptyView = emptyView;
    this.historyTv = historyTv;
    this.ivAddress = ivAddress;
    this.ivCity = ivCity;
    this.ivCross = ivCross;
    this.ivDescription = ivDescription;
    this.ivDirection = ivDirection;
    this.ivEmail = ivEmail;
    this.ivHistory = ivHistory;
    this.ivPhone = ivPhone;
    this.ivPincode = ivPincode;
    this.ivRoute = ivRoute;
    this.ivVisibility = ivVisibility;
    this.ivWhatsapp = ivWhatsapp;
    this.contentScrollView = contentScrollView;
    this.llMask = llMask;
    this.llRv = llRv;
    this.materialCv = materialCv;
    this.progressTimer = progressTimer;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPincode = tvPincode;
    this.viewButtons = viewButtons;
    this.viewIcon = viewIcon;
    this.viewOneForCalculateHeight = viewOneForCalculateHeight;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Creates a new tree from the layout and binds it; with parent null and attachToParent false the
   * root is created detached and can be added elsewhere later.
   */
  @NonNull
  public static FragmentNewClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to generate layout params for the
    // root and does not add it, which leaves the adding to the next step.
    View root = inflater.inflate(R.layout.fragment_new_client_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // root is added before bind runs, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree whose root must be a NestedScrollView, else the cast
   * throws ClassCastException. Each child is fetched with ViewBindings.findChildViewById, which
   * returns null when no view with that id lies below the root. The first null ends the search and
   * raises a NullPointerException instead of returning.
   */
  @NonNull
  public static FragmentNewClientDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    // The labeled block is the single exit for failures: any break skips the return at its end and
    // lands on the error path, with id still holding the id just tried.
    missingId: {
      // Ids are tried in the order written here, so if the layout lacks several of them, only the
      // earliest in this sequence is reported.
      id = R.id.bottom_empty_view;
      View bottomEmptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomEmptyView == null) {
        break missingId;
      }

      id = R.id.bottom_height_view;
      ConstraintLayout bottomHeightView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomHeightView == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      ShapeableImageView btEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.btn_TakeAction;
      MaterialButton btnTakeAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnTakeAction == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyTv;
      MaterialTextView historyTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ShapeableImageView ivAddress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_city;
      ShapeableImageView ivCity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_description;
      ShapeableImageView ivDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      ShapeableImageView ivDirection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ShapeableImageView ivEmail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ShapeableImageView ivHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      LinearLayout ivPhone = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_pincode;
      ShapeableImageView ivPincode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPincode == null) {
        break missingId;
      }

      id = R.id.iv_route;
      LinearLayout ivRoute = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.iv_visibility;
      ShapeableImageView ivVisibility = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivVisibility == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      LinearLayout ivWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      // The root cast happens here, between the iv_whatsapp and ll_mask lookups, so a root of the
      // wrong type throws ClassCastException only after every earlier child was found and before
      // the later ones are checked.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.ll_mask;
      LinearLayout llMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.materialCv;
      MaterialCardView materialCv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialCv == null) {
        break missingId;
      }

      id = R.id.progress_timer;
      View progressTimer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }
      // Only after the null check passes is the plain view handed to the nested binding; the field
      // stores that binding, not the view.
      ProgressCountDownBinding binding_progressTimer = ProgressCountDownBinding.bind(progressTimer);

      id = R.id.recyclerview;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      MaterialTextView tvCity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MaterialTextView tvEmail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pincode;
      MaterialTextView tvPincode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.view_buttons;
      MaterialCardView viewButtons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View viewIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_one_for_calculate_height;
      View viewOneForCalculateHeight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewOneForCalculateHeight == null) {
        break missingId;
      }

      // Reached only when no break fired; the root is cast again for the first argument, giving
      // the same object as contentScrollView.
      return new FragmentNewClientDetailsBinding((NestedScrollView) rootView, bottomEmptyView,
          bottomHeightView, btEdit, btnTakeAction, emptyView, historyTv, ivAddress, ivCity, ivCross,
          ivDescription, ivDirection, ivEmail, ivHistory, ivPhone, ivPincode, ivRoute, ivVisibility,
          ivWhatsapp, contentScrollView, llMask, llRv, materialCv, binding_progressTimer,
          recyclerView, tvAddress, tvCity, tvDescription, tvEmail, tvName, tvPincode, viewButtons,
          viewIcon, viewOneForCalculateHeight);
    }
    // Turns the numeric id left in id into its resource name, in package:type/entry form; for
    // example, a missing tv_name gives a message ending in id/tv_name. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller catching by type must catch that
    // class to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
