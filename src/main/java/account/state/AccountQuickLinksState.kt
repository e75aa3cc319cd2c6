/*
 * Tracks the quick links list together with its loading and refreshing flags. DEFAULT starts in
 * the loading state, and withQuickLinks clears both loading and refreshing once the links arrive.
 */
package account.state

import account.state.QuickLink as QuickLinkModel

data class AccountQuickLinksState
    /**
     * onRefresh defaults to a no-op, and copy carries it unchanged through every builder below.
     * States derived from DEFAULT therefore keep the no-op handler.
     */
    constructor(
        val quickLinks: List<QuickLinkModel>,
        val loading: Boolean,
        val refreshing: Boolean,
        val onRefresh: () -> Unit = {},
    ) {
        fun withQuickLinks(links: List<QuickLinkModel>): AccountQuickLinksState =
            copy(
                quickLinks = links,
                loading = false,
                refreshing = false,
            )

        fun withRefreshing(refreshing: Boolean): AccountQuickLinksState =
            copy(
                refreshing = refreshing,
            )

        companion object {
            val DEFAULT =
                AccountQuickLinksState(
                    quickLinks = emptyList(),
                    loading = true,
                    refreshing = false,
                )
        }
    }
