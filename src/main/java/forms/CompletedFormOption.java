/*
 * Row model for one chosen option, keyed by the question and the filled form it answers.
 */
package forms;

import java.io.Serializable;

/**
 * An option chosen for a question of a filled-in form (table DynamicCompletedFormOptionData).
 */
public class CompletedFormOption implements Serializable {
    public String optionValue;
    public String questionId;
    public String completedFormId;
}
