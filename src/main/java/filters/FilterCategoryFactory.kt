/*
 * Turns name-and-tick pairs into a FilterCategory for the filter sheet.
 */
package filters

import fenbevia.co.`in`.sensephone.model.filter.FilterCategory
import fenbevia.co.`in`.sensephone.model.filter.FilterOption

/**
 * Builds a filter sheet category from option names and their ticks. The category's id is its
 * title and each option's id its name, so the task screens find options by name. The custom task
 * category (isTaskFilter), which can be long, gets a search field.
 */
object FilterCategoryFactory {

    /**
     * Options keep the order of items, and duplicate names give options with the same id. Example:
     * title "Status" with items [("Open", true)] gives one ticked option whose id and name are
     * "Open" and whose category is "Status".
     */
    fun create(
        title: String,
        items: MutableList<Pair<String, Boolean>>,
        isTaskFilter: Boolean = false
    ): FilterCategory = FilterCategory(
        id = title,
        title = title,
        options = items.map { (name, selected) ->
            FilterOption(id = name, categoryID = title, name = name, isSelected = selected)
        }.toMutableList(),
        showSearch = isTaskFilter
    )
}
