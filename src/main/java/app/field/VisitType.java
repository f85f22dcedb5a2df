/*
 * Maps visit type strings to constants and falls back to $UNKNOWN for any string that matches
 * none.
 */
package app.field;

public enum VisitType {

    CLIENT("CLIENT"),

    SITE("SITE"),

    LOCATION("LOCATION"),

    $UNKNOWN("$UNKNOWN");

    private final String value;

    VisitType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear, case-sensitive search. A null or unlisted value such as "client" returns $UNKNOWN
     * instead of throwing.
     */
    public static VisitType fromValue(String value) {
        for (VisitType visitType : VisitType.values()) {
            if (visitType.value.equals(value)) {
                return visitType;
            }
        }
        return $UNKNOWN;
    }
}
