/*
 * The dialog's two outcomes; only deleteWithReason carries the typed reason.
 */
package listeners

/**
 * Answers of the delete-beat dialog: delete with the reason typed, or cancel.
 */
interface DeleteBeatListener {
    fun deleteWithReason(reason: String)

    fun onCancel()
}
