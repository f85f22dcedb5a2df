/*
 * Two route actions, OPTIMIZE_ROUTE and VIEW_ROUTE, with no attached data.
 */
package app.schedule

enum class RouteAction {
    OPTIMIZE_ROUTE,
    VIEW_ROUTE;
}
