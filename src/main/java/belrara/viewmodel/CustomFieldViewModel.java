/*
 * Models one custom form field per instance, and also acts as the helper that builds, fills,
 * validates and converts lists of such fields. createFields turns field definitions into a list
 * sorted by sequence, pre-filling values from a place result, an address, a client and the custom
 * inputs of a task, order, advance or expense summary. The UI then edits the list. validate checks
 * it by data type and records it for getFirstError, and buildInputs or applyToClient turn the
 * values back into CustomFieldsInput records and client properties. Values move between fields and
 * inputs by matching fieldID.
 */
package belrara.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import forms.CompletedForm;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.AddressComponent;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.expenses.Advances;

import app.util.AppUtils;

/**
 * Each instance is one field row. The list methods work on the lists passed to them, and only
 * validate writes this instance's own fields list.
 */
public class CustomFieldViewModel extends ViewModel implements Serializable {
    public String fieldID;
    public String name;
    public String fieldName;
    public boolean required;
    public String dataType;
    public List<CustomFieldOption> options;
    public boolean invalid;
    public String errorMessage;
    public boolean loaded;
    public boolean writable;
    public boolean defaultField;
    public int primaryFlag;
    public List<CustomFieldsSelectedFieldValues> selectedFieldValues;
    public List<Integer> selectedOptionIds;
    /**
     * value, value2 and value3 hold the entered text. For contact fields value is the contact name
     * and value3 the number, which applyToClient copies to the phone number; form fields need both
     * value and value2.
     */
    public String value;
    public String value2;
    public String value3;
    public String entity;
    public String entityArgs;
    /**
     * Never set in this class; validate treats a filled contact field as invalid until it is true.
     */
    public boolean numberValid = false;
    /**
     * Holds the last list passed to validate; getFirstError reads it, so validate has to run
     * first.
     */
    private List<CustomFieldViewModel> fields;
    public CompletedForm completedForm;
    public int maskField;
    public int maskFieldEdit;
    /**
     * Taken by copyInputValues from the option whose ID matches a selected option.
     */
    public int terminalState;
    public int softDeleted;

    public CustomFieldViewModel() {
        errorMessage = "";
        loaded = false;
    }

    /**
     * Orders definitions by ascending sequence: 2 against 5 gives -1, 5 against 2 gives 1, and
     * equal sequences give 0 and keep their existing order in the stable sort.
     */
    private static int compareBySequence(CustomFieldViewType customFieldViewType, CustomFieldViewType t1) {
        int i = 0;
        int s = customFieldViewType.sequence;
        int o = t1.sequence;
        if (s < o) {
            i = -1;
        } else if (s > o) {
            return 1;
        }
        return i;
    }

    /**
     * Copies one saved input into a field only when their fieldIDs match, so callers may pass
     * every input of a record. Selected options replace selectedOptionIds, and stored field values
     * are taken only when the input has no selected options. Text values overwrite only when
     * non-empty, so a later input with blank text keeps what an earlier source set.
     */
    private void copyInputValues(CustomFieldViewModel field, CustomFieldsInput customFieldsInput) {
        if (customFieldsInput.fieldID.equals(field.fieldID)) {
            if (customFieldsInput.selectedOptions != null && customFieldsInput.selectedOptions.size() > 0) {
                field.selectedOptionIds = new ArrayList<>();                for (CustomFieldsSelectedOptions selectedOptions : customFieldsInput.selectedOptions) {
                    field.selectedOptionIds.add(selectedOptions.selectedOption);
                    // Every option is scanned for each selected one, so with two selected options
                    // the terminal state of the later one in the input's list wins.
                    for (CustomFieldOption option :field.options) {
                        if (option.optionID.equals(selectedOptions.selectedOption)) {
                            field.terminalState = option.terminalState;
                        }
                    }
                }
            } else {
                if (customFieldsInput.selectedFieldValues != null && customFieldsInput.selectedFieldValues.size() > 0) {
                    field.selectedFieldValues = customFieldsInput.selectedFieldValues;
                }
            }
            if (customFieldsInput.fieldValue != null && !customFieldsInput.fieldValue.equals("")) {
                field.value = customFieldsInput.fieldValue;
            }
            if (customFieldsInput.fieldValue2 != null && !customFieldsInput.fieldValue2.equals("")) {
                field.value2 = customFieldsInput.fieldValue2;
            }
            if (customFieldsInput.fieldValue3 != null && !customFieldsInput.fieldValue3.equals("")) {
                field.value3 = customFieldsInput.fieldValue3;
            }
        }
    }

