/*
 * Holds one field's search query together with the filter values selected for that field.
 */
package criteria

data class FilterCriteria(
    private val fieldID: String,
    private val fieldName: String,
    val searchQuery: String,
    var filterValue: List<FilterValue>
)
