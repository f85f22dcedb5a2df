/*
 * Row model for one score band, keyed by scoreID and formTemplateID.
 */
package forms;

import java.io.Serializable;

/**
 * A score band of a quiz form (table DynamicFormScore): a score from low to high gives result.
 */
public class DynamicFormScore implements Serializable {
    public String scoreID;
    public String formTemplateID;
    public Integer low;
    public Integer high;
    public String result;
}
