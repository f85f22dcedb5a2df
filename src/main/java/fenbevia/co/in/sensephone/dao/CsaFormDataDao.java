/*
 * Declares the CsaFormData operations a subclass supplies: reading unsynced rows, reading single
 * forms by formID once or as LiveData, and inserting or updating lists of forms.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.CsaFormData;

public abstract class CsaFormDataDao {
    public abstract List<CsaFormData> getAllUnsyncedCsaData();

    public abstract CsaFormData getLastCsaFormData(String formID);

    public abstract CsaFormData getCsaFormData(String formID);

    public abstract androidx.lifecycle.LiveData<CsaFormData> getLastCsaFormLiveData(String formID);

    public abstract void insertCsaFormData(List<CsaFormData> csaFormDatas);

    public abstract void updateCsaFormData(List<CsaFormData> csaFormDatas);
}
