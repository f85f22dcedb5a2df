/*
 * A holder whose public final fields are set once in the constructor. The options list is stored
 * by reference, so changes made through the caller's list show up here.
 */
package app.sync;

import java.util.List;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;

/**
 * The options of one custom-entity field of a task, kept with the task's id and the field's value
 * type (the label the option text is picked by), for searching a client's tasks by option text.
 */
public class CustomEntityOptionsHolder {
    public final String id;
    public final String label;
    public final List<CustomEntityOptionsMetaData> options;

    /**
     * Nothing is checked, so any argument may be null.
     */
    public CustomEntityOptionsHolder(String id, String label, List<CustomEntityOptionsMetaData> options) {
        this.id = id;
        this.label = label;
        this.options = options;
    }
}
