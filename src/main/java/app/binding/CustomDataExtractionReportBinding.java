/*
 * Binds the custom_data_extraction_report layout: a LinearLayout root holding two text-and-card
 * pairs, three RadioButtons, a RadioGroup, a title and a submit button. Either inflate overload
 * builds the tree and passes its root to bind. bind resolves all ten child ids in a fixed order
 * and returns a holder with final fields, or throws at the first id it cannot find. The root is
 * never looked up by id; it is cast to LinearLayout only when the holder is built, and getRoot
 * hands it back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomDataExtractionReportBinding {
  private final LinearLayout rootView;

  public final RadioButton csvType;

  public final MaterialTextView datePickerEnd;

  public final MaterialCardView datePickerEndLayout;

  public final MaterialTextView datePickerStart;

  public final MaterialCardView datePickerStartLayout;

  public final RadioButton exleType;

  /**
   * Held apart from the three RadioButton fields. The current choice can be read either through
   * this group's checked id or through each button's own checked state.
   */
  public final RadioGroup fileType;

  public final RadioButton pdfType;

  public final MaterialButton submitBtn;

  /**
   * Typed as a plain TextView, so a MaterialTextView or any other TextView subclass in the layout
   * is accepted.
   */
  public final TextView title;

  private CustomDataExtractionReportBinding(LinearLayout rootView,
      RadioButton csvType, MaterialTextView datePickerEnd,
      MaterialCardView datePickerEndLayout, MaterialTextView datePickerStart,
      MaterialCardView datePickerStartLayout, RadioButton exleType,
      RadioGroup fileType, RadioButton pdfType,
      MaterialButton submitBtn, TextView title) {
    this.rootView = rootView;
    this.csvType = csvType;
    this.datePickerEnd = datePickerEnd;
    this.datePickerEndLayout = datePickerEndLayout;
    this.datePickerStart = datePickerStart;
    this.datePickerStartLayout = datePickerStartLayout;
    this.exleType = exleType;
    this.fileType = fileType;
    this.pdfType = pdfType;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomDataExtractionReportBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  public static CustomDataExtractionReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, which is what bind
    // needs. Attachment is done afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_data_extraction_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten ids are checked in constructor-argument order, and any absent one ends in
   * NullPointerException. A root that is not a LinearLayout fails with ClassCastException only at
   * the final cast, after every lookup has already succeeded.
   */
  public static CustomDataExtractionReportBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break is the only way to reach the throw below; the success path returns from inside this
    // block.
    missingId: {
      id = R.id.csvType;
      RadioButton csvType = ViewBindings.findChildViewById(rootView, R.id.csvType);
      if (csvType == null) {
        break missingId;
      }

      id = R.id.datePickerEnd;
      MaterialTextView datePickerEnd = ViewBindings.findChildViewById(rootView, R.id.datePickerEnd);
      if (datePickerEnd == null) {
        break missingId;
      }

      id = R.id.datePickerEndLayout;
      MaterialCardView datePickerEndLayout = ViewBindings.findChildViewById(rootView, R.id.datePickerEndLayout);
      if (datePickerEndLayout == null) {
        break missingId;
      }

      id = R.id.datePickerStart;
      MaterialTextView datePickerStart = ViewBindings.findChildViewById(rootView, R.id.datePickerStart);
      if (datePickerStart == null) {
        break missingId;
      }

      id = R.id.datePickerStartLayout;
      MaterialCardView datePickerStartLayout = ViewBindings.findChildViewById(rootView, R.id.datePickerStartLayout);
      if (datePickerStartLayout == null) {
        break missingId;
      }

      id = R.id.exleType;
      RadioButton exleType = ViewBindings.findChildViewById(rootView, R.id.exleType);
      if (exleType == null) {
        break missingId;
      }

      id = R.id.fileType;
      RadioGroup fileType = ViewBindings.findChildViewById(rootView, R.id.fileType);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.pdfType;
      RadioButton pdfType = ViewBindings.findChildViewById(rootView, R.id.pdfType);
      if (pdfType == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, R.id.submitBtn);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new CustomDataExtractionReportBinding((LinearLayout) rootView, csvType, datePickerEnd,
          datePickerEndLayout, datePickerStart, datePickerStartLayout, exleType, fileType, pdfType,
          submitBtn, title);
    }
    // id still holds the value set just before the failed lookup. For example, it is fileType when
    // the RadioGroup is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
