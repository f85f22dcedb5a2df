/*
 * A single callback that passes the list's current row count after each change.
 */
package listener

/** Told how many rows a list shows after each change, e.g. to swap in an empty-state view. */
interface ItemCountListener {
    fun onItemCountChanged(count: Int)
}
