/*
 * Checks how LiabilityScreenState shows and takes amounts. formatAmount writes two decimals with
 * no grouping, and null becomes "0.00". A new state fills its past-due text field from the opened
 * liability. A typed amount is scaled onto changedLiability while liability stays the same
 * instance. replaceLiability throws when no entry has the given id.
 */
package app.address

import androidx.compose.ui.text.input.TextFieldValue
import liability.Liability
import java.math.BigDecimal
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the liability edit screen shows amounts and keeps edits apart from the opened liability. */
@RunWith(RobolectricTestRunner::class)
class LiabilityScreenStateTest {

    @Test
    fun amountsShowTwoDecimalsWithoutGrouping() {
        // The default locale is saved and restored in finally so that setting it to US, which
        // fixes the dot as decimal separator, does not leak into other tests.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            // 1234.5 is scaled to 1234.50 and printed with no thousands comma.
            assertEquals("1234.50", LiabilityScreenState.formatAmount(BigDecimal("1234.5")))
            assertEquals("0.00", LiabilityScreenState.formatAmount(null))
            val state = LiabilityScreenState(liabilitiesList = emptyList(), liability = Liability(pastDueAmount = BigDecimal("7")))
            assertEquals("7.00", state.pastDueTextField.text)
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun typedAmountsGoToTheChangedLiabilityOnly() {
        val opened = Liability(id = "L1", monthlyPaymentAmount = BigDecimal("100.00"))
        val state = LiabilityScreenState(liabilitiesList = listOf(opened), liability = opened)
            .withMonthlyAmountTextField(TextFieldValue("12.5"))
        // BigDecimal.equals compares scale too, so the expected value must be written "12.50" to
        // match the scaled "12.5".
        assertEquals(BigDecimal("12.50"), state.changedLiability.monthlyPaymentAmount)
        assertSame(opened, state.liability)
        // More than two decimals cannot be scaled without rounding.
        assertThrows<ArithmeticException> { state.withPastDueTextField(TextFieldValue("1.005")) }
    }

    @Test
    fun replaceLiabilityNeedsAMatchingId() {
        val a = Liability(id = "a", creditorName = "old")
        val state = LiabilityScreenState(liabilitiesList = listOf(a, Liability(id = "b")), liability = a)
        val replaced = state.replaceLiability(a.copy(creditorName = "new"))
        assertEquals(listOf("new", null), replaced.liabilitiesList.map { it.creditorName })
        // "zz" matches neither "a" nor "b", and the failure surfaces as IndexOutOfBoundsException.
        assertThrows<IndexOutOfBoundsException> { state.replaceLiability(Liability(id = "zz")) }
    }

    /**
     * Reified T lets the catch test the thrown type. Any other throwable is rethrown unchanged. A
     * block that returns normally ends in an AssertionError naming the expected class.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            if (e is T) return
            throw e
        }
        throw AssertionError("expected " + T::class.java.simpleName)
    }
}