    /**
     * Writes field values into a client, creating one when null. The full list from buildInputs
     * replaces customFieldsInputList, and then default fields are mapped by fieldName onto the
     * client's own properties. Non-default fields, and default fields whose fieldName has no case,
     * exist only in the input list.
     */
    public Client applyToClient(List<CustomFieldViewModel> fields, Client client) {
        if (client == null) {
            client = new Client();
        }
        List<CustomFieldsInput> inputList = buildInputs(fields, client.clientID);
        client.customFieldsInputList = inputList;
        for (int i = 0; i < fields.size(); i++) {
            CustomFieldViewModel field = fields.get(i);
            if (field.defaultField) {
                switch (field.fieldName) {
                    case "Contact":
                        // Contact fields keep the number in value3, so that is what becomes the
                        // phone number.
                        client.phoneNumber = field.value3;
                        break;
                    case "Description":
                        client.description = field.value;
                        break;
                    case "City":
                        client.city = field.value;
                        break;
                    case "Name":
                        client.clientName = field.value;
                        break;
                    case "Email":
                        client.email = field.value;
                        break;
                    case "Client ID":
                        client.internalClientID = field.value;
                        break;
                    case "Category":
                        // Sets cat to the first option, in options order, whose ID is selected.
                        // When none is selected, each pass sets null, so cat ends null; an empty
                        // options list leaves cat unchanged.
                        for (CustomFieldOption option : field.options) {
                            if (field.selectedOptionIds != null && field.selectedOptionIds.contains(option.optionID)) {
                                client.cat = option.optionID;
                                break;
                            }
                            else {
                                client.cat = null;
                            }
                        }
                        break;
                    case "Address":
                        client.address = field.value;
                        break;
                    case "Pincode":
                        client.pincode = field.value;
                        break;
                }
            }
        }
        return client;
    }

    public boolean isMasked() {
        return this.maskField == 1;
    }

    /**
     * Despite the name, returns the message of the last field in the validated list that has a
     * non-empty one, or the generic text when every message is empty.
     */
    public String getFirstError() {
        String error = "Required Fields could not be empty";
        for (CustomFieldViewModel field : this.fields) {
            if (!Objects.equals(field.errorMessage, "")) {
                error = field.errorMessage;
            }
        }
        return error;
    }

    /**
     * Makes one CustomFieldsInput for each field with any value: a non-null text (an empty string
     * counts), a selected option or a stored field value; fields with none are left out. Each
     * input and each selected-option record is tagged with clientID and the field's fieldID, and
     * stored field values are passed on as the same list object.
     */
    public List<CustomFieldsInput> buildInputs(List<CustomFieldViewModel> fields, String clientID) {
        List<CustomFieldsInput> inputs = new ArrayList<>();
        for (CustomFieldViewModel field : fields) {
            if (field.value != null || field.value2 != null || field.value3 != null ||  (field.selectedOptionIds != null && field.selectedOptionIds.size() > 0) || (field.selectedFieldValues != null && field.selectedFieldValues.size() > 0)) {
                CustomFieldsInput input = new CustomFieldsInput();
                input.id = clientID;
                input.fieldID = field.fieldID;
                input.fieldValue = field.value;
                input.fieldValue2 = field.value2;
                input.fieldValue3 = field.value3;
                if (field.selectedOptionIds != null && field.selectedOptionIds.size() > 0) {
                    input.selectedOptions = new ArrayList<>();
                    List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
                    for (Integer optionID : field.selectedOptionIds) {
                        CustomFieldsSelectedOptions selectedOption = new CustomFieldsSelectedOptions();
                        selectedOption.id = clientID;
                        selectedOption.selectedOption = optionID;
                        selectedOption.fieldID = field.fieldID;
                        selectedOptions.add(selectedOption);
                    }
                    input.selectedOptions = selectedOptions;
                }
                if (field.selectedFieldValues != null && field.selectedFieldValues.size() > 0) {
                    input.selectedFieldValues = field.selectedFieldValues;
                }
                inputs.add(input);
            }
        }
        return inputs;
    }

