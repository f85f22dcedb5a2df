/*
 * Enumerates module names, each constant holding its string value. fromValue compares exact
 * strings in declaration order and falls back to $UNKNOWN, so an unknown or null name never
 * throws.
 */
package app.field;

public enum ModuleType {
  /**
   * Clients module.
   */
  CLIENTS("CLIENTS"),

  /**
   * Tasks module.
   */
  TASKS("TASKS"),

  /**
   * Orders module.
   */
  ORDERS("ORDERS"),

  /**
   * Products module.
   */
  PRODUCTS("PRODUCTS"),

  /**
   * Advances module.
   */
  ADVANCES("ADVANCES"),

  /**
   * Beat module.
   */
  BEAT("BEAT"),
  $UNKNOWN("$UNKNOWN");

  ModuleType(String value) {
    this.value = value;
  }

  public static ModuleType fromValue(String value) {
    for (ModuleType e : values()) {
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
