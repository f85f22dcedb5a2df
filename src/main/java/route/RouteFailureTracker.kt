/*
 * Keeps a set of failed routes; recordFailure adds one, with no effect if it is already present,
 * forgetRoute removes it, and isFailed checks it, each synchronized on the tracker.
 */
package route

import java.util.LinkedHashSet

import okhttp3.Route

class RouteFailureTracker {

    private val failedRoutes: MutableSet<Route> = LinkedHashSet()

    @Synchronized
    fun forgetRoute(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun recordFailure(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isFailed(route: Route): Boolean =
        failedRoutes.contains(route)
}
