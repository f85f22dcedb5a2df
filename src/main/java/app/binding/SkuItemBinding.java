/*
 * Binds a product card with a MaterialCardView root. Twenty required children are resolved by id
 * into final public fields: text views such as skuNameTv, skuListPrice, skuGst and photosCount, an
 * image, an indicator strip, a custom-field card with its RecyclerView, several container layouts
 * and two guidelines. One child, add_order_button, is an included layout and is wrapped through
 * AddItemBinding.bind, so its field exposes that nested binding instead of a raw view. With no
 * inflate method, the card must already be inflated before bind is called; bind throws naming the
 * first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class SkuItemBinding {
  /**
   * The root is a MaterialCardView rather than a ConstraintLayout, and bind casts to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the nested binding for the included layout, so its inner views are reached through this
   * object rather than through lookups on the card.
   */
  @NonNull
  public final AddItemBinding addOrderButton;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final MaterialCardView cardViewCustomFields;

  @NonNull
  public final MaterialTextView customFieldHeadingTv;

  @NonNull
  public final View emptyView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MaterialTextView photosCount;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView skuCustomFieldsRv;

  @NonNull
  public final MaterialTextView skuDescription;

  @NonNull
  public final ConstraintLayout skuDescriptionLayout;

  @NonNull
  public final MaterialTextView skuGst;

  @NonNull
  public final MaterialTextView skuInternalId;

  @NonNull
  public final ConstraintLayout skuInternalIdLayout;

  @NonNull
  public final ShapeableImageView skuIv;

  @NonNull
  public final MaterialTextView skuListPrice;

  @NonNull
  public final MaterialTextView skuNameTv;

  @NonNull
  public final ConstraintLayout topLayout;

  private SkuItemBinding(@NonNull MaterialCardView rootView, @NonNull AddItemBinding addOrderButton,
      @NonNull ConstraintLayout amountLayout, @NonNull MaterialCardView cardViewCustomFields,
      @NonNull MaterialTextView customFieldHeadingTv, @NonNull View emptyView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull LinearLayout layoutIndicators, @NonNull ConstraintLayout parentLayout,
      @NonNull MaterialTextView photosCount, @NonNull RecyclerView skuCustomFieldsRv,
      @NonNull MaterialTextView skuDescription, @NonNull ConstraintLayout skuDescriptionLayout,
      @NonNull MaterialTextView skuGst, @NonNull MaterialTextView skuInternalId,
      @NonNull ConstraintLayout skuInternalIdLayout, @NonNull ShapeableImageView skuIv,
      @NonNull MaterialTextView skuListPrice, @NonNull MaterialTextView skuNameTv,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addOrderButton = addOrderButton;
    this.amountLayout = amountLayout;
    this.cardViewCustomFields = cardViewCustomFields;
    this.customFieldHeadingTv = customFieldHeadingTv;
    this.emptyView = emptyView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.layoutIndicators = layoutIndicators;
    this.parentLayout = parentLayout;
    this.photosCount = photosCount;
    this.skuCustomFieldsRv = skuCustomFieldsRv;
    this.skuDescription = skuDescription;
    this.skuDescriptionLayout = skuDescriptionLayout;
    this.skuGst = skuGst;
    this.skuInternalId = skuInternalId;
    this.skuInternalIdLayout = skuInternalIdLayout;
    this.skuIv = skuIv;
    this.skuListPrice = skuListPrice;
    this.skuNameTv = skuNameTv;
    this.topLayout = topLayout;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.add_order_button;
      // Looked up as a plain View because it is only the root of the included layout; the typed
      // binding is built from it next.
      View addOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (addOrderButton == null) {
        break missingId;
      }
      // Built straight after the null check and before the remaining lookups, so any failure
      // inside AddItemBinding.bind surfaces before later ids of this card are checked.
      AddItemBinding binding_addOrderButton = AddItemBinding.bind(addOrderButton);

      id = R.id.amountLayout;
      ConstraintLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.card_view_custom_fields;
      MaterialCardView cardViewCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCustomFields == null) {
        break missingId;
      }

      id = R.id.custom_field_heading_tv;
      MaterialTextView customFieldHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (customFieldHeadingTv == null) {
        break missingId;
      }

      // Kept as a plain View, with no narrower cast, so any widget under empty_view is accepted.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Both guidelines are required even though they only position other children; removing
      // either from the layout makes bind throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.layout_indicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.photosCount;
      MaterialTextView photosCount = ViewBindings.findChildViewById(rootView, id);
      if (photosCount == null) {
        break missingId;
      }

      id = R.id.skuCustomFieldsRv;
      // The generic lookup casts to RecyclerView on assignment, so a different widget under this
      // id throws ClassCastException instead of taking the missing-id path.
      RecyclerView skuCustomFieldsRv = ViewBindings.findChildViewById(rootView, id);
      if (skuCustomFieldsRv == null) {
        break missingId;
      }

      id = R.id.sku_description;
      MaterialTextView skuDescription = ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.sku_description_layout;
      ConstraintLayout skuDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.skuGst;
      MaterialTextView skuGst = ViewBindings.findChildViewById(rootView, id);
      if (skuGst == null) {
        break missingId;
      }

      id = R.id.skuInternalId;
      MaterialTextView skuInternalId = ViewBindings.findChildViewById(rootView, id);
      if (skuInternalId == null) {
        break missingId;
      }

      id = R.id.skuInternalIdLayout;
      ConstraintLayout skuInternalIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuInternalIdLayout == null) {
        break missingId;
      }

      id = R.id.skuIv;
      ShapeableImageView skuIv = ViewBindings.findChildViewById(rootView, id);
      if (skuIv == null) {
        break missingId;
      }

      id = R.id.skuListPrice;
      MaterialTextView skuListPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuListPrice == null) {
        break missingId;
      }

      id = R.id.skuNameTv;
      MaterialTextView skuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (skuNameTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all twenty ids resolved. The nested binding, not the raw included view,
      // is passed to the constructor.
      return new SkuItemBinding((MaterialCardView) rootView, binding_addOrderButton, amountLayout,
          cardViewCustomFields, customFieldHeadingTv, emptyView, guideline, guideline2,
          layoutIndicators, parentLayout, photosCount, skuCustomFieldsRv, skuDescription,
          skuDescriptionLayout, skuGst, skuInternalId, skuInternalIdLayout, skuIv, skuListPrice,
          skuNameTv, topLayout);
    }
    // Names the first failing id. For example, a card that has every child before skuGst but lacks
    // skuGst reports a name ending in :id/skuGst.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every field of a constructed SkuItemBinding non-null; no partially filled
    // instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
