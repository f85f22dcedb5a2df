/*
 * Names the features as constants, each carrying its string value. fromValue scans values() in
 * declaration order using String.equals, so a lower-case "tasks" and a null argument both fall
 * through to $UNKNOWN. getValue returns the stored string.
 */
package app.field;

public enum FeatureName {
  /**
   * Attendance.
   */
  ATTENDANCE("ATTENDANCE"),

  /**
   * Custom fields.
   */
  CUSTOM_FIELDS("CUSTOM_FIELDS"),

  /**
   * Forms.
   */
  FORMS("FORMS"),

  /**
   * Clients module.
   */
  CLIENTS("CLIENTS"),

  /**
   * Tasks module.
   */
  TASKS("TASKS"),

  /**
   * Targets.
   */
  TARGETS("TARGETS"),

  /**
   * Custom tasks.
   */
  CUSTOM_TASKS("CUSTOM_TASKS"),

  /**
   * Beats.
   */
  BEAT("BEAT"),

  /**
   * Beat plans.
   */
  BEAT_PLAN("BEAT_PLAN"),

  /**
   * Custom reports.
   */
  CUSTOM_REPORTS("CUSTOM_REPORTS"),
  $UNKNOWN("$UNKNOWN");

  FeatureName(String value) {
    this.value = value;
  }

  /**
   * The string "$UNKNOWN" also resolves to $UNKNOWN, the same result as no match at all.
   */
  public static FeatureName fromValue(String value) {
    for (FeatureName e : values()) {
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
