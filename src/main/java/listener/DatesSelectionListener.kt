/*
 * Generic, so the host chooses the form in which the chosen dates arrive.
 */
package listener

/**
 * Asked to show the dates chosen for a multi-day beat plan.
 */
interface DatesSelectionListener<T> {
    fun onDatesSelected(data: T)
}
