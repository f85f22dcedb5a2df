/*
 * Binds a layout with a LinearLayout root holding a submit button, a text field, a radio group
 * with two radio buttons and three text views. inflate creates the layout and hands its root to
 * bind, which searches for eight required views in a fixed order and stores them in final fields.
 * A view absent from the layout makes bind throw a NullPointerException that names its id instead
 * of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class DialogWithEdittextBinding {
  private final LinearLayout rootView;

  public final MaterialButton submitBtn;

  public final EditText editText;

  public final MaterialTextView headerTv;

  public final MaterialRadioButton halfDayRadio;

  public final MaterialRadioButton presentRadio;

  public final RadioGroup radioGroup;

  public final MaterialTextView labelTv;

  public final MaterialTextView msgTv;

  private DialogWithEdittextBinding(final LinearLayout rootView,
      final MaterialButton submitBtn,
      final EditText editText,
      final MaterialTextView headerTv,
      final MaterialRadioButton halfDayRadio,
      final MaterialRadioButton presentRadio,
      final RadioGroup radioGroup,
      final MaterialTextView labelTv,
      final MaterialTextView msgTv) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.editText = editText;
    this.headerTv = headerTv;
    this.halfDayRadio = halfDayRadio;
    this.presentRadio = presentRadio;
    this.radioGroup = radioGroup;
    this.labelTv = labelTv;
    this.msgTv = msgTv;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Can be used on a view inflated elsewhere; the cast requires rootView to be a LinearLayout, but
   * it runs only after all eight lookups succeed, so a missing view is reported before a wrong
   * root type.
   */
  public static DialogWithEdittextBinding bind(final View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name
    int id;
    // A break jumps past the return to the error path with id still holding the failed lookup; for
    // example, a layout lacking radioButton_present fails there even though bt_submit, edittext,
    // header and radioButton_half_day were all found.
    missingId: {
      id = R.id.bt_submit;
      final MaterialButton submitBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.edittext;
      final EditText editText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.header;
      final MaterialTextView headerTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.radioButton_half_day;
      final MaterialRadioButton halfDayRadio = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (halfDayRadio == null) {
        break missingId;
      }

      id = R.id.radioButton_present;
      final MaterialRadioButton presentRadio = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (presentRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      final RadioGroup radioGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_label;
      final MaterialTextView labelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      final MaterialTextView msgTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      return new DialogWithEdittextBinding((LinearLayout) rootView, submitBtn, editText, headerTv,
          halfDayRadio, presentRadio, radioGroup, labelTv, msgTv);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters and attaching is done by hand afterwards. When attachToParent is true, parent must
   * not be null, since addView is called on it.
   */
  public static DialogWithEdittextBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_with_edittext_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }
}
