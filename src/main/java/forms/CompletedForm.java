/*
 * Row model for a filled form that also serves as a day-timeline item and map point through
 * TaskListItem. Both timeline timestamps return createdTs, so sorting in either direction uses the
 * fill time, and lastModifiedTs plays no part.
 */
package forms;

import interfaces.TaskListItem;

import java.io.Serializable;
import java.util.List;

/**
 * A filled-in dynamic form (table DynamicCompletedFormData): where and when it was filled, its score and sync state.
 */
public class CompletedForm implements Serializable, TaskListItem {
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
    /**
     * Boxed, so it can be null for a form without a score.
     */
    public Integer formScore;
    public String result;
    public boolean isDupPerformDone;
    public boolean isDuplicate;
    public int deleted;
    /** The answers, loaded with the form; not a column. */
    public List<CompletedFormQuestion> questions;
    /** 1 once the user has submitted the form; not a column. */
    public int status;

    /** Fixed type code 1 marks a filled form among the day's timeline items. */
    @Override
    public int getTaskType() {
        return 1;
    }

    /** A form stands on the timeline at the time it was filled. */
    @Override
    public long getTimestamp() {
        return createdTs;
    }

    @Override
    public long getAscTimestamp() {
        return createdTs;
    }

    @Override
    public double getLat() {
        return latitude;
    }

    @Override
    public double getLang() {
        // getLang is the interface's name for the longitude.
        return longitude;
    }
}
