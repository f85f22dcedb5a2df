/*
 * Sets the wrapped Boolean state to false each time it is invoked.
 */
package app.dralafen

import androidx.compose.runtime.MutableState

private class HideStateAction(
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() { state.value = false }
}
