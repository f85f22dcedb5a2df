/*
 * The sheet calls these on its host, changing sheet state without knowing the host's type.
 */
package bottomsheet

/**
 * Told by the optimize-visits sheet shown over a beat screen: to collapse it, to expand it, and
 * whether the user may drag it.
 */
interface BeatSheetListener {
    fun collapseBottomSheet()

    fun expandBottomSheet()

    fun setBottomSheetExpandable(isExpandable: Boolean)
}
