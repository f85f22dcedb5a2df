/*
 * Orders pairs by their LocalDate second element, ignoring the first.
 */
package app.sync

import java.time.LocalDate

class LocalDateComparator<T> : Comparator<Pair<T, LocalDate>> {
    override fun compare(p0: Pair<T, LocalDate>, p1: Pair<T, LocalDate>): Int {
        return compareValues(p0.second, p1.second)
    }
}
