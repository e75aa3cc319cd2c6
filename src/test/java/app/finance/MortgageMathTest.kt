/*
 * Checks the calculator's rules: AmortizationCalculator's payment and month-by-month schedule, the
 * mapping of server unit codes and loan limits, and how MortgageState takes defaults, merges loan
 * limits and carries a payment across updates.
 */
package app.finance

import app.velderio.remote.NetworkLoanLimit
import calculator.ui.LoanType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the native calculator: the payment maths, its schedule and the state's merges. */
@RunWith(RobolectricTestRunner::class)
class MortgageMathTest {

    /**
     * The schedule comes back untyped and is cast to a list of AmortizationEntry; extra is a
     * whole-number extra payment each month.
     */
    @Suppress("UNCHECKED_CAST")
    private fun schedule(principal: Double, rate: Double, years: Int, extra: Int) =
        AmortizationCalculator.buildSchedule(principal, rate, years, extra) as List<AmortizationEntry>

    @Test
    fun paymentAndScheduleClearTheLoan() {
        // Agrees with the annuity formula: 6% a year is 0.005 a month over 360 months, and 100000
        // × 0.005 / (1 − 1.005^−360) ≈ 599.55.
        assertEquals(599.55, AmortizationCalculator.monthlyPayment(100000.0, 0.06, 30), 0.01)
        val plain = schedule(100000.0, 0.06, 30, 0)
        // Thirty years give one entry per month, and the last one leaves a zero balance with the
        // full principal paid, within a cent.
        assertEquals(360, plain.size)
        assertEquals(0.0, plain.last().endingBalance, 0.01)
        assertEquals(100000.0, plain.last().totalPrincipalPaid, 0.01)
        // An extra 200 a month ends the loan years early and saves interest.
        val extra = schedule(100000.0, 0.06, 30, 200)
        // At about 799.55 a month the loan ends in under 240 months. The much tighter tolerance
        // shows the final month pays exactly what remains.
        assertTrue(extra.size < 240)
        assertEquals(0.0, extra.last().endingBalance, 1e-6)
        assertTrue(extra.last().totalInterestPaid < plain.last().totalInterestPaid)
        // Zero years give an empty schedule rather than an exception.
        assertTrue(schedule(100000.0, 0.06, 0, 0).isEmpty())
    }

    @Test
    fun serverDefaultsMapToTheLoanTypeAndUnits() {
        // Codes are read without regard to case: PCT gives percent, while amt and the empty string
        // both give currency.
        assertEquals(DisplayFormat.PERCENT, "PCT".parseValueUnit())
        assertEquals(DisplayFormat.CURRENCY, "amt".parseValueUnit())
        assertEquals(DisplayFormat.CURRENCY, "".parseValueUnit())
        // The lower-case county comes back title-cased, with the loan type passed in attached.
        val limit = NetworkLoanLimit("TX", "harris county", 766550).toLoanLimit(LoanType.FHA)
        assertEquals(LoanLimit("TX", "Harris County", 766550, LoanType.FHA), limit)
    }

    @Test
    fun stateTakesDefaultsMergesLimitsAndKeepsTheExtraPayment() {
        val harris = LoanLimit("TX", "Harris", 498257, LoanType.FHA)
        // Positional FHA defaults: a loan amount of 300000, terms of 30 and 15 years, one credit
        // score range of 580 to 850, the state Texas and one Harris loan limit. The other numbers
        // are not checked here.
        val fha = MortgageDefaults(
            LoanType.FHA, 300000.0, 3.5, 3.5, listOf(30, 15), 6.5, listOf(580 to 850),
            DisplayFormat.PERCENT, 0.5, listOf("Texas"), DisplayFormat.PERCENT, 1.8, listOf(harris),
        )
        val state = MortgageState.default.addDefault(fha)
        // The amount shows as text without decimals.
        assertEquals("300000", state.inputs.loanAmount.text)
        // The next calculator session starts from fresh inputs, not this one's.
        assertEquals(MortgageCalculatorInputs().loanAmount.text, MortgageState.default.inputs.loanAmount.text)
        assertEquals("Texas", state.inputs.state.text)
        assertEquals("Harris", state.inputs.county.text)
        assertEquals(580 to 850, state.inputs.creditScore.value)

        val dallas = LoanLimit("TX", "Dallas", 498257, LoanType.FHA)
        val merged = state.replaceLoanLimits(listOf(dallas), LoanType.FHA)
        // Dallas is added after the existing Harris limit instead of replacing it, and the number
        // of defaults stays the same.
        assertEquals(listOf(harris, dallas), merged.defaults.single { it.loanType == LoanType.FHA }.loanLimits)
        assertEquals(state.defaults.size, merged.defaults.size)

        // updatePayment changes the results held by merged. updateResults with default inputs then
        // keeps that 150 in the next state's payment amount.
        merged.results.updatePayment(150.0)
        val next = merged.updateResults(LoanInputs.default)
        assertEquals(150.0, next.results.payment.amount.value, 0.0)
    }
}
