/*
 * Starts the StandInServer, points an Apollo client holder at it, and checks that the calculator
 * bundle and a conventional purchase's loan details come back as their mapped result types. The
 * server shuts down after each test.
 */
package app.velderio.remote

import app.network.ApolloClientHolder
import calculator.ui.LoanType
import calculator.ui.parseLoanTypes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.StandInServer

/** The calculator's GraphQL requests, as the view model sends them, against the servers' stand-in. */
class CalculatorRequestsTest {
    /**
     * start(0) and server.port together supply the port for the client's URL below.
     */
    private val server = StandInServer().start(0)
    private val client = ApolloClientHolder().apply { updateUrl("http://localhost:${server.port}", OkHttpClient()) }

    @After
    fun stop() = server.shutdown()

    @Test
    fun bundleAndPaymentComeBackMapped() = runBlocking {
        val bundle = client.fetchCalculatorBundle("sp-leo").first().value as CalculatorBundle
        assertEquals(
            listOf(LoanType.CONVENTIONAL, LoanType.FHA, LoanType.VA, LoanType.AFFORDABILITY),
            bundle.calculators.parseLoanTypes(),
        )

        val results = client.fetchLoanDetails(
            "conventional", "purchase", "sp-leo",
            annualInterestRate = 6.0, term = 30, purchasePrice = 400000.0, downPayment = 80000.0,
            annualTaxRate = 1.2, annualHomeownersInsuranceRate = 0.0,
        ).first().value as MortgageCalculatorResults
        // 400000 purchase price less 80000 down payment.
        assertEquals(320000.0, results.loanAmount, 0.01)
        // At 6% a year the monthly rate is 0.005; over 360 months, 320000·0.005/(1−1.005^−360) ≈
        // 1918.56.
        assertEquals(1918.56, results.monthlyPrincipalAndInterest, 0.01)
        // Tax at 1.2% of 400000 is 4800 a year, or 400 a month; insurance at 0% adds nothing.
        assertEquals(1918.56 + 400.0, results.monthlyPayment, 0.01)
        // Total interest is the total paid less the 320000 borrowed.
        assertEquals(results.total - 320000.0, results.totalInterest, 0.01)
    }
}
