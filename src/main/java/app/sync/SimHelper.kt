/*
 * Extends FormRepository with a private dispatcher fixed to Dispatchers.IO and adds no methods.
 */
package app.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import fenbevia.co.`in`.sensephone.base.ApplicationClass

class SimHelper(applicationClass: ApplicationClass) : FormRepository(applicationClass) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
