/*
 * Looks up the defaults entry for the selected loan type and emits one clickable card per score
 * range in it, storing the picked range in inputs.
 */
package app.calculator.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import app.design.SnuiTheme
import app.finance.MortgageCalculatorInputs
import app.finance.MortgageState
import app.ui2.CustomCardX
import calculator.loan.ui.LoanStrings

// Menu entries of the credit score dropdown: the score ranges of the selected loan type's defaults
@Composable
internal fun ColumnScope.TermDropdownItem(
    state: MortgageState,
    inputs: MortgageCalculatorInputs,
    focusManager: FocusManager,
    context: Context
) {
    // firstOrNull takes the first matching entry. If no entry matches or its ficoRanges is null,
    // nothing is emitted. Each card shows range.first and range.second as the two bounds, and a
    // click stores the whole pair and clears focus.
    state.defaults.firstOrNull {
        it.loanType == inputs.loanTypeState.value
    }?.ficoRanges?.forEach { range ->
        CustomCardX(
            onClick = {
                inputs.creditScoreState.value = range
                focusManager.clearFocus()
            },
            content = {
                Text(
                    text = context.getString(
                        LoanStrings.creditScoreRangeFormat,
                        range.first,
                        range.second
                    ),
                    style = SnuiTheme.typography.body
                )
            }
        )
    }
}
