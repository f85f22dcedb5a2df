package app.field;

/**
 * The string value of each constant equals its name.
 */
public enum TaskScope {
  DEFAULT("DEFAULT"),

  CUSTOMTASK("CUSTOMTASK"),

  BOTH("BOTH"),

  /**
   * No fromValue in this enum, so $UNKNOWN is only used when code picks it explicitly.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The string value of this constant
   */
  private final String value;

  TaskScope(String value) {
    this.value = value;
  }

  /**
   * @return The string value of this constant
   */
  public String getValue() {
    return this.value;
  }
}
