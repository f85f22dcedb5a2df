/*
 * Maps the strings EMPLOYEE and TEAM to constants; fromValue does an exact match and returns
 * $UNKNOWN for null or anything else.
 */
package app.field;

public enum ApproverType {
   EMPLOYEE("EMPLOYEE"),
   
   TEAM("TEAM"),
   
   $UNKNOWN("$UNKNOWN");

   private final String value;

   ApproverType(String value) { this.value = value; }

   public String getValue() { return value; }

   public static ApproverType fromValue(String value) {
     for (ApproverType enumValue :ApproverType.values()) {
       if (enumValue.value.equals(value)) {
         return  enumValue;
       }
    }
     return  $UNKNOWN;
  }
}
