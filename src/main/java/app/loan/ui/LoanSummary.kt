/*
 * Shows a loan's amount, type, program and purpose as a titled card with two rows of two labelled
 * values. LoanSummary passes each label/value pair to LoanDetail, which must be called inside a
 * Row because it sizes itself with RowScope.weight. Only the amount is formatted here, as
 * currency; the other three strings are displayed exactly as passed. The card frame and click
 * handling come from SlotCardContent, with content aligned to the top.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.design.primaryTint as mutedTint
import app.design.secondaryTint
import app.ui2.SlotCardContent
import app.util.formatCurrencyWithDefaults

@Composable
fun LoanSummary(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    amount: Double,
    loanProgram: String,
    loanType: String,
    loanPurpose: String
) {
    SlotCardContent(
        true,
        true,
        true,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
        onClick = onClick,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 4 dp below the title plus each cell's 20 dp top padding make up the gap before
            // the first row.
            Text(
                text = stringResource(R.string.loan_summary_title),
                style = ThemeAccessors.typography.h6,
                color = secondaryTint,
                modifier = Modifier
                    .padding(bottom = 4.dp)
            )
            // The first row holds amount then type, and the second holds program then purpose.
            // Each cell has weight 1f, so the two cells split the row width evenly. For example, a
            // 320 dp row gives each cell 160 dp regardless of text length.
            Row(
                verticalAlignment = Alignment.Top
            ) {
                LoanDetail(
                    label = stringResource(R.string.loan_amount_label),
                    value = formatCurrencyWithDefaults(amount)
                )
                LoanDetail(
                    label = stringResource(R.string.loan_type_label),
                    value = loanType
                )
            }
            Row(
                verticalAlignment = Alignment.Top
            ) {
                LoanDetail(
                    label = stringResource(R.string.loan_program_label),
                    value = loanProgram
                )
                LoanDetail(
                    label = stringResource(R.string.loan_purpose_label),
                    value = loanPurpose
                )
            }
        }
    }
}

/**
 * Stacks a caption-style label over a body-style value. The caller's modifier comes first, and the
 * weight and 20 dp top padding are chained after it. A caller therefore cannot remove the
 * equal-width split or the gap separating each row from the one above.
 */
@Composable
private fun RowScope.LoanDetail(
    modifier: Modifier = Modifier,
    label: String,
    value: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .then(Modifier.weight(1f).padding(top = 20.dp))
    ) {
        Text(
            text = label,
            style = ThemeAccessors.typography.caption,
            color = mutedTint,
            modifier = Modifier.padding(bottom = 4.dp)
        )

        // The bare Modifier leaves the value unpadded, so the spacing between label and value
        // comes only from the label's 4 dp bottom padding.
        Text(
            text = value,
            style = ThemeAccessors.typography.body1,
            color = secondaryTint,
            modifier = Modifier
        )
    }
}
