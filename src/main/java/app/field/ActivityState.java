/*
 * Maps the wire strings ACTIVE and CANCELLED to constants, with $UNKNOWN as the catch-all value.
 */
package app.field;

public enum ActivityState {
   ACTIVE("ACTIVE"),
   
   CANCELLED("CANCELLED"),
   
   $UNKNOWN("$UNKNOWN");

   private final String value;

   ActivityState(String value) { this.value = value; }

   public String getValue() { return value; }

   /**
    * Null or unmatched input yields $UNKNOWN.
    */
   public static ActivityState fromValue(String value) {
     for (ActivityState enumValue :ActivityState.values()) {
       if (enumValue.value.equals(value)) {
         return  enumValue;
       }
    }
     return  $UNKNOWN;
  }
}
