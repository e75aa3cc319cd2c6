package app.letters2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import components.LoanAppRow
import components.LoanAppScreen

/**
 * The 1003 flow's letters: the pre-qualification and pre-approval letters with the dates they were
 * sent; a row with an action opens the letter's generation.
 */
@Composable
fun LettersScreen(
    prequalSentDate: String?,
    prequalAction: (() -> Unit)?,
    preapprovalSentDate: String?,
    preapprovalAction: (() -> Unit)?,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    LoanAppScreen(stringResource(R.string.loansa_lo1003_letters), onBack, onClose) {
        LoanAppRow(
            stringResource(R.string.loansa_lo1003_prequal),
            prequalSentDate ?: stringResource(R.string.loansa_lo1003_not_sent),
            prequalAction,
        )
        LoanAppRow(
            stringResource(R.string.loansa_lo1003_preapproval),
            preapprovalSentDate ?: stringResource(R.string.loansa_lo1003_not_sent),
            preapprovalAction,
        )
    }
}
