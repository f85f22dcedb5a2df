package forms;

import java.io.Serializable;
import java.util.List;

/**
 * A filled-in dynamic form (table DynamicCompletedFormData): where and when it was filled, its score and sync state.
 */
public class CompletedForm implements Serializable {
    public String completedFormId;
    public String taskId;
    public String date;
    public String formAddress;
    public String formTemplateId;
    public double latitude;
    public double longitude;
    public String formTitle;
    public long lastModifiedTs;
    public long createdTs;
    public boolean synced;
    public Integer formScore;
    public String result;
    public boolean isDupPerformDone;
    public boolean isDuplicate;
    public int deleted;
    /** The answers, loaded with the form; not a column. */
    public List<CompletedFormQuestion> questions;
}
