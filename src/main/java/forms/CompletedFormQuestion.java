/*
 * Row model for one answer, keyed by question and filled form, with its options and files attached
 * after loading.
 */
package forms;

import java.io.Serializable;
import java.util.List;

/**
 * The answer given to one question of a filled-in form (table DynamicCompletedFormQuestionData).
 */
public class CompletedFormQuestion implements Serializable {
    public String questionId;
    public String completedFormId;
    public String questionValue;
    /** The chosen options and the attached files, loaded with the answer; not columns. */
    public List<CompletedFormOption> options;
    public List<Attachment> files;
}
