/*
 * Holds the immutable state of a liability editing screen: the loaded liabilities and property
 * addresses with their loading and failure flags, the liability being edited, and a working copy
 * that collects user edits. Each amount text field is paired with a field of changedLiability, so
 * the text field setters update both at once while liability keeps the starting values. The
 * loading setters clear the failure flag and the data and error setters clear the loading flag, so
 * a load moves from loading to one result.
 */
package app.address

import android.icu.text.NumberFormat
import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal
import liability.Liability
import liability.LiabilityProperty
import androidx.compose.material.SnackbarHostState

/**
 * Defaults are evaluated in order, so changedLiability starts equal to liability and the four text
 * fields start as that liability's amounts passed through formatAmount.
 */
internal data class LiabilityScreenState(
    val liabilitiesList: List<Liability>,
    val addressList: List<LiabilityProperty> = emptyList(),
    val currentCreditID: String = "",
    val failedToLoadLiabilities: Boolean = false,
    val isLiabilitiesLoading: Boolean = false,
    val failedToLoadAddresses: Boolean = false,
    val isAddressesLoading: Boolean = false,
    val liability: Liability,
    val changedLiability: Liability = liability,
    val currentBalanceTextField: TextFieldValue = TextFieldValue(formatAmount(liability.unpaidBalanceAmount)),
    val highCreditTextField: TextFieldValue = TextFieldValue(formatAmount(liability.highCreditAmount)),
    val monthlyAmountTextField: TextFieldValue = TextFieldValue(formatAmount(liability.monthlyPaymentAmount)),
    val pastDueTextField: TextFieldValue = TextFieldValue(formatAmount(liability.pastDueAmount)),
    val snackbarSuccessHostState: SnackbarHostState = SnackbarHostState(),
    val snackbarErrorHostState: SnackbarHostState = SnackbarHostState()
) {

    /**
     * The text must parse as a BigDecimal with at most two fractional digits, because the
     * constructor throws on non-numeric text and setScale(2) without a rounding mode throws when
     * digits would be dropped; "12.5" becomes 12.50.
     */
    fun withHighCreditTextField(textField: TextFieldValue) = copy(
        changedLiability = changedLiability.copy(highCreditAmount = BigDecimal(textField.text).setScale(2)),
        highCreditTextField = textField
    )

    fun withMonthlyAmountTextField(textField: TextFieldValue) = copy(
        changedLiability = changedLiability.copy(monthlyPaymentAmount = BigDecimal(textField.text).setScale(2)),
        monthlyAmountTextField = textField
    )

    fun withPastDueTextField(textField: TextFieldValue) = copy(
        changedLiability = changedLiability.copy(pastDueAmount = BigDecimal(textField.text).setScale(2)),
        pastDueTextField = textField
    )

    fun withLiabilities(newList: List<Liability>) = copy(liabilitiesList = newList, isLiabilitiesLoading = false)

    // Returns the last address with the given id, or null if there is none.
    fun findAddress(addressId: String) = addressList.lastOrNull { address -> address.id == addressId }

    fun withAddressesError() = copy(failedToLoadAddresses = true, isAddressesLoading = false)

    fun withAddressesLoading() = copy(failedToLoadAddresses = false, isAddressesLoading = true)

    fun withLiabilitiesLoading() = copy(failedToLoadLiabilities = false, isLiabilitiesLoading = true)

    fun withLiabilitiesError() = copy(failedToLoadLiabilities = true, isLiabilitiesLoading = false)

    fun withAddresses(newList: List<LiabilityProperty>): LiabilityScreenState =
        copy(addressList = newList, isAddressesLoading = false)

    fun withCreditId(newId: String) = copy(currentCreditID = newId)

    fun withChangedLiability(liability: Liability): LiabilityScreenState = copy(changedLiability = liability)

    fun withCurrentBalanceTextField(textField: TextFieldValue): LiabilityScreenState = copy(
        changedLiability = changedLiability.copy(unpaidBalanceAmount = BigDecimal(textField.text).setScale(2)),
        currentBalanceTextField = textField
    )

    /**
     * Replaces only the first liability with a matching id and keeps the list order.
     */
    fun replaceLiability(liability: Liability): LiabilityScreenState {
        val index = liabilitiesList.indexOfFirst { it.id == liability.id }
        val newList = liabilitiesList.toMutableList()
        newList[index] = liability
        return copy(liabilitiesList = newList)
    }

    companion object {
        /**
         * Uses two fixed fraction digits and no grouping in the default locale, so 1234.5 gives
         * 1234.50 where the period is the decimal separator, and a null amount gives 0.00.
         */
        fun formatAmount(decimal: BigDecimal?): String {
            return NumberFormat.getInstance().apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
                isGroupingUsed = false
            }.format(decimal ?: BigDecimal.ZERO)
        }

        /**
         * Starts with isLiabilitiesLoading true, so isLoading reports true before any list
         * arrives.
         */
        val EMPTY = LiabilityScreenState(
            liabilitiesList = emptyList(),
            addressList = emptyList(),
            currentCreditID = "",
            isLiabilitiesLoading = true,
            liability = Liability(),
            changedLiability = Liability()
        )
    }

    // The screens' names (liabB): the liability the screen opened with, and whether the list loads.
    val originalLiability: Liability get() = liability

    /**
     * Reflects only the liabilities load; the address load has its own flag.
     */
    val isLoading: Boolean get() = isLiabilitiesLoading
}
