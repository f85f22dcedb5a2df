/*
 * Maps each frequency constant to a capitalized string such as "Weekly". fromValue needs an exact,
 * case-sensitive match, so "weekly" or null yields $UNKNOWN.
 */
package app.field;

public enum Frequency {
  DAILY("Daily"),
  WEEKLY("Weekly"),
  MONTHLY("Monthly"),
  QUARTERLY("Quarterly"),
  /**
   * Fallback for unrecognized values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  Frequency(String value) {
    this.value = value;
  }

  public static Frequency fromValue(String value) {
    for (Frequency enumValue : Frequency.values()) {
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
