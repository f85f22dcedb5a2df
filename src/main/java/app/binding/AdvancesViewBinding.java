/*
 * Holds direct references to the views of the advances screen layout, so callers can read and set
 * them without repeated id lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind resolves all 27 child ids in a
 * fixed order and only then calls the private constructor. Because the constructor is reachable
 * only through bind, every field of an instance is non-null. If any view is absent, no instance is
 * created and bind throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Every public field is final and assigned once in the constructor, so if a view in the hierarchy
 * is later replaced, the binding still points at the old one.
 */
public final class AdvancesViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed through getRoot, and it is typed
   * as ConstraintLayout because bind casts the root to that type.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound to id LastApprovedAmountText, while the next field is bound to LastApprovedAmountTv, so
   * the two ids differ only in their suffix.
   */
  public final MaterialTextView lastApprovedAmountText;

  public final MaterialTextView lastApprovedAmount;

  public final MaterialTextView adminName;

  public final MaterialTextView amount;

  public final ConstraintLayout claimedAmountLayout;

  public final MaterialTextView claimedAmountLabel;

  public final MaterialTextView claimedAmount;

  public final ConstraintLayout descriptionLayout;

  public final MaterialTextView description;

  public final ConstraintLayout editOrDeleteLayout;

  public final MaterialTextView editOrDelete;

  public final ImageView editOrDeleteIcon;

  public final View emptyView;

  public final View emptyView2;

  public final MaterialTextView endDate;

  /**
   * Bound to id guideline1; endGuideline below is bound to guideline2.
   */
  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final ConstraintLayout parentLayout;

  public final MaterialTextView reason;

  public final RecyclerView recyclerView;

  public final MaterialTextView reimburseAmount;

  public final MaterialTextView startDate;

  public final ConstraintLayout statusLayout;

  public final MaterialTextView status;

  /**
   * Bound to id topLayout, and the view there must be a MaterialCardView, since the lookup result
   * is assigned to that type.
   */
  public final MaterialCardView topCard;

  public final MaterialTextView totalDays;

  /**
   * Bound to the id named view.
   */
  public final View divider;

  /**
   * Parameter order must match the argument order at the end of bind, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private AdvancesViewBinding(ConstraintLayout rootView, MaterialTextView lastApprovedAmountText,
      MaterialTextView lastApprovedAmount, MaterialTextView adminName, MaterialTextView amount,
      ConstraintLayout claimedAmountLayout, MaterialTextView claimedAmountLabel,
      MaterialTextView claimedAmount, ConstraintLayout descriptionLayout,
      MaterialTextView description, ConstraintLayout editOrDeleteLayout,
      MaterialTextView editOrDelete, ImageView editOrDeleteIcon, View emptyView, View emptyView2,
      MaterialTextView endDate, Guideline startGuideline, Guideline endGuideline,
      ConstraintLayout parentLayout, MaterialTextView reason, RecyclerView recyclerView,
      MaterialTextView reimburseAmount, MaterialTextView startDate,
      ConstraintLayout statusLayout, MaterialTextView status, MaterialCardView topCard,
      MaterialTextView totalDays, View divider) {
    this.rootView = rootView;
    this.lastApprovedAmountText = lastApprovedAmountText;
    this.lastApprovedAmount = lastApprovedAmount;
    this.adminName = adminName;
    this.amount = amount;
    this.claimedAmountLayout = claimedAmountLayout;
    this.claimedAmountLabel = claimedAmountLabel;
    this.claimedAmount = claimedAmount;
    this.descriptionLayout = descriptionLayout;
    this.description = description;
    this.editOrDeleteLayout = editOrDeleteLayout;
    this.editOrDelete = editOrDelete;
    this.editOrDeleteIcon = editOrDeleteIcon;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.endDate = endDate;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.parentLayout = parentLayout;
    this.reason = reason;
    this.recyclerView = recyclerView;
    this.reimburseAmount = reimburseAmount;
    this.startDate = startDate;
    this.statusLayout = statusLayout;
    this.status = status;
    this.topCard = topCard;
    this.totalDays = totalDays;
    this.divider = divider;
  }

  /**
   * Returns the view bind was given, already cast to ConstraintLayout; it is the top of the
   * hierarchy whose children the fields point into.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it.
   */
  public static AdvancesViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, which would make it return
    // the parent instead of the layout root. The parent, when given, still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_advances_view, parent, false);
    if (attachToParent) {
      // Adding the root here means it is already a child of parent by the time bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing view, this throws ClassCastException if a found
   * view is not of its declared type or if rootView is not a ConstraintLayout.
   */
  public static AdvancesViewBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // Example: if the first two lookups succeed but adminNameTv is absent, id equals
    // R.id.adminNameTv at the break, and the message is the fixed prefix followed by a resource
    // name ending in id/adminNameTv.
    missingId: {
      id = R.id.LastApprovedAmountText;
      MaterialTextView lastApprovedAmountText = ViewBindings.findChildViewById(rootView, id);
      if (lastApprovedAmountText == null) {
        break missingId;
      }

      id = R.id.LastApprovedAmountTv;
      MaterialTextView lastApprovedAmount = ViewBindings.findChildViewById(rootView, id);
      if (lastApprovedAmount == null) {
        break missingId;
      }

      id = R.id.adminNameTv;
      MaterialTextView adminName = ViewBindings.findChildViewById(rootView, id);
      if (adminName == null) {
        break missingId;
      }

      id = R.id.amountTv;
      MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.claimedAmountCl;
      ConstraintLayout claimedAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (claimedAmountLayout == null) {
        break missingId;
      }

      id = R.id.claimedAmountText;
      MaterialTextView claimedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (claimedAmountLabel == null) {
        break missingId;
      }

      id = R.id.claimedAmountTv;
      MaterialTextView claimedAmount = ViewBindings.findChildViewById(rootView, id);
      if (claimedAmount == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTextLL;
      ConstraintLayout editOrDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOrDeleteLayout == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTv;
      MaterialTextView editOrDelete = ViewBindings.findChildViewById(rootView, id);
      if (editOrDelete == null) {
        break missingId;
      }

      id = R.id.editorDeleteTextIv;
      ImageView editOrDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (editOrDeleteIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.end_date;
      MaterialTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      // The two guidelines are required like any other child, so a layout that drops either one
      // fails here even though guidelines draw nothing.
      id = R.id.guideline1;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      MaterialTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reimburse_amount;
      MaterialTextView reimburseAmount = ViewBindings.findChildViewById(rootView, id);
      if (reimburseAmount == null) {
        break missingId;
      }

      id = R.id.start_date;
      MaterialTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.topLayout;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.total_days;
      MaterialTextView totalDays = ViewBindings.findChildViewById(rootView, id);
      if (totalDays == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The root cast happens here, after the
      // child checks, so a root of another type fails only once every child was found.
      return new AdvancesViewBinding((ConstraintLayout) rootView, lastApprovedAmountText,
          lastApprovedAmount, adminName, amount, claimedAmountLayout, claimedAmountLabel,
          claimedAmount, descriptionLayout, description, editOrDeleteLayout, editOrDelete,
          editOrDeleteIcon, emptyView, emptyView2, endDate, startGuideline, endGuideline,
          parentLayout, reason, recyclerView, reimburseAmount, startDate, statusLayout, status,
          topCard, totalDays, divider);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message, and it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because no later id is checked once one lookup
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
