/*
 * Stored strings are lowercase, unlike the constant names, so write getValue, not name(), into the
 * type field.
 */
package chat;

/**
 * The kinds of chat entries, as the "type" field of a thread document stores them.
 */
public enum MessageType {
    Text("text"),
    Image("image"),
    Document("document");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
