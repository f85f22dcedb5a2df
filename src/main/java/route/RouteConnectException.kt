/*
 * Gathers the IOExceptions from repeated connect attempts into one exception: the first becomes
 * the cause, later ones are attached to it as suppressed, and the newest is also kept separately.
 */
package route

import java.io.IOException

class RouteConnectException(
    private val firstConnectException: IOException,
) : RuntimeException(firstConnectException) {

    private var lastConnectException: IOException = firstConnectException

    fun addConnectException(connectException: IOException) {
        firstConnectException.addSuppressed(connectException)
        lastConnectException = connectException
    }

    fun getFirstConnectException() = firstConnectException

    fun getLastConnectException() = lastConnectException
}
