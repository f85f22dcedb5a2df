/*
 * Gives typed access to the views of the custom_fields_contact layout, whose FrameLayout root
 * holds a country code picker, two text fields with their input layouts, a call button, two text
 * views and a top container. Both inflate overloads inflate the layout and pass the root to bind.
 * bind either returns a binding with every field set or throws. Fields are final and set once, so
 * a binding always reflects the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

import fenbevia.co.in.sensephone.R;

public final class CustomFieldsContactBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the same FrameLayout given to
   * the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView callBtn;

  @NonNull
  public final TextInputLayout carrierNumber;

  @NonNull
  public final TextInputEditText carrierNumberEt;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputLayout contactName;

  @NonNull
  public final TextInputEditText contactNameEt;

  @NonNull
  public final MaterialTextView customFieldName;

  @NonNull
  public final MaterialTextView importContact;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Private, so instances come only from bind, which supplies views it has already found.
   */
  private CustomFieldsContactBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView callBtn, @NonNull TextInputLayout carrierNumber,
      @NonNull TextInputEditText carrierNumberEt, @NonNull CountryCodePicker ccp,
      @NonNull TextInputLayout contactName, @NonNull TextInputEditText contactNameEt,
      @NonNull MaterialTextView customFieldName, @NonNull MaterialTextView importContact,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.carrierNumber = carrierNumber;
    this.carrierNumberEt = carrierNumberEt;
    this.ccp = ccp;
    this.contactName = contactName;
    this.contactNameEt = contactNameEt;
    this.customFieldName = customFieldName;
    this.importContact = importContact;
    this.topLayout = topLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand lets the parent supply layout params while
    // attachment stays under this method's control. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.custom_fields_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsContactBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that failed. For
    // example, if callBtn and carrierNumber are found but carrierNumberEt is not, the message
    // names carrierNumberEt and the remaining six views are never searched.
    missingId: {
      id = R.id.callBtn;
      ShapeableImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.carrierNumber;
      TextInputLayout carrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (carrierNumber == null) {
        break missingId;
      }

      id = R.id.carrierNumberEt;
      TextInputEditText carrierNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (carrierNumberEt == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextInputLayout contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactNameEt;
      TextInputEditText contactNameEt = ViewBindings.findChildViewById(rootView, id);
      if (contactNameEt == null) {
        break missingId;
      }

      id = R.id.customFieldName;
      MaterialTextView customFieldName = ViewBindings.findChildViewById(rootView, id);
      if (customFieldName == null) {
        break missingId;
      }

      // The ids import_contact and top_layout are underscored while their fields are camel case,
      // so layout searches must use the underscored forms.
      id = R.id.import_contact;
      MaterialTextView importContact = ViewBindings.findChildViewById(rootView, id);
      if (importContact == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all nine children are found, so a root of another
      // type fails here with ClassCastException rather than with the missing-id message.
      return new CustomFieldsContactBinding((FrameLayout) rootView, callBtn, carrierNumber,
          carrierNumberEt, ccp, contactName, contactNameEt, customFieldName, importContact,
          topLayout);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
