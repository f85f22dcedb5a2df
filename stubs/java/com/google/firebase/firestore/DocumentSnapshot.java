// Stand-in for Cloud Firestore (not served here), written from the app's chat callers:
// a copy of one document's fields (absent when the document does not exist).
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    /**
     * Dotted names are looked up as literal keys here, whereas Firestore follows them into nested
     * map fields.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) castOrThrow(field, String.class);
    }

    public Long getLong(String field) {
        Number n = (Number) castOrThrow(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) castOrThrow(field, Boolean.class);
    }

    public Date getDate(String field) {
        return (Date) castOrThrow(field, Date.class);
    }

    private Object castOrThrow(String field, Class<?> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && ((DocumentSnapshot) o).reference.getPath().equals(reference.getPath())
                && java.util.Objects.equals(((DocumentSnapshot) o).data, data);
    }

    @Override
    public int hashCode() {
        return reference.getPath().hashCode();
    }
}
