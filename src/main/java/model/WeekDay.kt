/*
 * Seven subclasses of one sealed class, each fixing its index and carrying a mutable selection
 * flag. The companion builds a whole week, either blank or from a plan's per-day flags. It always
 * runs Monday to Sunday, so a day's position in the list equals its dayIndex.
 */
package model

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData

/**
 * One day of a repeating plan. dayIndex counts from Monday = 0; isSelected tells whether plans
 * repeat on that day.
 */
sealed class WeekDay(val dayIndex: Int, var isSelected: Boolean) {
    /**
     * Every day defaults to unselected, which all() relies on.
     */
    class Monday(selected: Boolean = false) : WeekDay(0, selected)
    class Tuesday(selected: Boolean = false) : WeekDay(1, selected)
    class Wednesday(selected: Boolean = false) : WeekDay(2, selected)
    class Thursday(selected: Boolean = false) : WeekDay(3, selected)
    class Friday(selected: Boolean = false) : WeekDay(4, selected)
    class Saturday(selected: Boolean = false) : WeekDay(5, selected)
    class Sunday(selected: Boolean = false) : WeekDay(6, selected)

    /**
     * The flag changes on this instance, so every list holding it sees the new value.
     */
    fun select(selected: Boolean) {
        isSelected = selected
    }

    companion object {
        /** The seven days from Monday, none selected. */
        fun all(): List<WeekDay> =
            listOf(Monday(), Tuesday(), Wednesday(), Thursday(), Friday(), Saturday(), Sunday())

        /** The seven days from Monday, each selected as the meta data's day flag says. */
        fun fromMetaData(metaData: BelraRaMetaData): List<WeekDay> = listOf(
            Monday(metaData.mon), Tuesday(metaData.tue), Wednesday(metaData.wed), Thursday(metaData.thu),
            Friday(metaData.fri), Saturday(metaData.sat), Sunday(metaData.sun)
        )
    }
}
