package app.field;

/** Represents the work mode */
public enum WorkMode {
  /**
   * Each label equals its constant's name, so getLabel and name() give the same text.
   */
  WFO("WFO"),

  WFH("WFH"),

  /** Represents unknown value, received from the server: $UNKNOWN */
  $UNKNOWN("$UNKNOWN");

  private final String label;

  WorkMode(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
