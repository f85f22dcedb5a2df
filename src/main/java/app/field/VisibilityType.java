/*
 * Names the visibility scopes; each constant carries the string that Visibility writes for it.
 */
package app.field;

public enum VisibilityType {

    EVERYONE("EVERYONE"),

    PROFILE("PROFILE"),

    EMPLOYEE("EMPLOYEE"),

    $UNKNOWN("$UNKNOWN");

    private final String value;

    private VisibilityType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
