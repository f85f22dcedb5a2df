/*
 * Gives typed access to the views of one list_task_client_centric card: a MaterialCardView holding
 * text views, several icons, photo and form counters, a RecyclerView and a nested card. inflate
 * produces the card and passes it to bind. bind resolves seventeen children by ID in a fixed order
 * and aborts at the first absent one with an exception naming it. The root is stored twice, as
 * rootView behind getRoot and as the public cardRoot, so both refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for use with objects of the {@code fenbevia.co.in.sensephone.R.layout.list_task_client_centric} layout file.
 */
@SuppressWarnings("unused")
public final class ListTaskClientCentricBinding {
  /**
   * Root card behind getRoot. It is the same instance as cardRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView adminAssignedTv;

  /**
   * A second MaterialCardView found by ID inside the root, distinct from cardRoot.
   */
  @NonNull
  public final MaterialCardView cardViewCustomFields;

  /**
   * Bound from R.id.constraintLayout3, so the field name does not match its ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.formCount. photoCountText and timestampText likewise differ from their IDs, so
   * when editing the layout, search by ID, not by field name.
   */
  @NonNull
  public final MaterialTextView formCountText;

  @NonNull
  public final ShapeableImageView imgForms;

  @NonNull
  public final ShapeableImageView imgPhoto;

  @NonNull
  public final ShapeableImageView ivExpandCollapse;

  @NonNull
  public final ShapeableImageView ivTaskDate;

  @NonNull
  public final ShapeableImageView ivTaskTime;

  /**
   * Not looked up by ID: bind fills it with the root itself.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final MaterialTextView photoCountText;

  /**
   * Nested list inside the card. This class only holds the reference and sets no adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeableImageView redirectToMap;

  @NonNull
  public final ShapeableImageView startTaskImg;

  @NonNull
  public final MaterialTextView statusTv;

  @NonNull
  public final MaterialTextView timestampText;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvMainTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has checked to be
   * non-null.
   */
  private ListTaskClientCentricBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView adminAssignedTv,
      @NonNull MaterialCardView cardViewCustomFields, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView formCountText, @NonNull ShapeableImageView imgForms,
      @NonNull ShapeableImageView imgPhoto, @NonNull ShapeableImageView ivExpandCollapse,
      @NonNull ShapeableImageView ivTaskDate, @NonNull ShapeableImageView ivTaskTime,
      @NonNull MaterialCardView cardRoot, @NonNull MaterialTextView photoCountText,
      @NonNull RecyclerView recyclerView, @NonNull ShapeableImageView redirectToMap,
      @NonNull ShapeableImageView startTaskImg, @NonNull MaterialTextView statusTv,
      @NonNull MaterialTextView timestampText, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvMainTitle) {
    this.rootView = rootView;
    this.adminAssignedTv = adminAssignedTv;
    this.cardViewCustomFields = cardViewCustomFields;
    this.contentLayout = contentLayout;
    this.formCountText = formCountText;
    this.imgForms = imgForms;
    this.imgPhoto = imgPhoto;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivTaskDate = ivTaskDate;
    this.ivTaskTime = ivTaskTime;
    this.cardRoot = cardRoot;
    this.photoCountText = photoCountText;
    this.recyclerView = recyclerView;
    this.redirectToMap = redirectToMap;
    this.startTaskImg = startTaskImg;
    this.statusTv = statusTv;
    this.timestampText = timestampText;
    this.tvDate = tvDate;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaskClientCentricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_task_client_centric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaskClientCentricBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is updated before every lookup, so when any lookup breaks out, id holds
    // the ID of the first missing view.
    missingId: {
      id = R.id.admin_assigned_tv;
      MaterialTextView adminAssignedTv = ViewBindings.findChildViewById(rootView, id);
      if (adminAssignedTv == null) {
        break missingId;
      }

      id = R.id.card_view_custom_fields;
      MaterialCardView cardViewCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCustomFields == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.formCount;
      MaterialTextView formCountText = ViewBindings.findChildViewById(rootView, id);
      if (formCountText == null) {
        break missingId;
      }

      id = R.id.img_forms;
      ShapeableImageView imgForms = ViewBindings.findChildViewById(rootView, id);
      if (imgForms == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ShapeableImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse;
      ShapeableImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_task_date;
      ShapeableImageView ivTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskDate == null) {
        break missingId;
      }

      id = R.id.iv_task_time;
      ShapeableImageView ivTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTime == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a MaterialCardView raises
      // ClassCastException here, before the remaining IDs are checked, so any later missing IDs go
      // unreported.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.photoCount;
      MaterialTextView photoCountText = ViewBindings.findChildViewById(rootView, id);
      if (photoCountText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redirect_to_map;
      ShapeableImageView redirectToMap = ViewBindings.findChildViewById(rootView, id);
      if (redirectToMap == null) {
        break missingId;
      }

      id = R.id.start_task_img;
      ShapeableImageView startTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (startTaskImg == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MaterialTextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      MaterialTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // rootView is cast again here and is also passed as cardRoot, so the two fields hold the
      // same card.
      return new ListTaskClientCentricBinding((MaterialCardView) rootView, adminAssignedTv,
          cardViewCustomFields, contentLayout, formCountText, imgForms, imgPhoto, ivExpandCollapse,
          ivTaskDate, ivTaskTime, cardRoot, photoCountText, recyclerView, redirectToMap,
          startTaskImg, statusTv, timestampText, tvDate, tvMainTitle);
    }
    // If, for example, tv_date is the first missing ID, the message ends with its full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
