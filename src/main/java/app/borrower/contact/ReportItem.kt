/*
 * Draws one credit report as a tappable card: the borrower names first, then a line for the credit
 * type, then the qualifying score. The type and score lines are left out when there is nothing to
 * show.
 */
package app.borrower.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.credit2.CreditReport
import app.graphql.ResourceIds2
import loan.model.CreditType

/**
 * One previous credit report in the list (renderReportList): the borrowers, the report type and
 * its qualifying score; a tap hands the report to onClick.
 */
@Composable
fun ReportItem(
    borrowerNames: String,
    creditReport: CreditReport,
    onClick: (CreditReport) -> Unit,
) {
    // The whole card is clickable and passes the same report it draws back to onClick.
    Card(modifier = Modifier.fillMaxWidth().clickable { onClick(creditReport) }) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = borrowerNames)
            // Only SOFT and HARD get a type line; any other credit type shows nothing there.
            when (creditReport.creditType) {
                CreditType.SOFT -> Text(text = stringResource(ResourceIds2.creditTypeSoft))
                CreditType.HARD -> Text(text = stringResource(ResourceIds2.creditTypeHard))
                else -> {}
            }
            // A null qualifyingScore omits the score line rather than showing an empty one.
            creditReport.qualifyingScore?.let { Text(text = it.toString()) }
        }
    }
}
