/*
 * Builds the row for a custom field that links to a completed form. buildView inflates the layout,
 * injects formRepository, then picks one of three states. A masked field shows only a placeholder.
 * A field with a stored value fetches that completed form asynchronously, and bindResponse fills
 * in the form's title and click handlers. An empty writable field shows an add button that hands
 * off to the bridge. Each action first calls setFormCfvm, so the bridge's follow-up applies to
 * this row's field.
 */
package app.customfields.form;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.binding.CustomFieldsFormBinding;

import app.sync.FormRepository;

import app.util.AppUtils;

import belrara.viewmodel.CustomFieldViewModel;

import forms.CompletedForm;

import resources.compat.ResourceCompatHelper;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;

public class CustomFieldRow {

    /**
     * Passed to the bridge through setFormCfvm; this row writes completedForm and errorMessage
     * into it.
     */
    private final CustomFieldViewModel customField;
    CustomFieldsFormBinding binding;
    private final Activity activity;
    CustomFieldsBridgeClass bridge;
    /**
     * The constructor leaves this unset; it is package-private so injection can fill it
     * (CustomFieldRowSetter assigns it). It must be set before buildView reaches the fetch.
     */
    FormRepository formRepository;

    public CustomFieldRow(Activity activity, CustomFieldViewModel customField,
                          CustomFieldsBridgeClass bridge) {
        this.activity = activity;
        this.customField = customField;
        this.bridge = bridge;
    }

    /**
     * Used for a read-only field whose form was fetched. It clears the error, uses a lighter grey
     * frame than resetToDefault, and hides the delete cross because a non-writable field can't
     * drop its response.
     */
    private void resetToEmpty() {
        customField.errorMessage = "";
        binding.customFieldName.setTextColor(ContextCompat.getColor(activity, R.color.hint));
        binding.topLayout.setBackground(ResourceCompatHelper
                .getDrawable(activity, R.drawable.round_corner_light_grey));
        binding.filledForm.evidenceCrossBtn.setVisibility(View.GONE);
    }

    private void resetToDefault() {
        customField.errorMessage = "";
        binding.customFieldName.setTextColor(ContextCompat.getColor(activity, R.color.hint));
        binding.topLayout.setBackground(ResourceCompatHelper
                .getDrawable(activity, R.drawable.round_corner_grey));
    }

    private void openForm(CompletedForm form, View view) {
        // Registers this field with the bridge before every action, so the edit, delete or launch
        // that follows applies to this row.
        bridge.setFormCfvm(customField);
        bridge.editOrShowForm(form);
    }

    private void deleteResponse(View view) {
        bridge.setFormCfvm(customField);
        bridge.deleteFormResponse(customField.fieldID);
    }

    private void bindResponse(CompletedForm form) {
        // Runs from the fetch's success listener after buildView has already returned. A null
        // result leaves the filled-form card visible but without a title or click handler.
        if (form != null) {
            customField.completedForm = form;
            binding.filledForm.tvDescription.setText(form.formTitle);
            binding.filledForm.getRoot().setOnClickListener(view -> openForm(form, view));
            // Writable rows get a delete handler on the cross; read-only rows go through
            // resetToEmpty, which hides it.
            if (!customField.writable) {
                resetToEmpty();
            } else {
                binding.filledForm.evidenceCrossBtn.setOnClickListener(this::deleteResponse);
            }
        }
    }

    private void launchForm(View view) {
        bridge.setFormCfvm(customField);
        bridge.launchDynamicFormActivity();

    }

    /**
     * Inflates the row, then injects dependencies; injection must come before the fetch below,
     * which uses formRepository.
     */
    public FrameLayout buildView() {
        binding = CustomFieldsFormBinding.inflate(this.activity.getLayoutInflater());
        ((ApplicationClass) activity.getApplication()).getAppComponent().inject(this);
        binding.customFieldName.setText(this.customField.name);
        // Masked fields never fetch or open the form. A stored value only yields an icon and
        // placeholder text, and the add button is hidden either way.
        if (customField.isMasked()) {
            if (this.customField.value != null) {
                Glide.with(this.activity).load(ContextCompat
                                .getDrawable(this.activity, R.drawable.ic_form_icon))
                        .into(binding.filledForm.ivEvidence);
                binding.filledForm.tvDescription.setText(R.string.masked_placeholder);
            } else {
                binding.filledForm.getRoot().setVisibility(View.GONE);
            }
            binding.addMoreButton.setVisibility(View.GONE);
            binding.topLayout.setBackground(ResourceCompatHelper.getDrawable(activity,
                    R.drawable.round_corner_light_grey));
        } else {
            Glide.with(this.activity).load(ContextCompat
                            .getDrawable(this.activity, R.drawable.ic_form_icon))
                    .into(binding.filledForm.ivEvidence);
            // The required message is the name passed through AppUtils.removeSubstring with "*",
            // followed by the is_required string. The red text and frame stay until another state
            // resets them.
            if (customField.invalid) {
                customField.errorMessage = AppUtils.removeSubstring
                        ("*", customField.name) + this.activity
                        .getString(R.string.is_required);
                binding.customFieldName.setTextColor(ContextCompat
                        .getColor(activity, R.color.brightRed));
                binding.topLayout.setBackground(ResourceCompatHelper
                        .getDrawable(activity, R.drawable.round_corner_red));
            } else {
                resetToDefault();
            }
            // The value holds the key used to fetch the completed form. The card is shown at once
            // and filled in only when fetchCompletedFormAsync succeeds.
            if (customField.value != null) {
                binding.filledForm.getRoot().setVisibility(View.VISIBLE);
                binding.addMoreButton.setVisibility(View.GONE);
                this.formRepository.fetchCompletedFormAsync(customField.value)
                        .addOnSuccessListener(this::bindResponse);
            } else if (customField.writable) {
                binding.filledForm.getRoot().setVisibility(View.GONE);
                binding.addMoreButton.setVisibility(View.VISIBLE);
                binding.addMoreButton.setOnClickListener(this::launchForm);
            } else {
                binding.filledForm.getRoot().setVisibility(View.GONE);
                binding.addMoreButton.setVisibility(View.GONE);
                binding.topLayout.setBackground(ResourceCompatHelper
                        .getDrawable(activity, R.drawable.round_corner_light_grey));
            }
        }
        return binding.getRoot();
    }

}