    public List<CustomFieldViewModel> getFields() {
        return fields;
    }

    /**
     * Returns null for a null definitions list. Sorting happens in place on the caller's list; if
     * it throws, the error is only logged and the order stays as given.
     */
    public List<CustomFieldViewModel> createFields(List<CustomFieldViewType> fieldViewTypes, PlaceResult placeResult, String address, Client client, Task task, Order order, Advances advances, ExpenseSummary expenseSummary, boolean includeNameAndAddress) {
        if (fieldViewTypes == null) {
            return null;
        }
        try {
            Collections.sort(fieldViewTypes, (customFieldViewType, t1) -> compareBySequence(customFieldViewType, t1));
        }
        catch (Exception e) {
            Log.d("CustomFieldViewModel", "initializeList: exception sorting list "+e.getMessage());
        }

        List<CustomFieldViewModel> fields = new ArrayList<>();
        for (int i = 0; i < fieldViewTypes.size(); i++) {
            // Default Contact Person and Contact Number definitions never become fields. When
            // includeNameAndAddress is true, Name and Address definitions are skipped as well,
            // whether default or not.
            if ((fieldViewTypes.get(i).fieldName.equals("Contact Person") || fieldViewTypes.get(i).fieldName.equals("Contact Number")) && fieldViewTypes.get(i).getIsDefault()) continue;
            if (includeNameAndAddress && (fieldViewTypes.get(i).fieldName.equals("Name") || fieldViewTypes.get(i).fieldName.equals("Address"))) {
                continue;
            }
            CustomFieldViewModel field = new CustomFieldViewModel();
            field.writable = fieldViewTypes.get(i).write == 1;
            field.fieldID = fieldViewTypes.get(i).getFieldID();
            field.fieldName = fieldViewTypes.get(i).fieldName;
            field.name = fieldViewTypes.get(i).getFieldName();
            field.options = fieldViewTypes.get(i).getOptions();
            field.required = fieldViewTypes.get(i).getIsRequired();
            field.defaultField = fieldViewTypes.get(i).getIsDefault();
            field.dataType = fieldViewTypes.get(i).getDataType();
            field.invalid = false;
            field.primaryFlag = fieldViewTypes.get(i).primaryField;
            // Starts empty, so buildInputs skips the field and the photo or file check in validate
            // fails until values are added or copied in.
            field.selectedFieldValues = new ArrayList<>();
            field.entity = fieldViewTypes.get(i).entity;
            field.entityArgs = fieldViewTypes.get(i).argsOne;
            field.softDeleted = fieldViewTypes.get(i).softDeleted;
            // Mask flags are copied only when includeNameAndAddress is true; otherwise both are
            // zeroed, so isMasked is false for every field made here.
            if (includeNameAndAddress) {
                field.maskField = fieldViewTypes.get(i).getMaskField();
                field.maskFieldEdit = fieldViewTypes.get(i).getMaskField();
            } else {
                field.maskField = 0;
                field.maskFieldEdit = 0;
            }
            // Pre-fill runs in a fixed order: place result, then address, then client, then task,
            // order, advance and expense summary. Direct assignments overwrite earlier values,
            // even with null, while copyInputValues only overwrites with non-empty text. For
            // example, a place name fills Name, then a client's clientName replaces it.
            if (placeResult != null) {
                if (placeResult.name != null && field.fieldName.equals("Name")) {
                    field.value = placeResult.name;
                }
                if (placeResult.name != null && field.fieldName.equals("Address")) {
                    field.value = placeResult.formatted_address;
                }
                if (placeResult.address_components != null && placeResult.address_components.size() != 0) {
                    // A locality component fills City and a postal_code component fills Pincode,
                    // both from short_name; when several components match, the last one wins.
                    for (AddressComponent addressComponent : placeResult.address_components) {
                        if (addressComponent.types.contains("locality") && field.fieldName.equals("City")) {
                            field.value = addressComponent.short_name;
                        }
                        if (addressComponent.types.contains("postal_code") && field.fieldName.equals("Pincode")) {
                            field.value = addressComponent.short_name;
                        }
                    }
                }
            }
            if (address != null && field.fieldName.equals("Address")) {
                field.value = address;
            }
            if (client != null) {
                if (field.defaultField) {
                    switch (field.fieldName) {
                        // Contact is not read from the client's phone number. It is restored from
                        // the client's saved inputs for this fieldID, so all three text values can
                        // come back.
                        case "Contact":
                            if (client.customFieldsInputList != null) {
                                for (CustomFieldsInput customFieldsInput : client.customFieldsInputList) {
                                    copyInputValues(field, customFieldsInput);
                                }
                            }
                            break;
                        case "Description":
                            field.value = client.description;
                            break;
                        case "City":
                            field.value = client.city;
                            break;
                        case "Name":
                            field.value = client.clientName;
                            break;
                        case "Email":
                            field.value = client.email;
                            break;
                        case "Client ID":
                            field.value = client.internalClientID;
                            break;
                        // Only a non-null cat becomes the single selected option; a null cat
                        // leaves the field with no selection.
                        case "Category":
                            if (client.cat != null) {
                                field.selectedOptionIds = new ArrayList<>();
                                field.selectedOptionIds.add(client.cat);
                            }
                            break;
                        case "Address":
                            field.value = client.address;
                            break;
                        case "Pincode":
                            field.value = client.pincode;
                            break;
                    }
                }
                else {
                    // Non-default fields get whatever the client stored under their fieldID.
                    if (client.customFieldsInputList != null) {
                        for (CustomFieldsInput customFieldsInput : client.customFieldsInputList) {
                            copyInputValues(field, customFieldsInput);
                        }
                    }
                }
            }
            if (task != null) {
                if (task.customFieldsInputList != null) {
                    for (CustomFieldsInput customFieldsInput : task.customFieldsInputList) {
                        copyInputValues(field, customFieldsInput);
                    }
                }
            }
            if (order != null) {
                if (order.customFields != null) {
                    for (CustomFieldsInput customFieldsInput : order.customFields) {
                        copyInputValues(field, customFieldsInput);
                    }
                }
            }

            if (advances != null) {
                if (advances.customFields != null) {
                    for (CustomFieldsInput customFieldsInput : advances.customFields) {
                        copyInputValues(field, customFieldsInput);
                    }
                }
            }

            if (expenseSummary != null) {
                if (expenseSummary.customFields != null) {
                    for (CustomFieldsInput customFieldsInput : expenseSummary.customFields) {
                        copyInputValues(field, customFieldsInput);
                    }
                }
            }
            fields.add(field);
        }
        return fields;
    }

