/*
 * Builds typed references to the eighteen child views of the activity_pjp_status_v2 layout, whose
 * root must be a CoordinatorLayout. Callers either inflate the layout, which passes the new root
 * to bind, or call bind on a root they already hold. bind looks the children up by ID in a fixed
 * order and stops at the first one that is absent, so a binding object exists only when every view
 * was found. Several fields take their view from an ID whose name differs from the field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ActivityPjpStatusV2Binding {
  /**
   * This root is handed out through getRoot. The cast in bind fixes its type, so a root of any
   * other class throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView adminName;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final MaterialTextView descriptionTv;

  @NonNull
  public final LinearLayout emptyList;

  /**
   * Holds the view whose ID is guideline1, not one named guidelineStart.
   */
  @NonNull
  public final Guideline guidelineStart;

  /**
   * Holds the view whose ID is guideline2, whatever the field's own name suggests.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton topBarAddBtn;

  @NonNull
  public final AppCompatImageButton topBarDeleteBtn;

  @NonNull
  public final AppCompatImageButton topBarEditBtn;

  /**
   * This is bound as a MaterialTextView, not a button type, so code using it needs the text-view
   * API.
   */
  @NonNull
  public final MaterialTextView topBarSaveBtn;

  @NonNull
  public final MaterialCardView topLayout;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvStatusReason;

  private ActivityPjpStatusV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView adminName, @NonNull MaterialTextView date,
      @NonNull ConstraintLayout descriptionLayout, @NonNull MaterialTextView descriptionTv,
      @NonNull LinearLayout emptyList, @NonNull Guideline guidelineStart,
      @NonNull Guideline guideline1, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout statusLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton topBarAddBtn,
      @NonNull AppCompatImageButton topBarDeleteBtn,
      @NonNull AppCompatImageButton topBarEditBtn, @NonNull MaterialTextView topBarSaveBtn,
      @NonNull MaterialCardView topLayout, @NonNull MaterialTextView tvStatus,
      @NonNull MaterialTextView tvStatusReason) {
    this.rootView = rootView;
    this.adminName = adminName;
    this.date = date;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTv = descriptionTv;
    this.emptyList = emptyList;
    this.guidelineStart = guidelineStart;
    this.guideline1 = guideline1;
    this.parentLayout = parentLayout;
    this.recyclerview = recyclerview;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.topBarAddBtn = topBarAddBtn;
    this.topBarDeleteBtn = topBarDeleteBtn;
    this.topBarEditBtn = topBarEditBtn;
    this.topBarSaveBtn = topBarSaveBtn;
    this.topLayout = topLayout;
    this.tvStatus = tvStatus;
    this.tvStatusReason = tvStatusReason;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPjpStatusV2Binding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so no container is available to turn the XML root's layout
    // attributes into layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPjpStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the value passed to bind is
    // always the layout's own root and not the parent. A true flag with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_pjp_status_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPjpStatusV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view. For example, if dateTv and
      // statusLayout are both missing, only dateTv is reported, because the block exits before
      // statusLayout is searched.
      id = R.id.adminNameTv;
      MaterialTextView adminName = ViewBindings.findChildViewById(rootView, id);
      if (adminName == null) {
        break missingId;
      }

      // The date field is filled from dateTv, just as adminName was filled from adminNameTv.
      id = R.id.dateTv;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      MaterialTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      // Here the IDs and fields are crossed in naming. ID guideline1 fills guidelineStart, and
      // next, ID guideline2 fills guideline1. Code that picks a guideline by its ID name must use
      // the matching field listed here.
      id = R.id.guideline1;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The toolbar field is filled from an ID whose name does not match the field.
      id = R.id.toolbarNewUnolo;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar_add_btn;
      MaterialButton topBarAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarAddBtn == null) {
        break missingId;
      }

      id = R.id.topBar_delete_btn;
      AppCompatImageButton topBarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarDeleteBtn == null) {
        break missingId;
      }

      id = R.id.topBar_edit_btn;
      AppCompatImageButton topBarEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarEditBtn == null) {
        break missingId;
      }

      id = R.id.topBar_save_btn;
      MaterialTextView topBarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarSaveBtn == null) {
        break missingId;
      }

      id = R.id.topLayout;
      MaterialCardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_reason;
      MaterialTextView tvStatusReason = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReason == null) {
        break missingId;
      }

      // This is reached only after every lookup succeeded, so each @NonNull field really holds a
      // view.
      return new ActivityPjpStatusV2Binding((CoordinatorLayout) rootView, adminName, date,
          descriptionLayout, descriptionTv, emptyList, guidelineStart, guideline1, parentLayout,
          recyclerview, statusLayout, toolbar, topBarAddBtn, topBarDeleteBtn, topBarEditBtn,
          topBarSaveBtn, topLayout, tvStatus, tvStatusReason);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a package:type/name
    // string, so the message ends in id/tv_status when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
