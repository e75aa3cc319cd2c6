/*
 * Card number field checked by isCardNumberValid and cardNumberError; expectedLength is 15 for a
 * leading '3' and 16 otherwise, including when empty.
 */
package borrower.payment

import app.forms3.ValidatedTextFieldState

class CardNumberField : ValidatedTextFieldState(
    ::isCardNumberValid,
    ::cardNumberError
) {
    val expectedLength: Int
        get() {
            val firstDigit = value.firstOrNull()
            return if (firstDigit == '3') {
                15
            } else {
                16
            }
        }
}
