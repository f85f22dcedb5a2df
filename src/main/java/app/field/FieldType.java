/*
 * Maps field data types to short wire strings. fromValue matches case-sensitively, so "mChoice"
 * gives MCHOICE while "mchoice" or null gives $UNKNOWN.
 */
package app.field;

/**
 * Field data types
 */
public enum FieldType {
  VARCHAR("varchar"),
  DD("dd"),
  CB("cb"),
  DATE("date"),
  /**
   * The constant has a trailing underscore, but its string is plain "int", and that string is what
   * fromValue matches.
   */
  INT_("int"),
  ADDRESS("address"),
  CLIENT("client"),
  FILE("file"),
  PHOTO("photo"),
  MCHOICE("mChoice"),
  /**
   * Fallback for unrecognized values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  FieldType(String value) {
    this.value = value;
  }

  public static FieldType fromValue(String value) {
    for (FieldType enumValue : FieldType.values()) {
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
