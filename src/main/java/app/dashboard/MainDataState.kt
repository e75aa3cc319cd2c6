/*
 * Immutable dashboard screen state: card data, section order, selected contact, the loading,
 * refreshing and network-error flags, and the refresh callback. Each with-method returns a changed
 * copy, so callers replace the whole state rather than mutate it. The companion picks the section
 * order by contact type, and the nested enum lists the sections and whether each spans full width.
 */
package app.dashboard

import kotlinx.coroutines.flow.StateFlow
import app.contacts.model.ContactId
import app.contacts.model.ContactType

data class MainDataState(
    val cardsState: CardsState,
    val taskCardStateFlow: StateFlow<*>,
    val displayOrder: List<DashboardSection>,
    val selectedContactID: ContactId,
    val scrollKey: Int = 0,
    val hasNetworkError: Boolean = false,
    val showWatermark: Boolean = true,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val pricingVendor: String? = null,
    val onRefresh: () -> Unit
) {
    companion object {
        /**
         * Follows the enum's declaration order, so reordering the entries changes what servicers
         * see.
         */
        private val servicerOrder: List<DashboardSection> = DashboardSection.entries.toList()
        /**
         * Clients get no Tasks or Partners section, so the showPartners filter changes nothing for
         * them.
         */
        private val clientOrder: List<DashboardSection> = listOf(
            DashboardSection.AnalyticsSection,
            DashboardSection.Share,
            DashboardSection.Pipeline,
            DashboardSection.ActivityLog,
            DashboardSection.Resources
        )

        // Servicers get every section; the Partners section is removed unless it should be shown
        fun displayOrderFor(contactType: ContactType, showPartners: Boolean): List<DashboardSection> {
            var order = if (contactType == ContactType.SERVICER) servicerOrder else clientOrder
            if (!showPartners) {
                order = order.filter { it != DashboardSection.Partners }
            }
            return order
        }
    }

    fun incrementScrollKey(): MainDataState = copy(scrollKey = this.scrollKey + 1)

    fun withRefreshing(
        refreshing: Boolean
    ): MainDataState = copy(refreshing = refreshing)

    /**
     * Passing null for cardsState or displayOrder keeps the current values, and loading is always
     * cleared.
     */
    fun withSelectedContact(
        selectedContactID: ContactId,
        cardsState: CardsState? = null,
        displayOrder: List<DashboardSection>? = null
    ): MainDataState = copy(
        cardsState = cardsState ?: this.cardsState,
        displayOrder = displayOrder ?: this.displayOrder,
        selectedContactID = selectedContactID,
        hasNetworkError = when {
            // New cards clear the error flag. With no cards and no refresh in progress the flag is
            // set, while during a refresh the old flag is kept.
            cardsState != null -> false
            !refreshing -> true
            else -> this.hasNetworkError
        },
        loading = false
    )

    /**
     * The loan is appended, so a loan already in the list gets a second entry.
     */
    fun withActivityLogLoan(loan: ActivityLogLoan): MainDataState =
        copy(
            cardsState = cardsState.copy(
                activityLogLoans = cardsState.activityLogLoans + loan
            )
        )

    override fun toString(): String =
        "LODashboardMainDataState(cardsState=$cardsState, taskCardStateFlow=$taskCardStateFlow, " +
            "displayOrder=$displayOrder, selectedContactID=$selectedContactID, scrollKey=$scrollKey, " +
            "hasNetworkError=$hasNetworkError, showWatermark=$showWatermark, loading=$loading, " +
            "refreshing=$refreshing, pricingVendor=$pricingVendor, onRefresh=$onRefresh)"

    enum class DashboardSection(val fullWidth: Boolean) {
        AnalyticsSection(true),
        Share(true),
        Tasks(false),
        Pipeline(false),
        ActivityLog(false),
        Partners(false),
        Resources(false)
    }
}
