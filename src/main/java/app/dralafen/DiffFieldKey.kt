/*
 * Each constant pairs a diff field with its exact string key, which display-label and skip checks
 * compare incoming strings against.
 */
package app.dralafen

enum class DiffFieldKey(val key: String) {
    FINISH_LAT("finishLat"),

    FINISH_LON("finishLon"),

    EXIT_TIME("exitTime"),

    ADDRESS("address"),

    FIELD_NAME("fieldName"),

    FIELD_VALUE("fieldValue"),

    FIELD_VALUE2("fieldValue2"),

    FIELD_VALUE3("fieldValue3"),

    OPTION_VALUE("optionValue"),

    TYPE("type"),

    CHECK_IN_TIME("checkinTime"),

    CHECK_OUT_TIME("checkoutTime");
}
