/*
 * Maps approval states to string labels that match their constant names, with $UNKNOWN as the
 * fallback when fromLabel finds no match.
 */
package app.field;

public enum ApprovalStatus2 {

  PENDING("PENDING"),
  APPROVED("APPROVED"),
  REJECTED("REJECTED"),
  /**
   * An enum value representing unknown values.
   *
   */
  $UNKNOWN("$UNKNOWN");

  private final String label;

  private ApprovalStatus2(final String label) {
    this.label = label;
  }

  /**
   * The comparison is case-sensitive, so "approved" or a null name both return $UNKNOWN.
   */
  public static ApprovalStatus2 fromLabel(final String name) {
    for (ApprovalStatus2 type : values()) {
      if (type.label.equals(name)) {
        return type;
      }
    }
    return $UNKNOWN;
  }

  public String getLabel() {
    return label;
  }
}
