/*
 * Row model for a form template; isQuizMode is an int flag, and score bands come in scores.
 */
package forms;

import java.io.Serializable;
import java.util.List;

/**
 * A form template (table DynamicFormMetaData).
 */
public class DynamicForm implements Serializable {
    public String formTemplateID;
    public String formDescription;
    public String formTitle;
    public int isQuizMode;
    /** The sections and score bands, loaded with the template; not columns. */
    public List<DynamicFormSectionMetaData> sections;
    public List<DynamicFormScore> scores;
}
