/*
 * Binds the views of the list_clients layout into final, typed fields. inflate creates the view
 * tree without attaching it, adds it to the parent only if asked, and hands the root to bind. bind
 * checks each required id under the root in a fixed order and builds the instance only when none
 * is missing, so callers can use every field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Instances come only from bind, because the constructor is private; both factory methods end in a
 * call to bind.
 */
public final class ClientsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any kind with the id bottom_empty_view satisfies the lookup;
   * the same holds for emptyView.
   */
  @NonNull
  public final View bottomEmptyView;

  @NonNull
  public final MaterialCardView bottomLayout;

  @NonNull
  public final MaterialCardView cardViewCustomFields;

  @NonNull
  public final MaterialTextView clientAddress;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ShapeableImageView dropDownIv;

  @NonNull
  public final MaterialTextView duplicateTv;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout ivCall;

  @NonNull
  public final ShapeableImageView ivClientImage;

  @NonNull
  public final LinearLayout ivLocation;

  @NonNull
  public final LinearLayout ivWhatsapp;

  @NonNull
  public final MaterialCardView materialCv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvBusinessName;

  /**
   * Parameter order must match the argument order in bind's return. Several parameters share a
   * type, such as the three LinearLayouts, so a swap would compile yet wire the wrong view to a
   * field.
   */
  private ClientsListBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomEmptyView,
      @NonNull MaterialCardView bottomLayout, @NonNull MaterialCardView cardViewCustomFields,
      @NonNull MaterialTextView clientAddress, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ShapeableImageView dropDownIv, @NonNull MaterialTextView duplicateTv,
      @NonNull View emptyView, @NonNull LinearLayout ivCall,
      @NonNull ShapeableImageView ivClientImage, @NonNull LinearLayout ivLocation,
      @NonNull LinearLayout ivWhatsapp, @NonNull MaterialCardView materialCv,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvBusinessName) {
    this.rootView = rootView;
    this.bottomEmptyView = bottomEmptyView;
    this.bottomLayout = bottomLayout;
    this.cardViewCustomFields = cardViewCustomFields;
    this.clientAddress = clientAddress;
    this.constraintLayout2 = constraintLayout2;
    this.dropDownIv = dropDownIv;
    this.duplicateTv = duplicateTv;
    this.emptyView = emptyView;
    this.ivCall = ivCall;
    this.ivClientImage = ivClientImage;
    this.ivLocation = ivLocation;
    this.ivWhatsapp = ivWhatsapp;
    this.materialCv = materialCv;
    this.recyclerView = recyclerView;
    this.tvBusinessName = tvBusinessName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching through inflate would make it
    // return the parent, not this layout's root.
    View root = inflater.inflate(R.layout.list_clients, parent, false);
    // Adding happens only after inflation, so the binding is built from the inflated root whether
    // or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientsListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return below and reaching
    // the error lines with id set to the view that was not found.
    missingId: {
      // The lookups run in this order, so when several ids are absent only the first of them,
      // counting from bottom_empty_view, appears in the message.
      id = R.id.bottom_empty_view;
      View bottomEmptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomEmptyView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      MaterialCardView bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_view_custom_fields;
      MaterialCardView cardViewCustomFields = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardViewCustomFields == null) {
        break missingId;
      }

      id = R.id.client_address;
      MaterialTextView clientAddress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.dropDownIv;
      ShapeableImageView dropDownIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownIv == null) {
        break missingId;
      }

      id = R.id.duplicateTv;
      MaterialTextView duplicateTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (duplicateTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_call;
      // The result is cast to LinearLayout when it is assigned, so a view that has the id iv_call
      // but is of another class throws ClassCastException rather than the missing-view error.
      LinearLayout ivCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivClientImage;
      ShapeableImageView ivClientImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClientImage == null) {
        break missingId;
      }

      id = R.id.iv_location;
      LinearLayout ivLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      LinearLayout ivWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.materialCv;
      MaterialCardView materialCv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialCv == null) {
        break missingId;
      }

      // The id is recycler_view while the field is recyclerView; tv_businessName and
      // tvBusinessName below differ in the same way.
      id = R.id.recycler_view;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_businessName;
      MaterialTextView tvBusinessName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      // rootView is cast here, so it must be a ConstraintLayout; any other root type throws
      // ClassCastException even after all lookups succeed.
      return new ClientsListBinding((ConstraintLayout) rootView, bottomEmptyView, bottomLayout,
          cardViewCustomFields, clientAddress, constraintLayout2, dropDownIv, duplicateTv,
          emptyView, ivCall, ivClientImage, ivLocation, ivWhatsapp, materialCv, recyclerView,
          tvBusinessName);
    }
    // Resolving the id to its full resource name, for instance one ending in id/client_address,
    // makes the failing view readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
