/*
 * One filter choice, linked to its group by categoryID, with a mutable isSelected flag.
 */
package fenbevia.co.`in`.sensephone.model.filter

data class FilterOption(
    val id: String,
    val categoryID: String,
    val name: String,
    var isSelected: Boolean = false
)
