package route

import java.util.LinkedHashSet

import okhttp3.Route as Route2

/**
 * Set of routes that failed, shared across threads; every access locks this tracker. Insertion
 * order is kept and duplicates collapse.
 */
class RouteFailureTracker {

    private val failedRoutes: MutableSet<Route2> = LinkedHashSet()

    @Synchronized
    fun forgetRoute(route: Route2) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun recordFailure(failedRoute: Route2) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isFailed(route: Route2): Boolean =
        failedRoutes.contains(route)
}
