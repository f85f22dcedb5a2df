/*
 * Builds a contact input made of a name, a country code picker and a carrier number, in one of two
 * modes chosen by the constructor. The custom-field mode (buildPhoneView) keeps name, country code
 * and digits in customField.value, value2 and value3, and reports changes through
 * CustomFieldsBridgeClass. The entity mode (buildEntityView) keeps them in input.fieldValue,
 * fieldValue2 and fieldValue3, and reports through CustomEntityBridgeClass. In both modes the
 * picker is registered with the number field to validate the full number, and that result drives a
 * check mark and the call button. Text watchers, attached only when editing is allowed, copy each
 * edit back into the model and clear shown errors.
 */
package app.customfields.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import app.binding.CustomFieldsContactBinding;
import app.binding.CustomTaskContactBinding;
import app.binding.TaskItemBinding;

import belrara.viewmodel.CustomFieldViewModel;

import app.util.MaskingPasswordTransformation;

import resources.compat.ResourceCompatHelper;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityBridgeClass;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

public class PhoneFieldBuilder {

    /**
     * phoneBinding, customField and bridge belong to the first constructor plus buildPhoneView.
     * entityBinding, input, metaData, entityFieldBinding and entityBridge belong to the second
     * constructor plus buildEntityView. A method that touches one mode's members needs that mode's
     * constructor and build call first.
     */
    CustomFieldsContactBinding phoneBinding;
    CustomTaskContactBinding entityBinding;
    private CustomFieldViewModel customField;
    private final Activity activity;
    CustomFieldsBridgeClass bridge;
    CustomEntityFieldsMetaData metaData;
    TaskItemBinding entityFieldBinding;
    CustomFieldsInput input;
    CustomEntityBridgeClass entityBridge;

    public PhoneFieldBuilder(Activity activity, CustomFieldViewModel customField,
                             CustomFieldsBridgeClass bridge) {
        this.customField = customField;
        this.activity = activity;
        this.bridge = bridge;
    }

