package app.field;

/**
 * Names three entity kinds plus an $UNKNOWN fallback, each with a label such as "Client" that
 * getLabel returns.
 */
public enum EntityType3 {

  CLIENT("Client"),
  TASK("Task"),
  ORDER("Order"),
  /**
   * An enum value representing unknown values.
   *
   */
  $UNKNOWN("$UNKNOWN");

  private final String label;

  private EntityType3(final  String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
