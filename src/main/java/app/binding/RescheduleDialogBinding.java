/*
 * Gives typed access to the twelve required child views of the dialog_rescheule layout, whose root
 * is a MaterialCardView. inflate builds the tree and forwards its root to bind. bind resolves the
 * children one by one in the listed order and breaks out of a labeled block at the first null. The
 * remembered ID is then turned into a resource name for the NullPointerException. When all twelve
 * exist, bind casts the root and fills the final fields through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class RescheduleDialogBinding {
  /**
   * Typed as MaterialCardView; bind performs the cast, so a layout with a different root type
   * cannot produce an instance.
   */
  private final com.google.android.material.card.MaterialCardView rootView;

  public final androidx.constraintlayout.widget.ConstraintLayout btnLayout;

  public final com.google.android.material.button.MaterialButton cancelBtn;

  public final com.google.android.material.card.MaterialCardView dateSelectionCv;

  public final com.google.android.material.textview.MaterialTextView dateSelectionTv;

  public final com.google.android.material.textview.MaterialTextView dateTv;

  /**
   * Declared as a plain View, so no widget-specific method is available without a cast.
   */
  public final android.view.View emptyView;

  public final com.google.android.material.button.MaterialButton finishBtn;

  public final com.google.android.material.imageview.ShapeableImageView crossImage;

  /**
   * The editable text field, looked up separately from remarkInputLayout; if either one is
   * missing, bind fails.
   */
  public final com.google.android.material.textfield.TextInputEditText remarksEditText;

  public final com.google.android.material.textview.MaterialTextView remarksTitle;

  public final com.google.android.material.textfield.TextInputLayout remarkInputLayout;

  public final com.google.android.material.textview.MaterialTextView titleTv;

  /**
   * Takes thirteen views in the same order bind resolves them, and only bind calls it.
   */
  private RescheduleDialogBinding(com.google.android.material.card.MaterialCardView rootView,
      androidx.constraintlayout.widget.ConstraintLayout btnLayout,
      com.google.android.material.button.MaterialButton cancelBtn,
      com.google.android.material.card.MaterialCardView dateSelectionCv,
      com.google.android.material.textview.MaterialTextView dateSelectionTv,
      com.google.android.material.textview.MaterialTextView dateTv,
      android.view.View emptyView,
      com.google.android.material.button.MaterialButton finishBtn,
      com.google.android.material.imageview.ShapeableImageView crossImage,
      com.google.android.material.textfield.TextInputEditText remarksEditText,
      com.google.android.material.textview.MaterialTextView remarksTitle,
      com.google.android.material.textfield.TextInputLayout remarkInputLayout,
      com.google.android.material.textview.MaterialTextView titleTv) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancelBtn = cancelBtn;
    this.dateSelectionCv = dateSelectionCv;
    this.dateSelectionTv = dateSelectionTv;
    this.dateTv = dateTv;
    this.emptyView = emptyView;
    this.finishBtn = finishBtn;
    this.crossImage = crossImage;
    this.remarksEditText = remarksEditText;
    this.remarksTitle = remarksTitle;
    this.remarkInputLayout = remarkInputLayout;
    this.titleTv = titleTv;
  }

  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  public static RescheduleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned root is the card itself, while the parent, when given,
    // supplies layout params matching its own type.
    View root = inflater.inflate(R.layout.dialog_rescheule, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RescheduleDialogBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    // Each step assigns id before the lookup, so a break leaves id naming the failed view. Success
    // never reaches the code after the block, because it returns inside it.
    missingId: {
      id = R.id.btn_layout;
      androidx.constraintlayout.widget.ConstraintLayout btnLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      com.google.android.material.button.MaterialButton cancelBtn =
          ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dateSelectionCv;
      com.google.android.material.card.MaterialCardView dateSelectionCv =
          ViewBindings.findChildViewById(rootView, id);
      if (dateSelectionCv == null) {
        break missingId;
      }

      id = R.id.dateSelectionTv;
      com.google.android.material.textview.MaterialTextView dateSelectionTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dateSelectionTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      com.google.android.material.textview.MaterialTextView dateTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up like the others even though it is an untyped View; if it is absent, bind fails
      // the same way.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      com.google.android.material.button.MaterialButton finishBtn =
          ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      com.google.android.material.imageview.ShapeableImageView crossImage =
          ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      // remarksEt is checked before textInputRemark, so if both are missing the message names
      // remarksEt.
      id = R.id.remarksEt;
      com.google.android.material.textfield.TextInputEditText remarksEditText =
          ViewBindings.findChildViewById(rootView, id);
      if (remarksEditText == null) {
        break missingId;
      }

      id = R.id.remarksTitle;
      com.google.android.material.textview.MaterialTextView remarksTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (remarksTitle == null) {
        break missingId;
      }

      id = R.id.textInputRemark;
      com.google.android.material.textfield.TextInputLayout remarkInputLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (remarkInputLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      com.google.android.material.textview.MaterialTextView titleTv =
          ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve children are non-null; the MaterialCardView cast can still
      // throw ClassCastException.
      return new RescheduleDialogBinding((com.google.android.material.card.MaterialCardView) rootView,
          btnLayout, cancelBtn, dateSelectionCv, dateSelectionTv, dateTv, emptyView, finishBtn,
          crossImage, remarksEditText, remarksTitle, remarkInputLayout, titleTv);
    }
    // Example: with finishBtn missing, the first six checks pass and the seventh breaks with id at
    // R.id.finishBtn, so the message ends in "<package>:id/finishBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
