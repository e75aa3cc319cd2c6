/*
 * Two Compose screens of the 1003 loan application flow, each wrapped in LoanAppScreen with a
 * title and back handling. The settings screen builds a scrolling list of rows; which rows appear
 * depends on its flags, its nullable callbacks and the borrower's optional phone and email. Each
 * row calls back into the caller, which owns all navigation and state. The switcher screen lists
 * the borrower and, when present, the co-borrower, plus one row to add or remove the co-borrower;
 * while loading it shows only a spinner.
 */
package borrower

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.SnuiSnackbarData
import app.loan2.LoanKey
import com.ralmetia.loanApp.lo1003.data.LO1003Borrower
import components.LoanAppRow
import components.LoanAppScreen

/**
 * The 1003 flow's settings for one borrower: the borrower's contact actions (chat when
 * [onChat] is given, call and email when the borrower has a phone or address), the loan's
 * services, letters, notes and history, a revision request when [canRequestRevisions], and
 * deleting the application when [onDeleteApp] is given.
 */
@Composable
fun BorrowerSettingsScreen(
    loanAppId: LoanKey,
    borrower: LO1003Borrower,
    onSwitchBorrower: () -> Unit,
    onChat: ((LO1003Borrower, LoanKey) -> Unit)?,
    onCall: (String) -> Unit,
    onEmail: (String) -> Unit,
    showServices: Boolean,
    onServices: () -> Unit,
    showLetters: Boolean,
    onLetters: () -> Unit,
    onNotes: () -> Unit,
    hasHistoryLog: Boolean,
    onHistoryLog: () -> Unit,
    onDeleteApp: (() -> Unit)?,
    onBack: () -> Unit,
    canRequestRevisions: Boolean,
    onRequestRevisions: () -> Unit,
    snackbarData: SnuiSnackbarData?,
) {
    LoanAppScreen(
        title = stringResource(R.string.loansa_lo1003_borrower_settings),
        onBack = onBack,
        snackbarData = snackbarData,
    ) {
        // The rows scroll because their number varies, from two (switch borrower and notes, which
        // are always shown) up to ten with every option on.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            LoanAppRow(borrower.name, stringResource(R.string.loansa_lo1003_switch_borrower), onSwitchBorrower)
            // A null onChat hides the chat row. When onChat is set, the click passes both this
            // borrower and loanAppId, so the caller knows which borrower and application to open.
            if (onChat != null) {
                LoanAppRow(stringResource(R.string.loansa_lo1003_chat), onClick = { onChat(borrower, loanAppId) })
            }
            // The row appears whenever phone is non-null, and its click passes the same phone that
            // the row shows.
            borrower.phone?.let { phone ->
                LoanAppRow(stringResource(R.string.loansa_lo1003_call), phone) { onCall(phone) }
            }
            borrower.email?.let { email ->
                LoanAppRow(stringResource(R.string.loansa_lo1003_email), email) { onEmail(email) }
            }
            if (showServices) LoanAppRow(stringResource(R.string.loansa_lo1003_services), onClick = onServices)
            if (showLetters) LoanAppRow(stringResource(R.string.loansa_lo1003_letters), onClick = onLetters)
            LoanAppRow(stringResource(R.string.loansa_lo1003_notes), onClick = onNotes)
            if (hasHistoryLog) LoanAppRow(stringResource(R.string.loansa_lo1003_history), onClick = onHistoryLog)
            if (canRequestRevisions) {
                LoanAppRow(stringResource(R.string.loansa_lo1003_request_revisions), onClick = onRequestRevisions)
            }
            if (onDeleteApp != null) LoanAppRow(stringResource(R.string.loansa_lo1003_delete_app), onClick = onDeleteApp)
        }
    }
}

/**
 * Picks the borrower or co-borrower the 1003 form shows, and adds or removes the co-borrower. A
 * spinner shows while [isLoading]; [onBack] (when given) returns to the settings.
 */
@Composable
fun BorrowerSwitcherScreen(
    borrower: LO1003Borrower,
    coBorrower: LO1003Borrower?,
    isLoading: Boolean,
    onBorrowerSelected: (LO1003Borrower) -> Unit,
    onAddCoBorrower: () -> Unit,
    onRemoveCoBorrower: () -> Unit,
    onBack: (() -> Unit)?,
    onClose: () -> Unit,
) {
    LoanAppScreen(
        title = stringResource(R.string.loansa_lo1003_switch_borrower),
        onBack = onBack,
        onClose = onClose,
    ) {
        // While loading, the spinner replaces all rows, so nothing can be selected, added or
        // removed until isLoading is false.
        if (isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else {
            LoanAppRow(borrower.name, onClick = { onBorrowerSelected(borrower) })
            // There is at most one co-borrower. With one, the rows are borrower, co-borrower and
            // remove; with none, they are borrower and add.
            if (coBorrower != null) {
                LoanAppRow(coBorrower.name, onClick = { onBorrowerSelected(coBorrower) })
                LoanAppRow(stringResource(R.string.loansa_lo1003_remove_co_borrower), onClick = onRemoveCoBorrower)
            } else {
                LoanAppRow(stringResource(R.string.loansa_lo1003_add_co_borrower), onClick = onAddCoBorrower)
            }
        }
    }
}
