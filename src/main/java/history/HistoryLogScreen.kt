package history

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.model.LO1003HistoryLog
import app.util.formatMonthDayYear
import components.LoanAppRow
import components.LoanAppScreen

/**
 * The loan application's history log (the 1003 flow's, and the loan details' loan app history),
 * in the order the server sends it, each entry with its date.
 */
@Composable
fun HistoryLogScreen(logs: List<LO1003HistoryLog>?, onBack: () -> Unit, modifier: Modifier = Modifier) {
    LoanAppScreen(title = stringResource(R.string.loansa_lo1003_history), onBack = onBack, modifier = modifier) {
        if (logs.isNullOrEmpty()) {
            LoanAppRow(stringResource(R.string.loansa_lo1003_no_history))
        } else {
            LazyColumn {
                items(logs, key = { it.id }) { log ->
                    LoanAppRow(log.label.orEmpty(), formatMonthDayYear(log.createdAt))
                }
            }
        }
    }
}
