package app.dashboard

data class LODashboardMainHeaderState(
    val headerImageUrl: String,
    val notificationCount: Int,
    val useNotificationRefresh: Boolean = false,
    val loading: Boolean,
) {
    companion object {
        /**
         * Starts loading, with no image and zero notifications; withHeaderImageUrl is what clears
         * loading.
         */
        private val EMPTY = LODashboardMainHeaderState("", 0, false, true)

        fun getDefault() = EMPTY
    }

    // Keeps the current image when no new URL is given and ends the loading state.
    fun withHeaderImageUrl(headerImageUrl: String?) =
        copy(headerImageUrl = headerImageUrl ?: this.headerImageUrl, loading = false)

    fun withNotificationCount(count: Int) =
        copy(notificationCount = count)
}

typealias DashboardMainHeaderState = LODashboardMainHeaderState
