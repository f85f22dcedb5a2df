/*
 * Four constants, CAR, BIKE, WALK and $UNKNOWN, each labelled with its own name.
 */
package app.field;

public enum TravelMode {

  CAR("CAR"),

  BIKE("BIKE"),

  WALK("WALK"),

  $UNKNOWN("$UNKNOWN");

  private final String label;

  TravelMode(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
