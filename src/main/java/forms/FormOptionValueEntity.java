/*
 * Row model for one choice of a template question, tied by id to its question and template;
 * correct is boxed and may be null.
 */
package forms;

import java.io.Serializable;

/**
 * An option of a form question (table DynamicFormOptionMetaData); nextSection is where choosing it leads.
 */
public class FormOptionValueEntity implements Serializable {
    public String questionID;
    public String optionValue;
    public String nextSection;
    public Integer correct;
    public String formTemplateID;
}
