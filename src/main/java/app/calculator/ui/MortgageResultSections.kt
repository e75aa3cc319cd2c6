/*
 * Renders the calculator's results as section composables that read MortgageState from
 * LocalMortgageState rather than from parameters, so any screen providing the state can reuse
 * them. Results provides it and stacks the sections in a LazyColumn. A null results.details stands
 * for no results: the summary then shows the no-results text, the disclaimer still shows, and
 * every other section returns at once and draws nothing. Amounts go through formatCurrency in
 * AmountRow, and each row puts its label and value at opposite edges.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.MortgageCalculatorInputs
import app.finance.MortgageState
import app.util.formatCurrency

/** The results pane's texts. */
internal enum class Str(val raw: String) {
    res_title("Results"),
    res_no_results("No results"),
    res_arrow_up("Arrow up"),
}

/**
 * The calculator state that the results sections read: [Results] and the inputs pane's results
 * dialog provide it.
 */
internal val LocalMortgageState = compositionLocalOf { MortgageState.default }

/**
 * Whether the results are shown: true while the composable that reads it stays in composition.
 */
@Composable
internal fun MortgageCalculatorInputs.collectResultsShown(): State<Boolean> {
    // Keyed on the receiver, so a different inputs object gets a fresh false state and a new
    // effect.
    val shown = remember(this) { mutableStateOf(false) }
    DisposableEffect(this) {
        // Set in the effect rather than in composition, so it turns true once the first
        // composition is applied; onDispose sets false when the caller leaves composition or the
        // receiver changes.
        shown.value = true
        onDispose { shown.value = false }
    }
    return shown
}

/** The results list: the same sections as the results dialog, read from [state]. */
@Composable
internal fun Results(
    state: MortgageState,
    compact: Boolean,
    modifier: Modifier = Modifier,
) {
    // Sections read outside such a provider get MortgageState.default.
    CompositionLocalProvider(LocalMortgageState provides state) {
        // compact only changes the top padding, 8 dp instead of 24 dp.
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            contentPadding = PaddingValues(start = 16.dp, top = if (compact) 8.dp else 24.dp, end = 16.dp, bottom = 24.dp),
        ) {
            item { ResultsSummary() }
            item { RepaymentBreakdown() }
            item { InterestBreakdown() }
            item { LoanTimeline() }
            item { ResultsDisclaimer() }
        }
    }
}

/** The estimated monthly payment and what it is for; with no results, says so. */
@Composable
internal fun ResultsSummary() {
    val details = LocalMortgageState.current.results.details
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (details == null) {
            Text(text = Str.res_no_results.raw, style = MaterialTheme.typography.bodyLarge)
            // return@Column ends only the Column's content, so the no-results text is its sole
            // child.
            return@Column
        }
        Text(text = "Estimated monthly payment", style = MaterialTheme.typography.titleMedium)
        Text(text = formatCurrency(details.monthlyPayment), style = MaterialTheme.typography.headlineMedium)
        AmountRow("Loan amount", details.loanAmount)
        details.purchasePrice?.let { AmountRow("Purchase price", it) }
        details.downPaymentValue?.let { AmountRow("Down payment", it) }
        // The APR is printed as it is with a percent sign appended, not through formatCurrency.
        details.annualPercentageRate?.let { ResultRow("APR", "$it%") }
    }
}

/** The monthly payment split into its parts, each shown when the results hold it. */
@Composable
internal fun RepaymentBreakdown() {
    val results = LocalMortgageState.current.results
    val details = results.details ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = "Monthly payment breakdown", style = MaterialTheme.typography.titleMedium)
        AmountRow("Principal & interest", details.monthlyPrincipalAndInterest)
        details.monthlyPropertyTaxes?.let { AmountRow("Property taxes", it) }
        details.monthlyHomeownersInsurance?.let { AmountRow("Homeowners insurance", it) }
        details.monthlyMortgageInsurance?.let { AmountRow("Mortgage insurance", it) }
        details.monthlyHoa?.let { AmountRow("HOA fees", it) }
        // Other expenses are held as a yearly amount and shown per month: 2400 a year shows as
        // 200.
        details.annualOtherExpenses?.let { AmountRow("Other expenses", it / 12) }
        // The extra payment comes from results.payment, not details, and shows only when above
        // zero.
        val extra = results.payment.amount.value
        if (extra > 0.0) AmountRow("Extra payment", extra)
    }
}

/** What the loan costs in interest over its term. */
@Composable
internal fun InterestBreakdown() {
    val details = LocalMortgageState.current.results.details ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = "Interest", style = MaterialTheme.typography.titleMedium)
        // Principal here is details.loanAmount and Total of payments is details.total as given;
        // neither is summed in this file.
        AmountRow("Principal", details.loanAmount)
        AmountRow("Total interest", details.totalInterest)
        AmountRow("Total of payments", details.total)
    }
}

/** The term and the balance left at each entry of the amortization schedule. */
@Composable
internal fun LoanTimeline() {
    val results = LocalMortgageState.current.results
    if (results.details == null) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = "Loan timeline", style = MaterialTheme.typography.titleMedium)
        ResultRow("Term", "${results.mortgageTermMonths / 12} years")
        // One row per schedule entry, in schedule order; month 24 is labelled Year 2, while month
        // 18 stays Month 18.
        results.schedule.forEach { entry ->
            val label = if (entry.month % 12 == 0) "Year ${entry.month / 12}" else "Month ${entry.month}"
            AmountRow(label, entry.endingBalance)
        }
    }
}

/** The note that the results are estimates. */
@Composable
internal fun ResultsDisclaimer() {
    Text(
        text = "Results are estimates for illustration only and not a loan offer. Actual rates, payments and costs may differ.",
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
private fun AmountRow(label: String, amount: Double) = ResultRow(label, formatCurrency(amount))

@Composable
private fun ResultRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
        Text(text = value, style = MaterialTheme.typography.bodyMedium)
    }
}
