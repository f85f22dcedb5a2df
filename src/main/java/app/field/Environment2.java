package app.field;

/**
 * Only the label is kept. No lookup from label is given here, so callers must map strings to
 * constants themselves.
 */
public enum Environment2 {
  STAGING("STAGING"),

  MAIN("MAIN"),

  /** Represents unknown value, received from the server: $UNKNOWN */
  $UNKNOWN("$UNKNOWN");

  private final String label;

  Environment2(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
