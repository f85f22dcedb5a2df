/*
 * Maps the approval state strings PENDING, APPROVED, REJECTED and NOT_REQUIRED to constants by
 * exact, case-sensitive match in fromValue.
 */
package app.field;

public enum ApprovalStatus {
   PENDING("PENDING"),
   
   APPROVED("APPROVED"),
   
   REJECTED("REJECTED"),
   
   NOT_REQUIRED("NOT_REQUIRED"),
   
   $UNKNOWN("$UNKNOWN");

   private final String value;

   ApprovalStatus(String value) { this.value = value; }

   public String getValue() { return value; }

   /**
    * Any other string, including null, falls through to $UNKNOWN.
    */
   public static ApprovalStatus fromValue(String value) {
     for (ApprovalStatus enumValue :ApprovalStatus.values()) {
       if (enumValue.value.equals(value)) {
         return  enumValue;
       }
    }
     return  $UNKNOWN;
  }
}
