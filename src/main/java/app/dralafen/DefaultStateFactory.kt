/*
 * Creates a new MutableIntState holding zero every time it is invoked, as a no-argument factory.
 */
package app.dralafen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object DefaultStateFactory : Function0<MutableIntState> {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
