/*
 * Wraps a function as a lifecycle Observer that passes each value to it. Equality and hash code
 * come from the wrapped function, so two wrappers of the same lambda compare equal.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    // equals() and hashCode()
    override fun equals(other: Any?): Boolean {
        // Also equal to an Observer of another class if it is a FunctionAdapter with an equal
        // delegate.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
