// Stand-in for Cloud Firestore (not served here), written from the app's chat callers.
package com.google.firebase.firestore;

/**
 * Unlike Firestore's class, there is no getOldIndex or getNewIndex.
 */
public class DocumentChange {

    public enum Type {
        ADDED, MODIFIED, REMOVED
    }

    private final Type type;
    private final DocumentSnapshot document;

    DocumentChange(Type type, DocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }
}
