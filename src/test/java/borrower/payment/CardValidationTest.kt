/*
 * Checks the payment form's card rules. The required number length depends on the first digit, and
 * the security code length depends on the card number. A partial amount must be above zero and
 * below the limit, and a null on either side fails.
 */
package borrower.payment

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The card rules of the borrower payment form: number length by prefix, code length, amount limit. */
class CardValidationTest {
    @Test
    fun cardNumberLengthFollowsItsPrefix() {
        assertTrue(isCardNumberValid("371449635398431"))      // '3', 15 digits
        assertTrue(isCardNumberValid("4111111111111111"))     // '4', 16 digits
        assertFalse(isCardNumberValid("411111111111111"))     // '4', 15 digits
        assertFalse(isCardNumberValid("7111111111111111"))    // prefix not accepted
        assertFalse(isCardNumberValid(""))
    }

    @Test
    fun securityCodeLengthFollowsTheCard() {
        // A number starting with 3 needs a four-digit code; one starting with 4, or no number yet,
        // takes three digits.
        assertTrue(isSecurityCodeValid("1234", "3714"))
        assertFalse(isSecurityCodeValid("123", "3714"))
        assertTrue(isSecurityCodeValid("123", "4111"))
        assertTrue(isSecurityCodeValid("123", ""))
    }

    @Test
    fun partialAmountMustBePositiveAndBelowTheLimit() {
        assertTrue(isAmountWithinLimit(25.0, 100.0))
        // The limit itself fails, because the amount must be strictly below it.
        assertFalse(isAmountWithinLimit(100.0, 100.0))
        assertFalse(isAmountWithinLimit(0.0, 100.0))
        assertFalse(isAmountWithinLimit(null, 100.0))
        assertFalse(isAmountWithinLimit(25.0, null))
    }
}
