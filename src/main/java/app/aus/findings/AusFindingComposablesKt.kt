/*
 * Renders one AusFinding as a bordered card: a header with a round risk badge, an optional loan
 * number and the submission date, then product and loan-purpose columns, a divider, and a stack of
 * label and value rows. AusFindingContent is the public entry point; it calls the private
 * RiskAssessmentHeader once and the private LabeledValueRow nine times. Each nullable amount or
 * ratio goes through a formatter from app.util, and any null becomes an empty string, so its row
 * still shows the label with a blank value. No state is kept, so the output depends only on the
 * arguments and the theme values.
 */
package app.aus.findings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.loading.AUSFinding as AusFinding
import app.util.formatCurrencyWithDefaults
import app.util.formatMonthDay
import app.util.formatPercentDecimal
import app.graphql.ResourceIds
import app.design.surfaceBright
import app.design.tintColors
import app.design.ThemeAccessors.typography

/**
 * The caller's modifier is applied before fillMaxWidth and the border, so any padding the caller
 * passes ends up outside the border.
 */
@Composable
fun AusFindingContent(ausFinding: AusFinding, loanNumber: String, loanPurpose: String, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .border(
                1.dp,
                surfaceBright,
                tintColors.large
            )
    ) {
        // The date is formatted here with formatMonthDay, so the header only displays the string
        // it is given.
        RiskAssessmentHeader(loanNumber, ausFinding.riskAssessment, formatMonthDay(ausFinding.submissionAt))

        // The 16dp start padding matches the header and the value rows, so all three sections line
        // up on the left.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 22.dp)
        ) {

            Column {
                Text(
                    text = stringResource(ResourceIds.GENERAL_PRODUCT_LABEL_KEY_COPY),
                    style = typography.caption
                )

                // loanType is passed to stringResource, so it must be a string resource id and not
                // display text; loanPurpose below is shown exactly as it arrives.
                Text(
                    text = stringResource(ausFinding.loanType),
                    style = typography.body1
                )
            }

            Column(
                modifier = Modifier.padding(start = 32.dp)
            ) {
                Text(
                    text = stringResource(ResourceIds.GENERAL_MORTGAGE_INFORMATION_LABEL_COPY),
                    style = typography.caption
                )

                Text(
                    text = loanPurpose,
                    style = typography.body1
                )
            }
        }


        // The 8dp horizontal inset is narrower than the rows' 16dp, so the line extends slightly
        // past the text on both sides.
        Divider(
            modifier = Modifier.padding(
                vertical = 16.dp,
                horizontal = 8.dp
            ),
            color = surfaceBright
        )

        // A null price still shows the label, with an empty value.
        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_PURCHASE_PRICE_COPY),
            value = ausFinding.purchasePrice?.formatCurrencyWithDefaults() ?: ""
        )

        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_LOAN_AMOUNT_COPY),
            value = ausFinding.loanAmount?.formatCurrencyWithDefaults() ?: ""
        )

        // The three ratios fill one format string in this order: loanToValueRatio,
        // combinedLoanToValueRatio, highTotalLoanToValue. A null ratio fills its slot with an
        // empty string, so the template's fixed text still appears around the gap.
        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_COMBINED_LOAN_TO_VALUE_COPY),
            value = stringResource(ResourceIds.GENERAL_LOAN_TO_VALUE_COPY_KEY,
                ausFinding.loanToValueRatio?.formatPercentDecimal() ?: "",
                ausFinding.combinedLoanToValueRatio?.formatPercentDecimal() ?: "",
                ausFinding.highTotalLoanToValue?.formatPercentDecimal() ?: ""),
        )

        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_NEW_MONTHLY_PAYMENT_COPY),
            value = ausFinding.paymentInterestTaxInsurance?.formatCurrencyWithDefaults() ?: "",
        )

        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_TOTAL_MONTHLY_DEBT_PAYMENTS_COPY),
            value = ausFinding.liabilities?.formatCurrencyWithDefaults() ?: "",
        )

        // The front-end ratio fills the first slot and the back-end ratio the second, with the
        // same empty-string rule for null.
        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_DEBT_TO_INCOME_RATIO_COPY),
            value = stringResource(ResourceIds.GENERAL_DEBT_TO_INCOME_RATIO_COPY_KEY,
                ausFinding.frontendDebtToIncomeRatio?.formatPercentDecimal() ?: "",
                ausFinding.backendDebtToIncomeRatio?.formatPercentDecimal() ?: ""),
        )

        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_ASSETS_DOCUMED_COPY),
            value = ausFinding.assetsRequired?.formatCurrencyWithDefaults() ?: "",
        )

        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_ASSETS_VERIFIED_COPY),
            value = ausFinding.assetsVerified?.formatCurrencyWithDefaults() ?: "",
        )

        // The when covers true, false and null, so it is exhaustive over Boolean? with no else;
        // null gives a blank value rather than either the true or the false text.
        LabeledValueRow(
            title = stringResource(ResourceIds.GENERAL_PROPERTY_WAIVER_COPY),
            value = when (ausFinding.propertyWaiver) {
                true -> {
                    stringResource(ResourceIds.GENERAL_PROPERTY_WAIVER_TRUE_COPY)
                }
                false -> {
                    stringResource(ResourceIds.GENERAL_PROPERTY_WAIVER_FALSE_COPY)
                }
                null -> {
                    ""
                }
            },
        )
    }
}

/**
 * riskAssessment supplies all four visual parts: startMillis as the badge colour, label as the
 * vector icon, endMillis as the icon tint, and rateCode as both the icon description and the title
 * text.
 */
@Composable
private fun RiskAssessmentHeader(loanNumber: String, riskAssessment: AusFinding.LoanType, date: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Round badge with the risk assessment icon
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(riskAssessment.startMillis, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The 18dp icon is centred inside the 48dp circle by the Box's contentAlignment.
            Icon(
                modifier = Modifier.size(18.dp),
                imageVector = ImageVector.vectorResource(riskAssessment.label),
                contentDescription = stringResource(riskAssessment.rateCode),
                tint = riskAssessment.endMillis
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp)
        ) {
            // A blank or whitespace-only loan number skips this line, so the rate text moves up to
            // the top of the column.
            if (loanNumber.isNotBlank()) {
                Text(
                    text = stringResource(ResourceIds.GENERAL_LOAN_NUMBER_COPY_KEY, loanNumber),
                    style = typography.caption
                )
            }

            Text(
                text = stringResource(riskAssessment.rateCode),
                style = typography.subtitle1
            )

            Text(
                text = date,
                style = typography.caption
            )
        }
    }
}

/**
 * The title takes its natural width, and the value, weighted 1f, fills the remaining width with
 * end alignment, so values line up along the right edge. Only bottom padding is set, which gives
 * each row its 16dp spacing from the next.
 */
@Composable
private fun LabeledValueRow(title: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            style = typography.body2,
            textAlign = TextAlign.Start
        )
        // Unweighted children are measured first, so a long title narrows the space left for the
        // value, which then wraps within that space.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = typography.body2,
            textAlign = TextAlign.End
        )
    }
}
