/*
 * Holds one filter group with its options, search flag and single-choice mode.
 */
package fenbevia.co.`in`.sensephone.model.filter

data class FilterCategory(
    val id: String,
    val title: String,
    val options: MutableList<FilterOption>,
    val showSearch: Boolean,
    val singleSelection: Boolean = false
)
