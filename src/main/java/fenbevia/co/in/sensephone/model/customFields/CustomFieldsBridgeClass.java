/*
 * Declares the callbacks a host supplies for custom fields: launching forms, refreshing the UI,
 * capturing images, picking files, storing view models, opening employee selection, deleting items
 * or form responses, and importing contacts.
 */
package fenbevia.co.in.sensephone.model.customFields;

import belrara.viewmodel.CustomFieldViewModel;

import java.util.List;

import forms.CompletedForm;

public interface CustomFieldsBridgeClass {
    void launchDynamicFormActivity();
    public void updateUI();
    public void captureImage(CustomFieldViewModel cfvm);
    public void selectFilePhoto(CustomFieldViewModel cfvm);
    /**
     * This has the same signature as in RefreshUI, so a class implementing both interfaces
     * satisfies both with one method.
     */
    public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues selectedFieldValues);
    public void setFormCfvm(CustomFieldViewModel customFieldViewModel);
    public void setEmployeeCfvm(CustomFieldViewModel customFieldViewModel);
    public void editOrShowForm(CompletedForm completedForm);
    public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> selectedFieldValues);



    public void deleteItem(CustomFieldsSelectedFieldValues selectedFieldValues);
    public void deleteFormResponse(String formResponseID);
    public void importContact(CustomFieldViewModel cfvm);

}
