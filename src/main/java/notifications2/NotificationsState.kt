/*
 * Bundles the notification list, the refresh and loading flags, and the refresh callback into one
 * immutable screen state.
 */
package notifications2

data class NotificationsState(
    val notificationList: List<Notification>,
    val refreshing: Boolean,
    val loading: Boolean,
    val onRefresh: () -> Unit
) {
    companion object {
        /**
         * Starts loading with an empty list while not refreshing.
         */
        fun initial(onRefresh: () -> Unit): NotificationsState =
            NotificationsState(
                notificationList = emptyList(),
                refreshing = false,
                loading = true,
                onRefresh = onRefresh
            )
    }
}
