package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import dynamicforms.FormFile;

public abstract class FormFileDao {
    public abstract void insertDynamicFormFileData(FormFile formFile);

    /**
     * Saves the list of form files
     *
     * @param formFiles Files to be saved in database
     */
    public abstract void insertDynamicFormFilesList(List<FormFile> formFiles);

    public abstract List<FormFile> getAllDynamicDirtyPhotos();

    public abstract LiveData<List<FormFile>> getAllDynamicDirtyPhotosLD();

    public abstract List<FormFile> getAllDynamicPhotosForForm(String formId, String masterTypeId);

    public abstract FormFile getDynamicPhotosForForm(String dynamicFormDataId, String formMasterTypeName);

    public abstract void markPhotoNonDirty(String dynamicFormId, String dynamicFormMasterTypeId);

    public abstract void deleteAllDangerous();

    /**
     * For each file the old rows for its formId and formMasterTypeId are deleted first, so the
     * lookup right after normally finds nothing and the insert branch runs.
     */
    public void upsertCompletedFormFiles(List<FormFile> formFiles){
        //First try to delete and then insert if not exists, then update
        for(FormFile formFile : formFiles) {
            deleteFormFiles(formFile.formId, formFile.formMasterTypeId);
            FormFile savedFormFile = getDynamicPhotosForForm(formFile.formId, formFile.formMasterTypeId);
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

    abstract void updateFormFiles(FormFile formFile);

}