    /**
     * Dials the stored digits. The call button is enabled only while the picker accepts the
     * number, so this runs only for a valid number; dialPhone does the same in custom-field mode.
     */
    private void dialEntityPhone(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + input.fieldValue3));
        activity.startActivity(intent);
    }

    private void onEntityCountryChanged() {
        // Stores the picker's new code and revalidates, because the same digits can be valid for
        // one country and not another.
        input.fieldValue2 = entityBinding.countryCodePicker.getSelectedCountryCode();
        updateEntityPhoneIcon();
        entityBridge.updateUI();
    }

    private void dialPhone(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + customField.value3));
        activity.startActivity(intent);
    }

    private void onPhoneCountryChanged() {
        customField.value2 = phoneBinding.ccp.getSelectedCountryCode();
        updatePhoneIcon();
        bridge.updateUI();
    }

    /**
     * The import action is shown only for writable fields with customField.loaded set, and the
     * bridge fills the contact into this field.
     */
    private void onImportClick(View view) {
        bridge.importContact(this.customField);
    }

    private void watchPhoneInput(TextInputEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Empty method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The trimmed name goes into customField.value. Every keystroke clears any shown
                // error and notifies the bridge.
                customField.value = charSequence.toString().trim();
                clearErrors();
                bridge.updateUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Empty method
            }
        });
    }

    private void watchNameInput(AppCompatEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Empty method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                input.fieldValue = charSequence.toString().trim();
                // The name watcher also copies the picker's code into fieldValue2, so the stored
                // code is current whichever entity field is edited.
                input.fieldValue2 = entityBinding.countryCodePicker.getSelectedCountryCode();
                clearEntityErrors();
                entityBridge.updateUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Empty method
            }
        });
    }

    private void watchNumberInput(TextInputEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Empty method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the digits are stored, while the visible text keeps what the user typed.
                // The icon update comes last because validity depends on the picker's reading of
                // the registered field.
                customField.value3 = digitsOnly(charSequence.toString().trim());
                clearErrors();
                bridge.updateUI();
                updatePhoneIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Empty method
            }
        });
    }

    private void watchEntityPhoneInput(TextInputEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Empty method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                input.fieldValue3 = digitsOnly(charSequence.toString().trim());
                input.fieldValue2 = entityBinding.countryCodePicker.getSelectedCountryCode();
                clearEntityErrors();
                entityBridge.updateUI();
                updateEntityPhoneIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Empty method
            }
        });
    }

    public void updatePhoneIcon() {
        // numberValid is recomputed on every call and later drives the invalid-number error in
        // buildPhoneView. Masked fields never get the check mark or an enabled call button, even
        // when the number is valid.
        customField.numberValid = phoneBinding.ccp.isValidFullNumber();
        if (customField.numberValid && !customField.isMasked()) {
            phoneBinding.carrierNumberEt
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
            enableCallIcon();
        } else {
            phoneBinding.carrierNumberEt
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            disableCallIcon();
        }
    }

    public void updateEntityPhoneIcon() {
        // Entity-mode counterpart of updatePhoneIcon without the masking case; the result is kept
        // in input.isNumberFilledCorrect.
        input.isNumberFilledCorrect = entityBinding.countryCodePicker.isValidFullNumber();
        if (input.isNumberFilledCorrect) {
            entityBinding.carrierNumberInput
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
            enableEntityCallIcon();
        } else {
            entityBinding.carrierNumberInput
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            disableEntityCallIcon();
        }
    }

    public ConstraintLayout buildEntityView() {
        entityBinding = CustomTaskContactBinding.inflate(this.activity.getLayoutInflater());
        // Registering the number field lets isValidFullNumber judge the typed digits together with
        // the selected country.
        entityBinding.countryCodePicker.registerCarrierNumberEditText(
                entityBinding.carrierNumberInput);
        // The call button starts disabled and is enabled only when a restored number passes
        // updateEntityPhoneIcon.
        disableEntityCallIcon();
        entityBinding.callButton.setOnClickListener(this::dialEntityPhone);

        if (input.fieldValue != null) {
            entityBinding.contactNameInput.setText(input.fieldValue.trim());
        }
        if (input.fieldValue2 != null) {
            // fieldValue2 must hold a numeric phone code because it is parsed with
            // Integer.parseInt. With none stored, the picker's default code is written back, so
            // the model always ends up with one.
            entityBinding.countryCodePicker
                    .setCountryForPhoneCode(Integer.parseInt(input.fieldValue2));
        } else {
            input.fieldValue2 = entityBinding.countryCodePicker.getSelectedCountryCode();
        }
        if (input.fieldValue3 != null) {
            entityBinding.carrierNumberInput.setText(input.fieldValue3.trim());
            // Called after setText so isNumberFilledCorrect reflects the restored number before
            // the error checks below read it.
            updateEntityPhoneIcon();
        }
        // Registered after the stored code is applied, so restoring it doesn't go through
        // onEntityCountryChanged.
        entityBinding.countryCodePicker.setOnCountryChangeListener(this::onEntityCountryChanged);
        if (metaData.brokenRule) {
            // Only the first problem found is shown: a blank name, then a blank number, then an
            // invalid number. For example, name "Ana" with number "" gets only the Number-required
            // error.
            if (input.fieldValue == null || input.fieldValue.equals("")) {
                entityBinding.contactNameInput.setError("Name " + activity
                        .getString(R.string.is_required));
            } else if (input.fieldValue3 == null || input.fieldValue3.equals("")) {
                entityBinding.carrierNumberInput.setError("Number " + activity
                        .getString(R.string.is_required));
            } else if (!input.isNumberFilledCorrect) {
                entityBinding.carrierNumberInput.setError("Number is invalid");
            } else {
                clearEntityErrors();
            }
        } else {
            clearEntityErrors();
        }
        // Watchers are attached only after the stored text is set, so restoring values doesn't
        // echo into the model or the bridge. Read-only entity fields get no watchers.
        if (metaData.write == 1) {
            watchEntityPhoneInput(entityBinding.carrierNumberInput);
            watchNameInput(entityBinding.contactNameInput);
            entityBinding.contactNameInput.setEnabled(true);
            entityBinding.carrierNumberLayout.setEnabled(true);
            entityBinding.countryCodePicker.setCcpClickable(true);
        } else {
            entityBinding.contactNameInput.setEnabled(false);
            entityBinding.carrierNumberLayout.setEnabled(false);
            entityBinding.countryCodePicker.setCcpClickable(false);
        }
        return entityBinding.getRoot();
    }

    public FrameLayout buildPhoneView() {
        phoneBinding = CustomFieldsContactBinding.inflate(this.activity.getLayoutInflater());
        phoneBinding.customFieldName.setText(customField.name);
        phoneBinding.ccp.registerCarrierNumberEditText(phoneBinding.carrierNumberEt);
        disableCallIcon();
        phoneBinding.callBtn.setOnClickListener(this::dialPhone);
        if (customField.value != null) {
            // A masked field shows the placeholder in the name box whether or not a value exists,
            // so the stored name is never displayed.
            if (customField.isMasked()) {
                phoneBinding.contactNameEt.setText(R.string.masked_placeholder);
            } else {
                phoneBinding.contactNameEt.setText(customField.value.trim());
            }
        } else {
            if (customField.isMasked()) {
                phoneBinding.contactNameEt.setText(R.string.masked_placeholder);
            }
        }
        if (customField.value2 != null) {
            phoneBinding.ccp.setCountryForPhoneCode(Integer.parseInt(customField.value2));
        } else {
            customField.value2 = phoneBinding.ccp.getSelectedCountryCode();
        }
        if (customField.value3 != null) {
            // With a stored number, masking hides its characters through a transformation while
            // the real digits are still set, so validation still works. Passing null removes any
            // transformation applied earlier.
            if (customField.isMasked()) {
                phoneBinding.carrierNumberEt.setTransformationMethod(
                        new MaskingPasswordTransformation
                                ('*'));
            } else {
                phoneBinding.carrierNumberEt.setTransformationMethod(null);
            }
            phoneBinding.carrierNumberEt.setText(customField.value3.trim());
            updatePhoneIcon();
        } else {
            if (customField.isMasked()) {
                // Masked with no number, the placeholder is shown as plain text instead.
                phoneBinding.carrierNumberEt.setText(R.string.masked_placeholder);
            }
        }
        phoneBinding.ccp.setOnCountryChangeListener(this::onPhoneCountryChanged);
        if (customField.invalid) {
            // Unlike the entity view, each error is also kept in customField.errorMessage, and the
            // row gets a red frame even when no specific message applies.
            if (customField.value == null || customField.value.equals("")) {
                //Name field is blank
                phoneBinding.contactNameEt.setError("Name " + activity
                        .getString(R.string.is_required));
                customField.errorMessage = "Name " + " " + activity
                        .getString(R.string.is_required);
            } else if (customField.value3 == null || customField.value3.equals("")) {
                //Number field is blank
                phoneBinding.carrierNumberEt.setError("Number " + activity
                        .getString(R.string.is_required));
                customField.errorMessage = "Number " + activity
                        .getString(R.string.is_required);
            } else if (!customField.numberValid) {
                //Number field not valid
                phoneBinding.carrierNumberEt.setError("Number is invalid");
                // numberValid is fresh here only when value3 was non-null and updatePhoneIcon ran
                // above; a null number is caught by the previous check first.
                customField.errorMessage = "Number is invalid";
            } else {
                customField.errorMessage = "";
            }
            phoneBinding.customFieldName
                    .setTextColor(ContextCompat.getColor(activity, R.color.brightRed));
            phoneBinding.topLayout.setBackground(ResourceCompatHelper.getDrawable
                    (activity, R.drawable.round_corner_red));
        } else {
            clearErrors();
        }
        // Read-only fields get no watchers or import action, and the lighter grey frame replaces
        // the frame set by the error branch or clearErrors.
        if (customField.writable) {
            watchNumberInput(phoneBinding.carrierNumberEt);
            watchPhoneInput(phoneBinding.contactNameEt);
            phoneBinding.contactName.setEnabled(true);
            phoneBinding.carrierNumber.setEnabled(true);
            phoneBinding.ccp.setCcpClickable(true);
            if (customField.loaded) {
                phoneBinding.importContact.setVisibility(View.VISIBLE);
                phoneBinding.importContact.setOnClickListener(this::onImportClick);
            } else {
                phoneBinding.importContact.setVisibility(View.GONE);
            }
        } else {
            phoneBinding.contactName.setEnabled(false);
            phoneBinding.carrierNumber.setEnabled(false);
            phoneBinding.ccp.setCcpClickable(false);
            phoneBinding.topLayout.setBackground(ResourceCompatHelper.getDrawable
                    (activity, R.drawable.round_corner_light_grey));
        }
        return phoneBinding.getRoot();
    }

    public void disableCallIcon() {
        phoneBinding.callBtn.setEnabled(false);
        phoneBinding.callBtn.setImageResource(R.drawable.ic_phone_icon_grey);
        // The disabled state pairs a grey icon with half opacity; enableCallIcon restores the blue
        // icon at full opacity.
        phoneBinding.callBtn.setAlpha(0.5F);
    }

    public void disableEntityCallIcon() {
        entityBinding.callButton.setEnabled(false);
        entityBinding.callButton.setImageResource(R.drawable.ic_call_grey);
        entityBinding.callButton.setAlpha(0.5F);
    }

    public void enableCallIcon() {
        phoneBinding.callBtn.setEnabled(true);
        phoneBinding.callBtn.setImageResource(R.drawable.ic_phone_icon_blue);
        phoneBinding.callBtn.setAlpha(1.0F);
    }

    public void enableEntityCallIcon() {
        entityBinding.callButton.setEnabled(true);
        entityBinding.callButton.setImageResource(R.drawable.ic_call);
        entityBinding.callButton.setAlpha(1.0F);
    }

    /**
     * Resets both the model's errorMessage and the shown errors and frame; the custom-field
     * watchers call this on every edit.
     */
    public void clearErrors() {
        customField.errorMessage = "";
        phoneBinding.carrierNumberEt.setError(null);
        phoneBinding.contactNameEt.setError(null);
        phoneBinding.customFieldName
                .setTextColor(ContextCompat.getColor(activity, R.color.hint));
        phoneBinding.topLayout.setBackground(ResourceCompatHelper.getDrawable
                (activity, R.drawable.round_corner_grey));
    }

    public void clearEntityErrors() {
        entityBinding.carrierNumberInput.setError(null);
        entityBinding.contactNameInput.setError(null);
        // Also resets the surrounding card in the TaskItemBinding passed to the entity
        // constructor. Entity mode keeps no errorMessage, so there is none to clear.
        entityFieldBinding.questionText.setError(null);
        entityFieldBinding.cardView.setStrokeColor(ContextCompat
                .getColor(activity, R.color.grey_400));
        entityFieldBinding.cardView.setStrokeWidth(1);
    }

    /**
     * Removes every non-digit character; for example "+1 (555) 0100" becomes "15550100".
     */
    public String digitsOnly(String input) {
        return input.replaceAll("[^0-9]", "");
    }

    /**
     * Entity-mode constructor. customField, bridge and phoneBinding stay unset, so only
     * buildEntityView and the entity methods can be used.
     */
    public PhoneFieldBuilder(Activity activity, CustomEntityFieldsMetaData metaData,
                             CustomFieldsInput input, TaskItemBinding entityFieldBinding,
                             CustomEntityBridgeClass bridge) {
        this.activity = activity;
        this.metaData = metaData;
        this.entityFieldBinding = entityFieldBinding;
        this.input = input;
        this.entityBridge = bridge;
    }
}
