/*
 * Entrance names the nested graph, and Main names its start screen.
 */
package app.notifications

sealed class NotificationsRoute(val route: String) {
    data object Entrance : NotificationsRoute("NotificationsEntrance")
    data object Main : NotificationsRoute("NotificationsMain")
}
