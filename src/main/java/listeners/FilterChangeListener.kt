/*
 * The filter sheet's adapters feed these callbacks so the sheet can build its filter field by
 * field. A picked field type, values added under a field id and type, and one value removed each
 * arrive through their own call.
 */
package listeners

import filters.FilterValue
import fenbevia.co.`in`.sensephone.model.CustomFieldViewType

/**
 * Told by the client filter sheet's adapters when a field type row is picked, when an option is
 * ticked (its values are added to the field's filter) and when an option is unticked (the value is
 * taken out of the field's filter again).
 */
interface FilterChangeListener {

    fun onFieldTypeSelected(customFieldViewType: CustomFieldViewType)

    fun onFilterValuesChanged(fieldID: String, type: String, values: List<FilterValue>)

    fun onCustomFieldOptionSelected(fieldID: FilterValue)
}
