/*
 * Binds one item_ledger_view row: three text views plus two ConstraintLayout guidelines under a
 * ConstraintLayout root. inflate creates the row against the given parent and passes the root to
 * bind. bind resolves the five children in declared order and fails fast with a
 * NullPointerException naming the first missing ID. Only after that does it cast the root and
 * store every reference in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class LedgerItemBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.google.android.material.textview.MaterialTextView dateTv;

  public final com.google.android.material.textview.MaterialTextView descriptionTv;

  /**
   * Guidelines are invisible positioning helpers in ConstraintLayout, but they are still required
   * here, so a layout without them fails bind just like a missing text view.
   */
  public final androidx.constraintlayout.widget.Guideline guideline1;

  public final androidx.constraintlayout.widget.Guideline guideline2;

  public final com.google.android.material.textview.MaterialTextView transactionTv;

  /**
   * Private; bind is the only caller and passes only non-null children.
   */
  private LedgerItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      com.google.android.material.textview.MaterialTextView dateTv,
      com.google.android.material.textview.MaterialTextView descriptionTv,
      androidx.constraintlayout.widget.Guideline guideline1,
      androidx.constraintlayout.widget.Guideline guideline2,
      com.google.android.material.textview.MaterialTextView transactionTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.descriptionTv = descriptionTv;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.transactionTv = transactionTv;
  }

  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static LedgerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to derive layout params for the row root; false returns the root
    // itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_ledger_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LedgerItemBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    // Lookup order matters only for the error. If both guideline1 and transactionTv are absent,
    // the message names guideline1 because it is tried first.
    missingId: {
      id = R.id.dateTv;
      com.google.android.material.textview.MaterialTextView dateTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      com.google.android.material.textview.MaterialTextView descriptionTv =
          ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.guideline1;
      androidx.constraintlayout.widget.Guideline guideline1 =
          ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      androidx.constraintlayout.widget.Guideline guideline2 =
          ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.transactionTv;
      com.google.android.material.textview.MaterialTextView transactionTv =
          ViewBindings.findChildViewById(rootView, id);
      if (transactionTv == null) {
        break missingId;
      }

      // Reached only with all five children present; a root of another type throws
      // ClassCastException at this cast.
      return new LedgerItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, dateTv,
          descriptionTv, guideline1, guideline2, transactionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
