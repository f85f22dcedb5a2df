/*
 * Maps QUANTITY and VALUE strings to constants; fromValue compares case-sensitively and returns
 * $UNKNOWN for null or any unmatched string.
 */
package app.field;

public enum RateType {
   QUANTITY("QUANTITY"),
   
   VALUE("VALUE"),
   
   $UNKNOWN("$UNKNOWN");

   private final String value;

   RateType(String value) { this.value = value; }

   public String getValue() { return value; }

   public static RateType fromValue(String value) {
     for (RateType enumValue :RateType.values()) {
       if (enumValue.value.equals(value)) {
         return  enumValue;
       }
    }
     return  $UNKNOWN;
  }
}
