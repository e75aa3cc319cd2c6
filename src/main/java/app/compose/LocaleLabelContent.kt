/*
 * Shows one inactive-loan banner label chosen from the screen state, as a single Text.
 */
package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.content.InactiveLoanBannerScreenState
import app.R

class LocaleLabelContent(private val state: InactiveLoanBannerScreenState) {

    @Composable
    fun renderLocaleLabel() {
        // hasMultipleLoans is checked before canStartNewLoan, and the inserted text is lowercased.
        // If neither flag holds, an empty Text is shown.
        val label = when {
            state.hasMultipleLoans -> stringResource(R.string.inactive_banner_loans_label, state.inactiveBannerLoanText.lowercase())
            state.canStartNewLoan -> stringResource(R.string.inactive_banner_start_new_loan_label, state.inactiveBannerStartNewLoanText.lowercase())
            else -> ""
        }
        Text(label)
    }
}
