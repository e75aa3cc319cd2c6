/*
 * Renders a centered report header as three stacked texts: borrower names, a labeled report type,
 * and a labeled last-updated date. Each text uses a different typography style.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ColorTokens
import app.design.typography
import app.graphql.ResourceIds2
import app.util.DateParser
import app.util.DateFormats
import app.util.StringHelpers
import app.util.StringHelpers.underscoreToTitleCase

@Composable
fun renderReportInfo(
    modifier: Modifier = Modifier,
    borrowerNames: String,
    reportType: String,
    lastUpdatedDate: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = borrowerNames,
            style = typography.h3
        )
        // The raw report type goes through underscoreToTitleCase before it is inserted into the
        // label resource. Only this line is padded 8.dp from the names above it.
        Text(
            text = stringResource(
                ResourceIds2.reportTypeLabel,
                reportType.underscoreToTitleCase()
            ),
            modifier = Modifier
                .padding(
                    top = 8.dp
                ),
            style = typography.subtitle1
        )
        // The date string is parsed by DateParser.parseDateOrNow, and the result is formatted with
        // formatMonthDay before it fills the label. This is the only text with an explicit color.
        Text(
            text = stringResource(
                ResourceIds2.lastUpdatedLabel,
                DateFormats.formatMonthDay(DateParser.parseDateOrNow(lastUpdatedDate))
            ),
            color = ColorTokens.primaryVariant,
            style = typography.body1
        )
    }
}
