/*
 * Declares form-metadata storage and combines it in upsertFormMetaData, which looks a form up by
 * formTemplateID, then inserts it when absent or updates it when present. The lookup and the write
 * are separate calls, and this method opens no transaction around them.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import forms.DynamicForm;

public abstract class FormMetadataDao {
    public abstract List<DynamicForm> getAllDynamicForms();

    public abstract DynamicForm getDynamicForm(String formId);

    public abstract void deleteFormMetadata(String formId);

    abstract DynamicForm getFormMetaData(String formId);

    abstract void insertMetaData(DynamicForm formMetadata);

    abstract void updateMetaData(DynamicForm formMetadata);

    public void upsertFormMetaData(DynamicForm formMetadata) {
        DynamicForm fmFromDb = getFormMetaData(formMetadata.formTemplateID);
        if (fmFromDb == null) {
            // Insert the form metadata as it does not exist in db
            insertMetaData(formMetadata);
        } else {
            // Update the existing form metadata
            updateMetaData(formMetadata);
        }
    }
}
