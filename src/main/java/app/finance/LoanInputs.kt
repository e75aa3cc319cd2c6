package app.finance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import app.velderio.remote.MortgageCalculatorResults

/**
 * The calculator's results: the server's payment breakdown and the yearly amortization rows, with
 * the extra monthly payment that the user chose, which carries over to each new set of results.
 */
data class LoanInputs(
    val loading: Boolean = false,
    val details: MortgageCalculatorResults? = null,
    val schedule: List<AmortizationEntry> = emptyList(),
    val mortgageTermMonths: Int = 0,
    val loanAmount: Double = 0.0,
    val payment: Payment = Payment(),
) {
    class Payment(val amount: MutableState<Double> = mutableDoubleStateOf(0.0))

    val isLoading: Boolean get() = loading

    val hasResults: Boolean get() = details != null

    fun updatePayment(amount: Double) {
        payment.amount.value = amount
    }

    companion object {
        val default: LoanInputs get() = LoanInputs()
    }
}

/** Builds the results that the screens show from the server's answer and the schedule. */
object ChartDataMapper {
    fun map(
        details: MortgageCalculatorResults,
        fullSchedule: List<AmortizationEntry>,
        mortgageTermMonths: Int,
        loanAmount: Double,
    ): LoanInputs = LoanInputs(
        details = details,
        schedule = fullSchedule,
        mortgageTermMonths = mortgageTermMonths * 12, // the calculator hands the term in years
        loanAmount = loanAmount,
    )
}
