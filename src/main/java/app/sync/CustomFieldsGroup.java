/*
 * Holds custom field inputs keyed by string under one owner id, starting from a single entry;
 * putting a repeated key replaces the earlier input.
 */
package app.sync;

import java.util.HashMap;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

public class CustomFieldsGroup {
    public HashMap<String, CustomFieldsInput> inputsByKey;
    public String ownerId;

    public CustomFieldsGroup(String ownerId, String key, CustomFieldsInput value) {
        inputsByKey = new HashMap<>();
        this.ownerId = ownerId;
        inputsByKey.put(key, value);
    }
}
