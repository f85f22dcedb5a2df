package filters

/**
 * The filter set on one client field: the text searched for, and the values it selects (the ticked
 * options of a dropDown or checkbox field, or the clients a text search matched).
 */
data class FieldFilter(
    val fieldID: String,
    val fieldName: String,
    val searchQuery: String,
    var filterValues: List<FilterValue>,
)
