/*
 * Tracks in dragFrom and dragTo where a drag began and where it last landed, then reports them and
 * resets both in clearView. Auto-scroll is a runnable that reposts itself on the RecyclerView's
 * animation frames. onChildDraw sets scrollStep from the held card's position on every frame and
 * starts the runnable only when scrolling begins, and a zero step or stopAutoScroll ends it. The
 * RecyclerView passed in is the one scrolled.
 */
package app.belrara.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for a beat's visit list (long press, up or down; no swipe). Each step of a drag
 * is reported as onItemMoved; when the card is dropped, onItemRangeChanged gets the position the
 * drag started at and the one it ended at. While a card is held near the top or bottom edge the
 * list keeps scrolling that way until the drag ends or stopAutoScroll is called.
 */
class RvItemDragCallback(
    private val listener: ItemDragListener,
    private val recyclerView: RecyclerView
) : ItemTouchHelper.Callback() {

    /**
     * NO_POSITION means no move has happened in the current drag.
     */
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION
    /**
     * Pixels scrolled per frame: negative scrolls up, positive scrolls down, and 0 means no
     * scrolling.
     */
    private var scrollStep = 0

    private val autoScroll = object : Runnable {
        override fun run() {
            // Not reposting on a zero step ends the loop.
            if (scrollStep == 0) return
            recyclerView.scrollBy(0, scrollStep)
            // Posting itself again runs the scroll once per animation frame for as long as the
            // step is non-zero.
            recyclerView.postOnAnimation(this)
        }
    }

    /**
     * The swipe flags are 0, so only vertical drags are allowed.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder in the middle of a layout change has no position, and returning false refuses
        // the move.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        // Only the first move sets the start, while every move updates the end. Dragging row 2
        // down three slots gives the moves 2→3, 3→4 and 4→5, so dragFrom is 2 and dragTo is 5.
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = from
        dragTo = to
        listener.onItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(
        c: android.graphics.Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // super draws the card at its dragged offset, so this call must run even when no scrolling
        // follows.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // A swipe state, or the card settling back after release, stops any scrolling.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) {
            stopAutoScroll()
            return
        }
        val item = viewHolder.itemView
        val top = item.top + dY
        val bottom = item.bottom + dY
        // The edge zone is half a card tall, and the step is a quarter card. With a 200px card, a
        // top above 100px scrolls by -50 each frame, and a bottom within 100px of the list's
        // bottom scrolls by +50.
        val edge = item.height / 2
        val step = when {
            top < edge -> -item.height / 4
            bottom > recyclerView.height - edge -> item.height / 4
            else -> 0
        }
        // The runnable is posted only on the change from still to scrolling. A second post would
        // run two loops and double the speed; a change of direction only updates the step.
        if (step != scrollStep) {
            val wasScrolling = scrollStep != 0
            scrollStep = step
            if (step != 0 && !wasScrolling) recyclerView.postOnAnimation(autoScroll)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        stopAutoScroll()
        // A card dropped where it started, or never moved, reports nothing.
        if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION && dragFrom != dragTo) {
            listener.onItemRangeChanged(dragFrom, dragTo)
        }
        // Reset for the next drag.
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
    }

    fun stopAutoScroll() {
        // Clearing the step first makes a run that is already under way stop at its check.
        scrollStep = 0
        recyclerView.removeCallbacks(autoScroll)
    }
}
