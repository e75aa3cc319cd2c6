/*
 * Builds a modal bottom sheet that holds a column of full-width text buttons made by SheetAction.
 * The open-application button appears only when the loan has a loan app, while the history and
 * revision buttons always show. Each click calls onDismiss and then its own callback.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import loan.LoanAppOverview
import loan.SylaVio

/**
 * The loan application's actions on the loan details screen, when its card is not opened
 * directly: open the application, see its history, or request a revision. Each action closes the
 * sheet first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoanAppBottomSheet(
    loan: SylaVio,
    loanAppClicked: (LoanAppOverview) -> Unit,
    loanAppHistoryClicked: () -> Unit,
    requestRevisionClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing the sheet without choosing an action calls onDismiss alone, with no action
    // callback.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // With a null loanApp this button is left out, so the sheet shows two actions instead
            // of three.
            loan.loanApp?.let { loanApp ->
                SheetAction(stringResource(app.R.string.loans_sheet_open_loan_app)) {
                    onDismiss()
                    // Receives the non-null loanApp captured by let, after onDismiss has run.
                    loanAppClicked(loanApp)
                }
            }
            SheetAction(stringResource(app.R.string.loans_sheet_loan_app_history)) {
                onDismiss()
                loanAppHistoryClicked()
            }
            SheetAction(stringResource(app.R.string.loans_sheet_request_revision)) {
                onDismiss()
                requestRevisionClicked()
            }
        }
    }
}

@Composable
private fun SheetAction(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(label)
    }
}
