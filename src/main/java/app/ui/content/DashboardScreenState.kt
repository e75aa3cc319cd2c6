/*
 * Immutable snapshot of the dashboard screen; withInitialLoading and withErrorMessage return
 * copies rather than mutating, and leave notificationCount and the inactive-loan banner as they
 * were.
 */
package app.ui.content

/**
 * State representing the content shown on the dashboard screen
 */
data class DashboardScreenState(
    val isLoading: Boolean = false,
    val isInitialLoading: Boolean = false,
    val dashboardItems: List<CardItem> = emptyList(),
    val errorMessage: String = "",
    val notificationCount: Int = 0,
    val inactiveLoanBanner: InactiveLoanBannerScreenState? = null,
) {
    /**
     * Whether the feed card's rows show as expanded loading placeholders: the state holds the
     * placeholder items of the first load (isInitialLoading).
     */
    val expanded: Boolean get() = isInitialLoading

    /**
     * The result always has isLoading set. The parameter only chooses first-load mode:
     * withInitialLoading(true, placeholders) swaps in the placeholders and makes expanded true,
     * while withInitialLoading() keeps the current items.
     */
    fun withInitialLoading(
        isLoading: Boolean = false,
        initialLoadingItems: List<CardItem> = emptyList(),
    ): DashboardScreenState {
        return copy(
            isLoading = true,
            isInitialLoading = isLoading,
            dashboardItems = if (isLoading) initialLoadingItems else this.dashboardItems
        )
    }

    /**
     * Ends any loading and clears the items, so the error message shows on its own.
     */
    fun withErrorMessage(errorMessage: String = ""): DashboardScreenState {
        return copy(
            isLoading = false,
            isInitialLoading = false,
            dashboardItems = emptyList(),
            errorMessage = errorMessage,
        )
    }
    /**
     * Labels the flags loading and initialLoading rather than by their property names.
     */
    override fun toString(): String {
        return "DashboardScreenState(" +
                "loading=$isLoading, " +
                "initialLoading=$isInitialLoading, " +
                "dashboardItems=$dashboardItems, " +
                "errorMessage=$errorMessage, " +
                "notificationCount=$notificationCount, " +
                "inactiveLoanBanner=$inactiveLoanBanner" +
                ")"
    }

    companion object {
        private val EMPTY = DashboardScreenState()
        private val LOADING = DashboardScreenState(isLoading = true, isInitialLoading = true)
    }
}
