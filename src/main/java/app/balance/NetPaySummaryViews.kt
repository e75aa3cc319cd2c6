/*
 * Renders a card with two labeled amounts from a net pay summary: total compensation as currency
 * and total loan amount as currency without fraction digits. Each amount is formatted here, then
 * handed as text or null to showLabeledValue, which stacks its label over the value. When an
 * amount is null, its value slot shows a skeleton placeholder.
 */
package app.balance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.l
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ColorTokens
import app.design.TextStyles
import netpay.NetPaySummary
import placeholder.skeletonPlaceholder
import resources.ResourceIds
import java.text.Format
import java.text.NumberFormat

/**
 * Null amounts stay null rather than turning into zero, so the missing value shows a placeholder
 * and not a misleading figure.
 */
@Composable
fun showNetPaySummary(
    netPaySummary: NetPaySummary,
    modifier: Modifier = Modifier,
) {
    Surface(
        elevation = Y.d.a.b(),
    ) {
        Box(
            modifier = modifier
                .h()
                .l(32.dp, 8.dp, 32.dp, 24.dp),
            contentAlignment = Alignment.o(),
        ) {
            val currencyFormat: Format = NumberFormat.getCurrencyInstance()
            // Each child gets the caller's modifier plus its own alignment, so the two columns are
            // placed independently within the Box.
            showLabeledValue(
                label = stringResource(ResourceIds.total_compensation_label),
                value = netPaySummary.totalCompensation?.let { currencyFormat.format(it) },
                modifier = modifier.align(Alignment.h()),
            )

            // Whole currency units only, no fraction digits
            val wholeCurrencyFormat = NumberFormat.getCurrencyInstance()
            // A second instance keeps cents on the first amount; in a US locale, 2500.75 shows as
            // "$2,501" here but "$2,500.75" above.
            wholeCurrencyFormat.maximumFractionDigits = 0
            showLabeledValue(
                label = stringResource(ResourceIds.total_loan_amount_label),
                value = netPaySummary.totalLoanAmount?.let { wholeCurrencyFormat.format(it) },
                modifier = modifier.align(Alignment.f()),
            )
        }
    }
}

/**
 * Stacks the label over the value text in a Column using the caller's modifier.
 */
@Composable
private fun showLabeledValue(label: String, value: String?, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.g(),
        horizontalAlignment = Alignment.k(),
        modifier = modifier,
    ) {
        Text(
            text = label,
            style = TextStyles.typography.labelStyle,
            color = ColorTokens.primaryTint,
        )

        NumberFormat.getCurrencyInstance().maximumFractionDigits = 0

        // The Text is always composed, with an empty string when value is null, so the placeholder
        // has a fixed-width area to cover.
        Text(
            text = value ?: "",
            style = TextStyles.typography.valueStyle,
            color = ColorTokens.secondaryTint,
            // Shows a skeleton placeholder while the value is missing
            modifier = Modifier.then(
                Modifier
                    .skeletonPlaceholder(enabled = value == null)
                    .b(60.dp)
            ),
        )
    }
}
