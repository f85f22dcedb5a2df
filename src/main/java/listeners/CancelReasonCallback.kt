/*
 * The sheet's two outcomes; only onConfirm carries the typed reason.
 */
package listeners

/**
 * Answers of the cancel-visit sheet: closed without cancelling, or cancel with the reason typed.
 */
interface CancelReasonCallback {
    fun onDismiss()

    fun onConfirm(reason: String)
}
