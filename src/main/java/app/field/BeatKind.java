/*
 * Pairs each constant with the string that getValue returns; no lookup from a string exists here.
 */
package app.field;

public enum BeatKind {
  BEAT("BEAT"),
  /**
   * Constant for unrecognized values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  BeatKind(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
