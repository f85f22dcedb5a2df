/*
 * Row model for a template question, tied to both its section and its template. The boxed fields
 * required, score and sequence may be null, unlike primaryField.
 */
package forms;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a form template (table DynamicFormQuestionMetaData).
 */
public class DynamicFormQuestion implements Serializable {
    public String questionID;
    public String formSectionID;
    public String formTemplateID;
    public String question;
    public String questionType;
    public Boolean required;
    public Boolean clientsInRange;
    public Integer score;
    public Integer sequence;
    public boolean primaryField;
    /** The question's options, loaded for choice questions; not a column. */
    public List<FormOptionValueEntity> options;
}
