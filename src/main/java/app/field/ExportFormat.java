/*
 * Maps export format names to constants. fromValue does an exact, case-sensitive match and returns
 * $UNKNOWN for null or any unmatched string.
 */
package app.field;

public enum ExportFormat {
  /**
   * JSON format
   */
  JSON("JSON"),

  /**
   * CSV format
   */
  CSV("CSV"),

  /**
   * EXCEL format
   */
  EXCEL("EXCEL"),

  /**
   * PDF format
   */
  PDF("PDF"),
  $UNKNOWN("$UNKNOWN");

  ExportFormat(String value) {
    this.value = value;
  }

  public static ExportFormat fromValue(String value) {
    for (ExportFormat e : values()) {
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
