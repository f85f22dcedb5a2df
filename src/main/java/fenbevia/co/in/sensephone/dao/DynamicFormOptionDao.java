/*
 * Defines the form option store contract. The public insertAllFormOptions is the way code outside
 * the package inserts, since insertFormOptions is package-private.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import forms.FormOptionValueEntity;

public abstract class DynamicFormOptionDao {

    /**
     * Forwards the list unchanged to insertFormOptions.
     */
    public void insertAllFormOptions(List<FormOptionValueEntity> formOptions) {
        insertFormOptions(formOptions);
    }

    abstract FormOptionValueEntity getFormOptions(String optionValue, String questionId);

    abstract void insertFormOptions(List<FormOptionValueEntity> formOptions);

    abstract void updateFormOptions(FormOptionValueEntity formOptions);

    public abstract List<FormOptionValueEntity> getAllDynamicFormOptions(String questionId);

    public abstract void deleteAllDangerous();

    public abstract void deleteFormOptionsForQuestionID(String questionId);

}