    /**
     * Checks each field by dataType and returns true when at least one field is invalid, so true
     * means the form cannot be accepted; the list is also stored for getFirstError. Apart from
     * contact, only required fields are checked, and an optional field keeps its earlier flag and
     * message. Unknown data types are not checked. A null context still sets the flags but leaves
     * errorMessage as it was.
     */
    public boolean validate(List<CustomFieldViewModel> fields, Context context) {
        this.fields = fields;
        boolean invalid = false;
        for (CustomFieldViewModel field : fields) {
            switch(field.dataType) {
                case "photo":
                case "file":
                    if (field.required) {
                        if (field.selectedFieldValues == null || field.selectedFieldValues.size() < 1) {
                            field.invalid = true;
                            invalid = true;
                            if (context != null) {
                                // Each message is the field name with its asterisk removed,
                                // followed by the is_required string; only this photo and file
                                // branch puts a space between them.
                                field.errorMessage = AppUtils.removeSubstring("*", field.name) +" "+ context.getString(R.string.is_required);
                            }
                        }
                        else {
                            field.invalid = false;
                            field.errorMessage = "";
                        }
                    }
                    break;
                case "checkbox":
                case "dropDown":
                case "status":
                    if (field.required) {
                        if (field.selectedOptionIds == null || field.selectedOptionIds.size() < 1) {
                            field.invalid = true;
                            invalid = true;
                            if (context != null) {
                                field.errorMessage = AppUtils.removeSubstring("*", field.name) +context.getString(R.string.is_required);
                            }
                        }
                        else {
                            field.invalid = false;
                            field.errorMessage = "";
                        }
                    }
                    break;
                case "address":
                case "date":
                case "number":
                case "varchar":
                    if (field.required) {
                        if (field.value == null || field.value.trim().equals("")) {
                            field.invalid = true;
                            invalid = true;
                            if (context != null) {
                                field.errorMessage = AppUtils.removeSubstring("*", field.name) +context.getString(R.string.is_required);
                            }
                        }
                        else {
                            field.invalid = false;
                            field.errorMessage = "";
                        }
                    }
                    break;
                case "contact":
                    // Contact fields start invalid and are cleared only on the passing paths, so
                    // every failing path below leaves invalid true.
                    field.invalid = true;
                    if (field.required) {
                        // A required contact needs a name in value, a number in value3 and
                        // numberValid true; for example, a name with an unverified number fails.
                        if (field.value == null || field.value.equals("") || field.value3 == null || field.value3.equals("") || !field.numberValid) {
                            if (context != null) {
                                field.errorMessage = AppUtils.removeSubstring("*", field.name)+context.getString(R.string.is_required);
                            }
                            invalid = true;
                        }
                        else {
                            field.invalid = false;
                            field.errorMessage = "";
                        }
                    }
                    else {
                        // An optional contact left entirely blank has all three values reset to
                        // null, so buildInputs leaves it out. A number without a name fails with a
                        // name error.
                        if ((field.value == null || field.value.equals("")) && (field.value3 == null || field.value3.equals(""))) {
                            field.value = null;
                            field.value2 = null;
                            field.value3 = null;
                            field.invalid = false;
                            field.errorMessage = "";
                        }
                        else {
                            if (field.value == null || field.value.equals("")) {
                                if (context != null) {
                                    field.errorMessage = "Name "+context.getString(R.string.is_required);
                                }
                                invalid = true;
                            }
                            else {
                                // With a name present, the number must have passed its check.
                                // value3 itself is not tested here, so a name with no number
                                // depends on numberValid alone.
                                if (field.numberValid) {
                                    field.invalid = false;
                                    field.errorMessage = "";
                                }
                                else {
                                    if (context != null) {
                                        field.errorMessage = "Number is invalid";
                                    }
                                    invalid = true;
                                }
                            }
                        }
                    }
                    break;
                case "form":
                    if (field.required) {
                        // Form fields need both value and value2, each non-blank after trimming.
                        if (field.value == null || field.value.trim().equals("") || field.value2 == null || field.value2.trim().equals("")) {
                            field.invalid = true;
                            invalid = true;
                            if (context != null) {
                                field.errorMessage = AppUtils.removeSubstring("*", field.name) +context.getString(R.string.is_required);
                            }
                        }
                        else {
                            field.invalid = false;
                            field.errorMessage = "";
                        }
                    }
                    break;
            }
            // The check uses the running result, not this field's own, so once any earlier field
            // fails, no later required field has its label trimmed. For Phone* the name becomes
            // Phone. A name without an asterisk gives index -1, substring throws, and the catch
            // leaves the name as it was.
            if (field.required && !invalid) {
                // cut the label off at the required marker
                try {
                    int index = field.name.indexOf("*");
                    field.name = field.name.substring(0, index);
                }
                catch (Exception e) {
                    Log.i("CustomFieldViewModel", "e-> "+e.getMessage());
                }

            }
        }
        return invalid;
    }

    /** Whether the fields hold one of this name (the company uses that client field). */
    public boolean hasField(List<CustomFieldViewModel> fields, String fieldName) {
        if (fields == null) {
            return false;
        }
        for (CustomFieldViewModel field : fields) {
            // Matches the exact, case-sensitive fieldName, not the display name.
            if (fieldName.equals(field.fieldName)) {
                return true;
            }
        }
        return false;
    }
}
