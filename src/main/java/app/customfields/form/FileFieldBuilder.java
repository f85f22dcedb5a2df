/*
 * Builds the view for a file or photo custom field: a title, a horizontal EvidenceAdapter list
 * over customField.selectedFieldValues, and an add button. buildView styles the row by the invalid
 * flag, then setupList and setupAddButton wire up the list and the add action. The bridge handles
 * the add action as a file pick or a photo capture. When the adapter deletes an item,
 * RefreshCallback tells the bridge, stores the adapter's list back on the field and reruns
 * updateListVisibility.
 */
package app.customfields.form;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.CustomFieldsFilePhotoUploadBinding;

import resources.compat.ResourceCompatHelper;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.RefreshUI;

public class FileFieldBuilder {
    private final CustomFieldViewModel customField;
    CustomFieldsFilePhotoUploadBinding fileBinding;
    private final Activity activity;
    CustomFieldsBridgeClass bridge;
    EvidenceAdapter adapter;

    public FileFieldBuilder(Activity activity, CustomFieldViewModel customField,
                            CustomFieldsBridgeClass bridge) {
        this.customField = customField;
        this.activity = activity;
        this.bridge = bridge;
    }

    private void onAddClick(View view) {
        // Only dataType "file" or "photo" triggers anything; for any other type the click does
        // nothing.
        if (customField.dataType.equals("file")) {
            bridge.selectFilePhoto(customField);
        } else if (customField.dataType.equals("photo")) {
            bridge.captureImage(customField);
        }
    }

    private void setupAddButton() {
        fileBinding.addMoreButton.setOnClickListener(this::onAddClick);
    }

    private void setupList() {
        adapter = new EvidenceAdapter(this.activity,
                this.customField.selectedFieldValues,
                new RefreshCallback(),
                customField);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fileBinding.imgRecyclerview.setLayoutManager(layoutManager);
        fileBinding.imgRecyclerview.setAdapter(adapter);
        updateListVisibility();
    }

    /**
     * Read-only fields hide the add button and leave the list's visibility untouched. Writable
     * fields with attachments show the list and keep the add button until there are three; after
     * deleting one of three, the size drops to two and the button reappears. With no attachments
     * the list is gone and the add button is left as it was.
     */
    private void updateListVisibility() {
        if (!customField.writable) {
            fileBinding.addMoreButton.setVisibility(View.INVISIBLE);
            fileBinding.topLayout.setBackground(ResourceCompatHelper
                    .getDrawable(activity, R.drawable.round_corner_light_grey));
        } else if (customField.selectedFieldValues != null
                && customField.selectedFieldValues.size() > 0) {
            fileBinding.imgRecyclerview.setVisibility(View.VISIBLE);
            if (customField.selectedFieldValues.size() >= 3) {
                fileBinding.addMoreButton.setVisibility(View.INVISIBLE);
            } else {
                fileBinding.addMoreButton.setVisibility(View.VISIBLE);
            }
        } else {
            fileBinding.imgRecyclerview.setVisibility(View.GONE);
        }
    }

    public class RefreshCallback implements RefreshUI {

        @Override
        public void updateUI() {
        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues fieldValue) {
            bridge.deleteItem(fieldValue);
            // The adapter was built on customField.selectedFieldValues, so this points the field
            // at the list that already reflects the removal.
            customField.selectedFieldValues = adapter.getItems();
            updateListVisibility();
        }
    }

    public FrameLayout buildView() {
        fileBinding = CustomFieldsFilePhotoUploadBinding.inflate(this.activity.getLayoutInflater());
        fileBinding.customFieldName.setText(customField.name);
        if (customField.invalid) {
            fileBinding.topLayout.setBackground(ResourceCompatHelper
                    .getDrawable(activity, R.drawable.round_corner_red));
            fileBinding.customFieldName.setTextColor(ContextCompat
                    .getColor(activity, R.color.brightRed));
            // The message uses the raw name, with a space, followed by is_required.
            customField.errorMessage = customField.name + " " + this.activity
                    .getString(R.string.is_required);
        } else {
            fileBinding.topLayout.setBackground(ResourceCompatHelper
                    .getDrawable(activity, R.drawable.round_corner_grey));
            fileBinding.customFieldName.setTextColor(ContextCompat
                    .getColor(activity, R.color.hint));
        }
        // setupList needs fileBinding from the inflate above, and its updateListVisibility call
        // sets the initial visibility.
        setupList();
        setupAddButton();
        return fileBinding.getRoot();
    }
}
