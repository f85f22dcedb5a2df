/*
 * Declares the storage calls for DynamicFormScore and builds upsertFormScore on them: it looks up
 * the score by scoreID, inserts it when nothing is found and updates it otherwise.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import forms.DynamicFormScore;

public abstract class FormScoreDao {

    abstract void insertFormScore(DynamicFormScore formSection);

    abstract void updateFormScore(DynamicFormScore formSection);

    abstract DynamicFormScore getFormScore(String id);

    public void upsertFormScore(DynamicFormScore formScore) {
        DynamicFormScore dbformScore = this.getFormScore(formScore.scoreID);
        if (dbformScore == null) {
            insertFormScore(formScore);
        } else {
            updateFormScore(formScore);
        }
    }

    public abstract List<DynamicFormScore> getAllFormScore(String formSectionID);
}
