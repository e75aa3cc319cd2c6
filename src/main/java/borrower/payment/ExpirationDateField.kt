/*
 * Expiration date field checked by isExpirationDateValid and expirationDateError.
 */
package borrower.payment

import app.forms3.ValidatedTextFieldState

class ExpirationDateField : ValidatedTextFieldState(
    ::isExpirationDateValid,
    ::expirationDateError
)
