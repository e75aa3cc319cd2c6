/*
 * Text-field state for account numbers, using isAccountNumberValid and accountNumberError.
 */
package borrower.payment

import app.forms3.ValidatedTextFieldState

class AccountNumberInput : ValidatedTextFieldState(
    validate = ::isAccountNumberValid,
    getErrorMessage = ::accountNumberError,
)
