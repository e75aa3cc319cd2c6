/*
 * Immutable UI state for the services screen and the copies that move it out of its loading state.
 * A new instance starts with loading true and no cards. withServices fills in the loaded data and
 * clears loading and refreshing. withError clears both flags and sets error. Each card subclass
 * fixes its own icon, so picking the subclass picks the icon.
 */
package app.loan.offers

import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.design.IconType
import model.voa.Loan
import model.voa.VOAData
import model.voa.VOIEOrder

/**
 * obBusinessChannels defaults to an empty string rather than null, so a new state and one loaded
 * with a null value are not equal.
 */
data class ServicesScreenState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val error: Boolean = false,
    val services: List<ServicesCard> = emptyList(),
    val obBusinessChannels: String? = "",
    val loan: Loan? = null,
    val voaData: VOAData? = null,
    val voieOrder: VOIEOrder? = null,
    val snackbar: SnuiSnackbarData? = null,
    val brameTorEnabled: Boolean = false,
    val mostRecentCreditOrderId: String? = null
) {
    // Sealed class representing each service card in the services screen
    sealed class ServicesCard(
        val title: String,
        val subtitle: String,
    ) {
        /**
         * The cards are plain classes, so two cards with the same title and subtitle are still
         * unequal. State equality therefore compares the service list by card identity.
         */
        class DocumentCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.Document
        }

        class HouseCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.DollarHouse
        }

        class CreditCardCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.CreditCard
        }

        /**
         * Shows the same CreditCard icon as CreditCardCard; only the type tells the two apart.
         */
        class CreditCardAltCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.CreditCard
        }

        class LockCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.Lock
        }

        class BankCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.Bank
        }

        class MoneyCard(
            title: String,
            subtitle: String
        ) : ServicesCard(title, subtitle) {
            val icon: IconType = IconType.DollarBills
        }
    }

    /**
     * Keeps the loaded fields as they are, so services shown earlier stay in the state next to the
     * error flag.
     */
    fun withError() = copy(loading = false, refreshing = false, error = true)
    /**
     * Replaces every loaded field, even with nulls, and leaves snackbar untouched.
     */
    fun withServices(
        services: List<ServicesCard>,
        obBusinessChannels: String?,
        loan: Loan?,
        voaData: VOAData?,
        voieOrder: VOIEOrder?,
        brameTorEnabled: Boolean,
        mostRecentCreditOrderId: String?
    ) = copy(
        loading = false,
        services = services,
        obBusinessChannels = obBusinessChannels,
        refreshing = false,
        loan = loan,
        voaData = voaData,
        voieOrder = voieOrder,
        brameTorEnabled = brameTorEnabled,
        mostRecentCreditOrderId = mostRecentCreditOrderId
    )
}
