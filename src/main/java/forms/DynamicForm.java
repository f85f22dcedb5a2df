package forms;

import java.io.Serializable;

/**
 * A form template (table DynamicFormMetaData).
 */
public class DynamicForm implements Serializable {
    public String formTemplateID;
    public String formDescription;
    public String formTitle;
    public int isQuizMode;
}
