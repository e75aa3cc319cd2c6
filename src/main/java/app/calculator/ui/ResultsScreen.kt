/*
 * Builds the calculator's results list from a CalculatorState. It reads the inner calculatorState
 * once, then lays out a scrolling column of summary text, a pie chart, an amortization breakdown,
 * two shared sample cards, a payoff summary and a slider. Both text items fill a string resource
 * with formatted values and render it as HTML. The slider writes its chosen index back into calc,
 * the object every other item reads from.
 */
package app.calculator.ui

import amortization.AmortizationBreakdown
import app.amortization.SliderCard
import amortization.pieChart
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import finance.CalculatorState
import app.account.inject.Strings
import app.design.AppTheme
import app.util.formatCurrency

/**
 * Renders the results pane/screen as a [LazyColumn].
 *
 * When [isWideScreen] is true a larger top padding (24dp instead of 8dp) is applied.
 */
@Composable
fun renderResults(
    state            : CalculatorState,
    isWideScreen     : Boolean,
    modifier         : Modifier   = Modifier,
) {
    val calc    = state.calculatorState
    // Wide layouts get 24dp of top padding and narrow ones get 8dp. Bottom padding is 24dp in both
    // cases.
    val topDp   = if (isWideScreen) 24.dp else 8.dp

    LazyColumn(
        modifier            = modifier.fillMaxSize(),
        contentPadding      = PaddingValues(top = topDp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A null home cost or down payment falls back to 0 before formatting, so it shows as a
        // zero amount. The loan amount is passed without such a fallback.
        item {
            Text(
                text       = AnnotatedString.fromHtml(
                    stringResource(
                        Strings.results_summary,
                        formatCurrency(calc.getHomeCost() ?: 0),
                        formatCurrency(calc.getDownPaymentAmount() ?: 0),
                        formatCurrency(calc.getLoanAmount()),
                    )
                ),
                modifier   = Modifier.padding(horizontal = 16.dp),
                style      = AppTheme.typography.autosizeTextSize,
            )
        }

        item { pieChart(calc.getPieChartEntries(), Modifier.padding(bottom = 16.dp)) }

        item {
            AmortizationBreakdown(calc.getAmortizationTable(), Modifier.padding(bottom = 8.dp)) {}
        }

        // These two items invoke content already held by the shared CardSamples instance instead
        // of building it here.
        item { CardSamples.shared.summaryContent.invoke(); }
        item { CardSamples.shared.buttonRowContent.invoke(); }

        // Total interest is read from the last row of the amortization table. The table must be
        // non-empty here, since last() throws on an empty list.
        item {
            Text(
                text      = AnnotatedString.fromHtml(
                    stringResource(
                        Strings.results_payoff_summary,
                        calc.getTotalYears() ?: 0,
                        formatCurrency(calc.getAmortizationTable().last().totalInterestPaid),
                        calc.getFormattedRemainTime(),
                    )
                ),
                modifier  = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Start,
                style     = AppTheme.typography.autosizeTextSize,
            )
        }

        // The slider shows calc.currentIndex, and each move stores the new index back into that
        // same field.
        item {
            SliderCard(
                selectedIndex     = calc.currentIndex,
                modifier          = Modifier.padding(16.dp),
                onSliderUpdate    = { idx -> calc.currentIndex = idx },
            )
        }
    }
}
