/*
 * Shows custom form fields in a RecyclerView, one row per CustomFieldViewModel. Each row is a
 * blank FrameLayout into which a builder, chosen by the field's dataType, inserts the real field
 * view. The adapter both renders and edits the shared field models: binding adds the required
 * marker and may clear the mask flags, and the contact helpers write picked contact data into
 * matching fields before refreshing rows. The editable and contactFlag values fixed at
 * construction decide whether masking survives binding and whether contact fields are writable.
 */
package app.expense;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customfields.form.CustomFieldRow;
import app.customfields.form.FileFieldBuilder;
import app.customfields.form.PhoneFieldBuilder;

import app.binding.NewBlankLayoutBinding;

import app.sync.CustomFieldsViewModel;

import app.form.CustomFieldViewBuilder;

import belrara.viewmodel.CustomFieldViewModel;

import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.Employee;

public class CustomFieldsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<Employee> employees;
    CustomFieldsBridgeClass bridge;
    FragmentManager fragmentManager;
    CustomFieldsViewModel fileHelper;
    boolean editable;
    boolean contactFlag;

    /**
     * The list shown by the adapter. Binding and the update methods write to its models in place,
     * so a caller holding the same list sees those changes.
     */
    private List<CustomFieldViewModel> fields;

    public CustomFieldsAdapter2(Activity activity, List<CustomFieldViewModel> fields, CustomFieldsBridgeClass bridge, FragmentManager fragmentManager, boolean editable, boolean contactFlag, CustomFieldsViewModel fileHelper) {
        this.fields = fields;
        this.activity = activity;
        this.bridge = bridge;
        this.fragmentManager = fragmentManager;
        this.editable = editable;
        this.contactFlag = contactFlag;
        this.fileHelper = fileHelper;
    }

    public List<CustomFieldViewModel> getFields() {
        return fields;
    }

    /**
     * Returns true as soon as any field has maskFieldEdit equal to 1, and an empty list gives
     * false. Rows bound while editable is false have had that flag zeroed, so they no longer
     * count.
     */
    public boolean hasMarkedField() {
        for (CustomFieldViewModel field : fields) {
            if (Integer.valueOf(field.maskFieldEdit).equals(1)) {
                return true;
            }
        }
        return false;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewBlankLayoutBinding binding = NewBlankLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomFieldViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before any fields arrive.
        return fields != null ? fields.size() : 0;
    }


    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    /**
     * Replaces the list and fills values by matching each field, and the else-if chain gives each
     * field at most one value. Address-typed fields take contactPerson only when it is non-null
     * and non-empty; otherwise the field falls through to the name checks. A null argument leaves
     * its fields untouched. All rows are redrawn afterwards.
     */
    public void applyContactDetails(List<CustomFieldViewModel> customFieldsList, String contactPerson, String contactName, String mobileNumber, String contactEmail) {
        fields = customFieldsList;
        for (CustomFieldViewModel field : customFieldsList) {

            if ((field.dataType.equals("address") && contactPerson != null) && !contactPerson.equals("")) {
                field.value = contactPerson;
            } else if (field.fieldName.equals("Contact Person") && contactName != null) {
                field.value = contactName;
            } else if (field.fieldName.equals("Contact Number") && mobileNumber != null) {
                field.value = mobileNumber;
            } else if (field.fieldName.equals("Email") && contactEmail != null) {
                field.value = contactEmail;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first field named "Contact" is updated, with the name in value3 and the number in
     * value, and only its row is refreshed. A null contactName matches nothing, so nothing
     * changes.
     */
    public void updateContactPerson(List<CustomFieldViewModel> allFields, String contactName, String contactNumber) {
        fields = allFields;
        for (int i = 0; i < fields.size(); i++) {
            CustomFieldViewModel field = allFields.get(i);

            if (field.fieldName.equals("Contact") && contactName != null) {
                field.value3 = contactName;
                field.value = contactNumber;
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Finds the contact-typed field whose fieldID equals the name argument and stores the person
     * ID in value3 and the number in value. If contactPersonID is null, nothing is written and the
     * loop simply runs on.
     */
    public void updateContactNumber(List<CustomFieldViewModel> allFields, String contactPersonID, String contactNumber, String name) {
        fields = allFields;
        for (int i = 0; i < fields.size(); i++) {
            CustomFieldViewModel fields1 = allFields.get(i);

            if (Objects.equals(fields1.dataType, "contact") && Objects.equals(fields1.fieldID, name)) {
                if (contactPersonID != null) {
                    fields1.value3 = contactPersonID;
                    fields1.value = contactNumber;
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    /**
     * Swaps in a new list and redraws every row.
     */
    public void setFields(List<CustomFieldViewModel> fields) {
        this.fields = fields;
        notifyDataSetChanged();
    }

    /**
     * Applies the chosen mask option to every field whose maskFieldEdit is 1, refreshing only rows
     * whose maskField actually changes. For example, maskFields of 0, 2 and 2 with optionSelected
     * 2 cause a single refresh.
     */
    public void selectOption(int optionSelected) {
        for (int i = 0; i < fields.size(); i++) {
            CustomFieldViewModel field = fields.get(i);
            if (Integer.valueOf(field.maskFieldEdit).equals(1)) {
                if (!Integer.valueOf(field.maskField).equals(optionSelected)) {
                    field.maskField = optionSelected;
                    // Notify the adapter that the data has changed
                    notifyItemChanged(i);
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomFieldViewHolder customFieldViewHolder = (CustomFieldViewHolder) holder;
        CustomFieldViewModel currentField = fields.get(position);
        // The contains check stops the asterisk from being added again when the same row is
        // rebound, so "Amount" becomes "Amount*" once.
        if (currentField.required && !currentField.name.contains("*")) {
            currentField.name = currentField.name + "*";
        }
        // In read-only mode the mask flags are cleared on the model itself, not just in the view.
        if (!editable) {
            currentField.maskFieldEdit = 0;
            currentField.maskField = 0;
        }

        // Holders are recycled, so the previous field's view must be removed before the new one is
        // added.
        customFieldViewHolder.container.removeAllViews();
        View customFieldView;
        switch (currentField.dataType) {
            case "file":
            case "photo":
                customFieldView = new FileFieldBuilder(activity, currentField, bridge).buildView();
                break;
            case "form":
                customFieldView = new CustomFieldRow(activity, currentField, bridge).buildView();
                break;
            case "contact":
                // Contact fields take their writability from contactFlag before the phone view is
                // built, overriding whatever value the model held.
                currentField.writable = contactFlag;
                PhoneFieldBuilder phoneFieldBuilder = new PhoneFieldBuilder(activity, currentField, bridge);
                customFieldView = phoneFieldBuilder.buildPhoneView();
                break;
            default:
                // Every other dataType, including unrecognised ones, goes to the generic builder.
                // That builder also receives the row's icon view, the file helper and the fragment
                // manager.
                customFieldView = new CustomFieldViewBuilder(activity, currentField, customFieldViewHolder.iconView, fileHelper).buildField(fragmentManager);
                break;

        }

        // Ensure the view is not already attached to another parent
        if (customFieldView.getParent() != null) {
            ((ViewGroup) customFieldView.getParent()).removeView(customFieldView);
        }

        // Android's addView throws IllegalStateException for a child that still has a parent,
        // which is why the view is detached first.
        customFieldViewHolder.container.addView(customFieldView);
    }


    /**
     * Wraps the blank row layout: container receives the field view, and iconView is handed to the
     * generic builder.
     */
    static class CustomFieldViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        FrameLayout container;
        public NewBlankLayoutBinding binding;

        CustomFieldViewHolder(NewBlankLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.iconView = binding.ivCallButton;
            this.container = binding.layoutBlank;
        }
    }

    /** A number picked from a contact without a contact field: the Contact Number and Contact Person fields take it. */
    public void updateContactNumber(List<CustomFieldViewModel> allFields, String contactNumber, String name) {
        // Null person and email mean address-typed fields and the Email field keep their values,
        // while the list is still replaced and fully redrawn.
        applyContactDetails(allFields, null, name, contactNumber, null);
    }
}
