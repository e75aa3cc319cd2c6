package services

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import components.LoanAppRow
import components.LoanAppScreen

/**
 * The loan's services: the credit score ([score] is Int.MIN_VALUE until one is reported) as of
 * [lastUpdated], opening credit through [onCredit], and the [provider]'s AUS [decision], opening
 * AUS through [onAus]. A null action leaves its row without a tap.
 */
@Composable
fun ServicesScreen(
    score: Int,
    lastUpdated: String,
    provider: String,
    decision: String,
    onCredit: (() -> Unit)?,
    onAus: (() -> Unit)?,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    LoanAppScreen(stringResource(R.string.loansa_lo1003_services), onBack, onClose) {
        LoanAppRow(
            stringResource(R.string.loansa_lo1003_credit_score),
            if (score == Int.MIN_VALUE) "" else score.toString(),
            onCredit,
        )
        LoanAppRow(stringResource(R.string.loansa_lo1003_last_updated), lastUpdated)
        LoanAppRow("$provider " + stringResource(R.string.loansa_lo1003_decision), decision, onAus)
    }
}
