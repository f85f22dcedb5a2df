/*
 * Binds the list_image_timeline layout, a card holding four image views, four text views and a
 * constraint layout, to one object of typed fields. inflate creates the views and hands the root
 * to bind, which can also take a root inflated elsewhere. Nine children are looked up by id in a
 * fixed order, the first absent one ends the lookup with an exception, and the card itself is
 * exposed twice, once through getRoot and once as the cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListImageTimelineBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView clientSiteIv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView ivCurrentImage;

  /**
   * Holds the same object as rootView, not a child; changes made through either reference affect
   * the one card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView photoDescription;

  @NonNull
  public final MaterialTextView photoTv;

  @NonNull
  public final ShapeableImageView redirectToMap;

  @NonNull
  public final ShapeableImageView startTaskImg;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView tvMainAddress;

  /**
   * Four ShapeableImageView and four MaterialTextView parameters sit among same-typed neighbours,
   * so the argument order in bind must match this list exactly; a swap still compiles.
   */
  private ListImageTimelineBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView clientSiteIv, @NonNull ConstraintLayout constraintLayout,
      @NonNull ShapeableImageView ivCurrentImage, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView photoDescription, @NonNull MaterialTextView photoTv,
      @NonNull ShapeableImageView redirectToMap, @NonNull ShapeableImageView startTaskImg,
      @NonNull MaterialTextView timestamp, @NonNull MaterialTextView tvMainAddress) {
    this.rootView = rootView;
    this.clientSiteIv = clientSiteIv;
    this.constraintLayout = constraintLayout;
    this.ivCurrentImage = ivCurrentImage;
    this.cardView = cardView;
    this.photoDescription = photoDescription;
    this.photoTv = photoTv;
    this.redirectToMap = redirectToMap;
    this.startTaskImg = startTaskImg;
    this.timestamp = timestamp;
    this.tvMainAddress = tvMainAddress;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListImageTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; a parent given with false only
    // supplies layout params.
    View root = inflater.inflate(R.layout.list_image_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListImageTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.clientSiteIv;
      ShapeableImageView clientSiteIv = ViewBindings.findChildViewById(rootView, id);
      if (clientSiteIv == null) {
        break missingId;
      }

      // The field constraintLayout reads the id constraintLayout3, and ivCurrentImage below reads
      // iv_currentimage; keep these ids when editing the layout.
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_currentimage;
      ShapeableImageView ivCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentImage == null) {
        break missingId;
      }

      // No lookup is made because the card is the root. The cast runs between lookups, so a root
      // of another type with clientSiteIv, constraintLayout3 and iv_currentimage present throws
      // ClassCastException here before photo_description is even checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.photo_description;
      MaterialTextView photoDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      id = R.id.photoTv;
      MaterialTextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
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

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_main_address;
      MaterialTextView tvMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAddress == null) {
        break missingId;
      }

      return new ListImageTimelineBinding((MaterialCardView) rootView, clientSiteIv,
          constraintLayout, ivCurrentImage, cardView, photoDescription, photoTv, redirectToMap,
          startTaskImg, timestamp, tvMainAddress);
    }
    // With photoTv absent and the root a card, the block is left at the photoTv check, so id still
    // holds R.id.photoTv and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
