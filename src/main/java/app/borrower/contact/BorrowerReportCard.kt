/*
 * Renders one borrower's credit report as a vertically scrolling, centered card with names, a soft
 * or hard pull label, a score ring, a per-bureau comparison of borrower and co-borrower scores,
 * and a full-report button. The report may be null. In that case the pull label is empty, the ring
 * shows 0, the comparison receives null lists, and the button still hands null to the callback.
 */
package app.borrower.contact

import app.credit2.CreditReport
import app.design.seedColor as scoreIndicatorColor
import app.design.typography as textStyles
import app.graphql.ResourceIds2
import app.report.ScoreIndicator
import app.report.renderBureauComparison
import app.ui3.textButton
import loan.model.CreditType
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

/**
 * The click callback receives exactly the creditReport passed in, including null, so callers must
 * handle a missing report.
 */
@Composable fun renderCard(
    borrowerNames: String,
    creditReport: CreditReport?,
    viewFullReport: (CreditReport?) -> Unit
): Unit {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = borrowerNames,
            modifier = Modifier.padding(top = 8.dp),
            style = textStyles.body1
        )
        // This is null both when there is no report and when the report has no type.
        val creditType: CreditType? = creditReport?.creditType
        // Only SOFT and HARD get a localized label. Null or any other value gives an empty string,
        // and the Text below still occupies its padded row.
        val creditTypeText: String = when (creditType) {
            CreditType.SOFT -> stringResource(ResourceIds2.creditTypeSoft)
            CreditType.HARD -> stringResource(ResourceIds2.creditTypeHard)
            else -> ""
        }
        Text(
            text = creditTypeText,
            modifier = Modifier.padding(top = 8.dp),
            style = textStyles.body2,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The score falls back to 0 when the report or its qualifyingScore is null, so a missing
        // score and a real zero look the same.
        ScoreIndicator(
            color = scoreIndicatorColor,
            strokeWidth = 10.dp,
            score = creditReport?.qualifyingScore ?: 0,
        )
        // Both score lists are null when creditReport is null; present ones are shown as text.
        renderBureauComparison(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            values = creditReport?.borrowerCreditScores?.entries?.associate { (bureau, score) -> bureau.toString() to score.toString() },
            comparisonValues = creditReport?.coBorrowerCreditScores?.entries?.associate { (bureau, score) -> bureau.toString() to score.toString() },
        )
        // Pushes the button to the bottom of the card
        Spacer(modifier = Modifier.weight(1.0f))
        // The lambda captures creditReport from this composition, so a click sends whatever report
        // the card last rendered.
        textButton(
            content = { Text(text = "View Full Report") },
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            onClick = { viewFullReport(creditReport) }
        )
    }
}
