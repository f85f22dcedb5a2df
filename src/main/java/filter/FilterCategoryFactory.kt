/*
 * Builds a FilterCategory from a title and (label, checked) pairs, giving the category and each
 * option its own random UUID and linking every option to the category's ID.
 */
package filter

import java.util.UUID
import fenbevia.co.`in`.sensephone.model.filter.FilterCategory
import fenbevia.co.`in`.sensephone.model.filter.FilterOption

object FilterCategoryFactory {

    /**
     * hasNoneOptions defaults to true only above 10 options: 11 pairs give true, 10 give false.
     */
    fun create(
        title: String,
        options: List<Pair<String, Boolean>> = arrayListOf(),
        hasNoneOptions: Boolean = options.size > 10,
        locked:Boolean = false,
    ): FilterCategory {

        val categoryId = UUID.randomUUID().toString()
        val filterOptions = options.map {
            FilterOption(
                id = UUID.randomUUID().toString(),
                categoryId =categoryId,
                title = it.first,
                checked = it.second
            )
        } as MutableList<FilterOption>

        return FilterCategory(categoryId,title,filterOptions,hasNoneOptions,locked)
    }

}
