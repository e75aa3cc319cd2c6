/*
 * Holds the ACH bank-account form state: an observable account type that defaults to Checking,
 * plus validated inputs for the holder's first and last name, the routing number and the account
 * number. validate checks each of these four inputs and turns on error display for every one that
 * fails.
 */
package borrower.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class BankAccount(
    val accountType: MutableState<AccountType> = mutableStateOf(AccountType.Checking),
    val accountHolderFirstName: ChargeNameValidator = ChargeNameValidator(),
    val accountHolderLastName: ChargeNameValidator = ChargeNameValidator(),
    val routingNumber: RoutingNumberInput = RoutingNumberInput(),
    val accountNumber: AccountNumberInput = AccountNumberInput(),
) {

    enum class AccountType {
        Checking,
        Savings
    }

    fun validate(): Boolean {
        // The flag accumulates instead of returning early, so every invalid input gets
        // enableShowErrors in one pass. The result is true only when all four pass.
        var valid = true

        if (!this.accountHolderFirstName.isValid) {
            this.accountHolderFirstName.enableShowErrors(true)
            valid = false
        }

        if (!this.accountHolderLastName.isValid) {
            this.accountHolderLastName.enableShowErrors(true)
            valid = false
        }

        if (!this.accountNumber.isValid) {
            this.accountNumber.enableShowErrors(true)
            valid = false
        }

        if (!this.routingNumber.isValid) {
            this.routingNumber.enableShowErrors(true)
            valid = false
        }

        return valid
    }

}
