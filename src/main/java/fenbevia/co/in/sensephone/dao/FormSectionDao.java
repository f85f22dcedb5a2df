/*
 * Declares storage operations for DynamicFormSectionMetaData records, looked up by section id or
 * form template id.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import forms.DynamicFormSectionMetaData;

public abstract class FormSectionDao {

    public abstract List<DynamicFormSectionMetaData> getAllDynamicSections(String formTemplateId);


    abstract void insertFormSection(DynamicFormSectionMetaData formSectionMetaData);

    abstract void updateFormSection(DynamicFormSectionMetaData formSectionMetaData);

    abstract DynamicFormSectionMetaData getFormSection(String formSectionId);

    public abstract void deleteFormSection(String formSectionId);

    public abstract void deleteFormSectionForFormTemplateId(String formId);

    /**
     * Inserts when getFormSection finds nothing for the formSectionId, otherwise updates the
     * stored section.
     */
    public void upsertFormSection(DynamicFormSectionMetaData formSectionMetaData) {

        DynamicFormSectionMetaData section = getFormSection(formSectionMetaData.formSectionId);
        if (section == null) {
            insertFormSection(formSectionMetaData);
        } else {
            updateFormSection(formSectionMetaData);
        }
    }

    public abstract void deleteAllDangerous();
}
