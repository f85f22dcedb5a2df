/*
 * Row model for a template section, keyed by formSectionId within formTemplateId, with its
 * questions attached after loading.
 */
package forms;

import java.io.Serializable;
import java.util.List;

/**
 * A section of a form template (table DynamicFormSectionMetaData); nextSection names the section that follows.
 */
public class DynamicFormSectionMetaData implements Serializable {
    public String formSectionId;
    public String formTemplateId;
    public String sectionDescription;
    public String sectionTitle;
    public Integer seqNumber;
    public String nextSection;
    /** The section's questions, loaded with the template; not a column. */
    public List<DynamicFormQuestion> questions;
}
