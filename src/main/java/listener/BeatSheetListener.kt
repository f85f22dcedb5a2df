/*
 * Three callbacks that report the sheet's visibility and its expand and collapse changes to the
 * screen hosting it.
 */
package listener

/**
 * Told by a sheet shown over a beat screen (the client filter sheet over the beat's client picker)
 * when it is shown or hidden, expanded, or collapsed; the host collapses the sheet and removes it.
 */
interface BeatSheetListener {
    fun onSheetVisibilityChanged(isVisible: Boolean)

    fun onSheetExpanded()

    fun onSheetCollapsed()
}
