package app.field;

/**
 * Attachment categories, written by their string value.
 */
public enum AttachmentCategory {
  /**
   * Photo category.
   */
  PHOTO("PHOTO"),

  /**
   * Odometer category.
   */
  ODO("ODO"),

  /**
   * Task category.
   */
  TASK("TASK"),

  /**
   * Expense category.
   */
  EXPENSE("EXPENSE"),

  /**
   * Attendance category.
   */
  ATTENDANCE("ATTENDANCE"),

  /**
   * Currently unknown value of attachment category.
   */
  $UNKNOWN("$UNKNOWN");

  AttachmentCategory(String value) {
    this.value = value;
  }

  /**
   * Exact, case-sensitive match; anything else, null included, returns $UNKNOWN.
   */
  public static AttachmentCategory fromValue(String value) {
    for (AttachmentCategory e : values()) {
      if (e.value.equals(value)) {
        return e;
      }
    }
    return $UNKNOWN;
  }

  public String getValue() {
    return value;
  }

  private final String value;
}
