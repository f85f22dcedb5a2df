package forms;

import java.io.Serializable;

/**
 * The answer given to one question of a filled-in form (table DynamicCompletedFormQuestionData).
 */
public class CompletedFormQuestion implements Serializable {
    public String questionId;
    public String completedFormId;
    public String questionValue;
}
