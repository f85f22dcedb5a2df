/*
 * Maps entity kinds to their wire strings. fromValue scans the constants in order and returns
 * $UNKNOWN for any unmatched string, including null and differently cased text.
 */
package app.field;

/**
 * Entity type
 */
public enum EntityType {
  BEAT("BEAT"),
  BEAT_PLAN("BEAT_PLAN"),
  /**
   * Fallback for unrecognized values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  EntityType(String value) {
    this.value = value;
  }

  public static EntityType fromValue(String value) {
    for (EntityType enumValue : EntityType.values()) {
      if (enumValue.value.equals(value)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  public String getValue() {
    return value;
  }
}
