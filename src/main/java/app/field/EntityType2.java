/*
 * Maps entity kinds to label strings and back; fromLabel returns $UNKNOWN for any label that no
 * constant carries.
 */
package app.field;

public enum EntityType2 {
  ORDERS("Orders"),

  COLLECTIONS("Collections"),

  FORMS("Forms"),

  CLIENTS("Clients"),

  TASKS("Tasks"),

  PHOTOS("Photos"),

  /** Represents unknown value, received from the server: $UNKNOWN */
  $UNKNOWN("$UNKNOWN");

  private final String label;

  EntityType2(String label) {
    this.label = label;
  }

  public static EntityType2 fromLabel(String label) {
    for (EntityType2 input : values()) {
      // Exact, case-sensitive match, so "orders" or a null label falls through to $UNKNOWN.
      if (input.label.equals(label)) {
        return input;
      }
    }
    return $UNKNOWN;
  }

  public String getLabel() {
    return label;
  }
}
