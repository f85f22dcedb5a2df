/*
 * Gathers the twenty-six child views of the expense view layout, plus its ConstraintLayout root,
 * into one object of final public fields. Callers either call inflate, which builds the tree from
 * R.layout.fragment_expense_view and hands it to bind, or call bind directly on a tree they
 * already have. bind looks up each child by id in declaration order and calls the private
 * constructor only once all of them are found, so a constructed instance never holds a null field.
 * The instance keeps no other state and cannot change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ExpenseViewBinding {
  /**
   * Holds the tree passed to bind. bind casts it to ConstraintLayout only after every child lookup
   * has passed, so a root of another type fails with ClassCastException at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next keep the capital first letter of their ids, unlike every other field
   * here.
   */
  @NonNull
  public final MaterialTextView LastApprovedAmountText;

  @NonNull
  public final MaterialTextView LastApprovedAmountTv;

  @NonNull
  public final MaterialTextView adminNameTv;

  @NonNull
  public final MaterialTextView amountTv;

  @NonNull
  public final ConstraintLayout claimedAmountCl;

  @NonNull
  public final MaterialTextView claimedAmountText;

  @NonNull
  public final MaterialTextView claimedAmountTv;

  @NonNull
  public final MaterialTextView dateTv;

  @NonNull
  public final ConstraintLayout editOrDeleteTextLL;

  @NonNull
  public final MaterialTextView editOrDeleteTv;

  @NonNull
  public final ImageView editorDeleteTextIv;

  /**
   * Filled from the id evidence_empty_list. Ids written with underscores map to camel-case fields,
   * as reimburse_amount does for reimburseAmount.
   */
  @NonNull
  public final LinearLayout evidenceEmptyList;

  /**
   * Despite the Id suffix, this holds a ConstraintLayout view, not an int.
   */
  @NonNull
  public final ConstraintLayout evidenceParentId;

  @NonNull
  public final MaterialTextView evidenceTv;

  @NonNull
  public final MaterialTextView expenseDescription;

  @NonNull
  public final ConstraintLayout expenseDescriptionLayout;

  @NonNull
  public final RecyclerView expenseRecyclerView;

  @NonNull
  public final Guideline guideline;

  /**
   * A second RecyclerView, separate from expenseRecyclerView. Each has its own id and its own
   * lookup in bind.
   */
  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final MaterialTextView reimburseAmount;

  @NonNull
  public final MaterialTextView rejectReason;

  @NonNull
  public final ConstraintLayout rejectReasonLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final MaterialTextView statusTv;

  @NonNull
  public final MaterialCardView topLayout;

  /**
   * Typed as plain View, so callers must cast it to use any subclass method.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, after checking every argument, so the NonNull annotations hold. It
   * stores the references as given.
   */
  private ExpenseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView LastApprovedAmountText,
      @NonNull MaterialTextView LastApprovedAmountTv, @NonNull MaterialTextView adminNameTv,
      @NonNull MaterialTextView amountTv, @NonNull ConstraintLayout claimedAmountCl,
      @NonNull MaterialTextView claimedAmountText, @NonNull MaterialTextView claimedAmountTv,
      @NonNull MaterialTextView dateTv, @NonNull ConstraintLayout editOrDeleteTextLL,
      @NonNull MaterialTextView editOrDeleteTv, @NonNull ImageView editorDeleteTextIv,
      @NonNull LinearLayout evidenceEmptyList, @NonNull ConstraintLayout evidenceParentId,
      @NonNull MaterialTextView evidenceTv, @NonNull MaterialTextView expenseDescription,
      @NonNull ConstraintLayout expenseDescriptionLayout,
      @NonNull RecyclerView expenseRecyclerView, @NonNull Guideline guideline,
      @NonNull RecyclerView imgRecyclerView, @NonNull MaterialTextView reimburseAmount,
      @NonNull MaterialTextView rejectReason, @NonNull ConstraintLayout rejectReasonLayout,
      @NonNull ConstraintLayout statusLayout, @NonNull MaterialTextView statusTv,
      @NonNull MaterialCardView topLayout, @NonNull View view) {
    this.rootView = rootView;
    this.LastApprovedAmountText = LastApprovedAmountText;
    this.LastApprovedAmountTv = LastApprovedAmountTv;
    this.adminNameTv = adminNameTv;
    this.amountTv = amountTv;
    this.claimedAmountCl = claimedAmountCl;
    this.claimedAmountText = claimedAmountText;
    this.claimedAmountTv = claimedAmountTv;
    this.dateTv = dateTv;
    this.editOrDeleteTextLL = editOrDeleteTextLL;
    this.editOrDeleteTv = editOrDeleteTv;
    this.editorDeleteTextIv = editorDeleteTextIv;
    this.evidenceEmptyList = evidenceEmptyList;
    this.evidenceParentId = evidenceParentId;
    this.evidenceTv = evidenceTv;
    this.expenseDescription = expenseDescription;
    this.expenseDescriptionLayout = expenseDescriptionLayout;
    this.expenseRecyclerView = expenseRecyclerView;
    this.guideline = guideline;
    this.imgRecyclerView = imgRecyclerView;
    this.reimburseAmount = reimburseAmount;
    this.rejectReason = rejectReason;
    this.rejectReasonLayout = rejectReasonLayout;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.topLayout = topLayout;
    this.view = view;
  }

  /**
   * Returns the same view bind received. After inflate, that is the root of the freshly inflated
   * layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root that need a parent's params
   * are not applied. The result is the same as calling the three-argument form with null and
   * false.
   */
  @NonNull
  public static ExpenseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which bind
    // needs for its cast. A parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_expense_view, parent, false);
    // Attaching happens by hand after inflation. A true flag therefore needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding children with all twenty-six ids,
   * whether inflate built it or not. Each lookup searches beneath rootView. A view of the wrong
   * class under an id throws ClassCastException at its typed assignment.
   */
  @NonNull
  public static ExpenseViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A failed check breaks out of this block, which skips the return and lands on the lines that
    // resolve id to a name and throw.
    missingId: {
      // Checks run in field order. If both dateTv and statusTv are missing, only dateTv is
      // reported, because its check comes first and ends the block.
      id = R.id.LastApprovedAmountText;
      MaterialTextView LastApprovedAmountText = ViewBindings.findChildViewById(rootView, R.id.LastApprovedAmountText);
      if (LastApprovedAmountText == null) {
        break missingId;
      }

      id = R.id.LastApprovedAmountTv;
      MaterialTextView LastApprovedAmountTv = ViewBindings.findChildViewById(rootView, R.id.LastApprovedAmountTv);
      if (LastApprovedAmountTv == null) {
        break missingId;
      }

      id = R.id.adminNameTv;
      MaterialTextView adminNameTv = ViewBindings.findChildViewById(rootView, R.id.adminNameTv);
      if (adminNameTv == null) {
        break missingId;
      }

      id = R.id.amountTv;
      MaterialTextView amountTv = ViewBindings.findChildViewById(rootView, R.id.amountTv);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.claimedAmountCl;
      ConstraintLayout claimedAmountCl = ViewBindings.findChildViewById(rootView, R.id.claimedAmountCl);
      if (claimedAmountCl == null) {
        break missingId;
      }

      id = R.id.claimedAmountText;
      MaterialTextView claimedAmountText = ViewBindings.findChildViewById(rootView, R.id.claimedAmountText);
      if (claimedAmountText == null) {
        break missingId;
      }

      id = R.id.claimedAmountTv;
      MaterialTextView claimedAmountTv = ViewBindings.findChildViewById(rootView, R.id.claimedAmountTv);
      if (claimedAmountTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, R.id.dateTv);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTextLL;
      ConstraintLayout editOrDeleteTextLL = ViewBindings.findChildViewById(rootView, R.id.editOrDeleteTextLL);
      if (editOrDeleteTextLL == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTv;
      MaterialTextView editOrDeleteTv = ViewBindings.findChildViewById(rootView, R.id.editOrDeleteTv);
      if (editOrDeleteTv == null) {
        break missingId;
      }

      id = R.id.editorDeleteTextIv;
      ImageView editorDeleteTextIv = ViewBindings.findChildViewById(rootView, R.id.editorDeleteTextIv);
      if (editorDeleteTextIv == null) {
        break missingId;
      }

      id = R.id.evidence_empty_list;
      LinearLayout evidenceEmptyList = ViewBindings.findChildViewById(rootView, R.id.evidence_empty_list);
      if (evidenceEmptyList == null) {
        break missingId;
      }

      id = R.id.evidenceParentId;
      ConstraintLayout evidenceParentId = ViewBindings.findChildViewById(rootView, R.id.evidenceParentId);
      if (evidenceParentId == null) {
        break missingId;
      }

      id = R.id.evidenceTv;
      MaterialTextView evidenceTv = ViewBindings.findChildViewById(rootView, R.id.evidenceTv);
      if (evidenceTv == null) {
        break missingId;
      }

      id = R.id.expenseDescription;
      MaterialTextView expenseDescription = ViewBindings.findChildViewById(rootView, R.id.expenseDescription);
      if (expenseDescription == null) {
        break missingId;
      }

      id = R.id.expenseDescriptionLayout;
      ConstraintLayout expenseDescriptionLayout = ViewBindings.findChildViewById(rootView, R.id.expenseDescriptionLayout);
      if (expenseDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.expenseRecyclerView;
      RecyclerView expenseRecyclerView = ViewBindings.findChildViewById(rootView, R.id.expenseRecyclerView);
      if (expenseRecyclerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, R.id.imgRecyclerView);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.reimburse_amount;
      MaterialTextView reimburseAmount = ViewBindings.findChildViewById(rootView, R.id.reimburse_amount);
      if (reimburseAmount == null) {
        break missingId;
      }

      id = R.id.rejectReason;
      MaterialTextView rejectReason = ViewBindings.findChildViewById(rootView, R.id.rejectReason);
      if (rejectReason == null) {
        break missingId;
      }

      id = R.id.rejectReasonLayout;
      ConstraintLayout rejectReasonLayout = ViewBindings.findChildViewById(rootView, R.id.rejectReasonLayout);
      if (rejectReasonLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.statusLayout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, R.id.statusTv);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      MaterialCardView topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local passed to the constructor below is
      // non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-six children were found.
      return new ExpenseViewBinding((ConstraintLayout) rootView, LastApprovedAmountText,
          LastApprovedAmountTv, adminNameTv, amountTv, claimedAmountCl, claimedAmountText,
          claimedAmountTv, dateTv, editOrDeleteTextLL, editOrDeleteTv, editorDeleteTextIv,
          evidenceEmptyList, evidenceParentId, evidenceTv, expenseDescription,
          expenseDescriptionLayout, expenseRecyclerView, guideline, imgRecyclerView,
          reimburseAmount, rejectReason, rejectReasonLayout, statusLayout, statusTv, topLayout,
          view);
    }
    // Reached only through a break, with id left at the failed lookup. getResourceName gives a
    // package:type/entry string, so a missing dateTv produces a message ending in id/dateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
