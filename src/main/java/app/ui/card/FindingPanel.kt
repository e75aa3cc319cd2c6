/*
 * Renders an AUS finding as a full-width card with a thin rounded outline, holding five
 * title-and-value rows. The rows cover purchase price, loan amount, loan-to-value, payment, and
 * liabilities. FindingCard formats each nullable field with the currency or percent helpers. A
 * null field becomes an empty string, so its row still shows with a blank value. detailRow lays
 * out each row, with the title on the left and the value on the right.
 */
package app.ui.card

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.loading.AUSFinding as AusFinding
import app.util.formatCurrencyWithDefaults
import app.util.formatPercentDecimal
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import app.design.textStyles as TextStyles
import app.design.outlineLight

@Composable
fun FindingCard(modifier: Modifier = Modifier, ausFinding: AusFinding) {
    Column(
        modifier
            .fillMaxWidth()
            .border(1.dp, outlineLight, ThemeAccessors.shapes.medium)
    ) {
        // Only the first row gets top padding, because detailRow pads just start, end and bottom;
        // this gives the card the same 16dp above its first row as between rows.
        detailRow(
            Modifier.padding(top = 16.dp),
            stringResource(id = ResourceIds2.purchasePriceTitle),
            ausFinding.purchasePrice?.formatCurrencyWithDefaults() ?: ""
        )
        detailRow(
            title = stringResource(id = ResourceIds2.loanAmountTitle),
            value = ausFinding.loanAmount?.formatCurrencyWithDefaults() ?: ""
        )
        // Both ratios fill one format resource as two arguments; if only the combined ratio is
        // null, its slot is filled with an empty string while the other ratio still shows.
        detailRow(
            title = stringResource(id = ResourceIds2.loanToValueTitle),
            value = stringResource(
                id = ResourceIds2.loanToValueFormat,
                ausFinding.loanToValueRatio?.formatPercentDecimal() ?: "",
                ausFinding.combinedLoanToValueRatio?.formatPercentDecimal() ?: ""
            )
        )
        detailRow(
            title = stringResource(id = ResourceIds2.paymentInterestTaxInsuranceTitle),
            value = ausFinding.paymentInterestTaxInsurance?.formatCurrencyWithDefaults() ?: ""
        )
        detailRow(
            title = stringResource(id = ResourceIds2.liabilitiesTitle),
            value = ausFinding.liabilities?.formatCurrencyWithDefaults() ?: ""
        )
    }
}

/**
 * Lays out one labelled row, with 16dp padding on start, end and bottom and both texts centred
 * vertically.
 */
@Composable
private fun detailRow(modifier: Modifier = Modifier, title: String, value: String) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Start,
            style = TextStyles.typographyPrimary
        )
        // The title is unweighted, so it is measured at its own width first; this weighted value
        // then takes whatever width remains and aligns its text to the end edge.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
            style = TextStyles.typographySecondary
        )
    }
}
