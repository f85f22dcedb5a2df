package app.field;

public enum LeaveStatus {
  PENDING("PENDING"),

  APPROVED("APPROVED"),

  REJECTED("REJECTED"),
  /**
   * Returned by {@link #fromValue} for values that match no other constant.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The string value of this constant
   */
  private final String value;

  LeaveStatus(String value) {
    this.value = value;
  }

  /**
   * Matching is exact and case-sensitive; null or an unmatched string such as "pending" yields
   * $UNKNOWN, and "$UNKNOWN" itself matches that constant.
   */
  public static LeaveStatus fromValue(String value) {
    for (LeaveStatus enumValue : LeaveStatus.values()) {
      if (enumValue.value.equals(value)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  /**
   * @return The string value of this constant
   */
  public String getValue() {
    return this.value;
  }
}
