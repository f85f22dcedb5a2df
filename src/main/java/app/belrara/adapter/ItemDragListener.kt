/*
 * Declares callbacks that report an item moved between two positions and a changed range of
 * positions.
 */
package app.belrara.adapter

interface ItemDragListener {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
    fun onItemRangeChanged(fromPosition: Int, toPosition: Int)
}
