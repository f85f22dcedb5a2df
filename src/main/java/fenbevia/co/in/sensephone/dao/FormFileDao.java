package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import forms.Attachment;

public abstract class FormFileDao {
    public abstract void insertDynamicFormFileData(Attachment formFile);

    /**
     * Saves the list of form files
     *
     * @param formFiles Files to be saved in database
     */
    public abstract void insertDynamicFormFilesList(List<Attachment> formFiles);

    public abstract List<Attachment> getAllDynamicDirtyPhotos();

    public abstract LiveData<List<Attachment>> getAllDynamicDirtyPhotosLD();

    public abstract List<Attachment> getAllDynamicPhotosForForm(String formId, String masterTypeId);

    public abstract Attachment getDynamicPhotosForForm(String dynamicFormDataId, String formMasterTypeName);

    public abstract void markPhotoNonDirty(String dynamicFormId, String dynamicFormMasterTypeId);

    public abstract void deleteAllDangerous();

    /**
     * For each file the old rows for its formId and formMasterTypeId are deleted first, so the
     * lookup right after normally finds nothing and the insert branch runs.
     */
    public void upsertCompletedFormFiles(List<Attachment> formFiles){
        //First try to delete and then insert if not exists, then update
        for(Attachment formFile : formFiles) {
            deleteFormFiles(formFile.completedFormId, formFile.questionId);
            Attachment savedFormFile = getDynamicPhotosForForm(formFile.completedFormId, formFile.questionId);
            if (savedFormFile == null) {
                // This inserts the whole formFiles list, not only the current file, once for every
                // element whose lookup returns null.
                insertDynamicFormFilesList(formFiles);
            }
            else {
                // The update branch is reached only if a row still exists after the delete for
                // this key.
                updateFormFiles(formFile);
            }
        }
    }

    //Deletes the form's entries from form files
    public abstract void deleteFormFiles(String uuid, String dynamicFormMasterTypeId);

    abstract void updateFormFiles(Attachment formFile);

}
