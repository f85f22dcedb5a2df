/*
 * The dialog reports its outcome to its host through one of these.
 */
package listener

/**
 * Answers of the chip list dialog: done, or closed (with what closed it).
 */
interface ChipGroupDialogListener {
    fun onDone()

    fun onDismissed(reason: String)
}
