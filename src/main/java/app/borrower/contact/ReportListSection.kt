/*
 * Shows a borrower's credit reports as one lazy list, split into dated sections. Each report's
 * updatedDate is parsed and formatted, and reports that format to the same text share one header.
 * A null list renders nothing. Clicks on any row pass that row's report to reportClicked.
 */
package app.borrower.contact

import app.credit2.CreditReport
import app.design.primaryVariant as sectionHeaderColor
import app.design.typography as textStyles
import app.borrower.contact.ReportItem
import app.util.DateFormats
import app.util.DateParser
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * groupBy keeps keys in first-seen order, so sections follow input order, not date order. For
 * example, reports dated Mar 5, Mar 3, Mar 5 give a Mar 5 section with two rows first, then Mar 3.
 */
@Composable fun renderReportList(
    borrowerNames: String,
    reports: List<CreditReport>?,
    reportClicked: (CreditReport) -> Unit
): Unit {
    // The 8dp spacing applies between every entry, headers and report rows alike.
    LazyColumn(
        modifier = Modifier.padding(top = 16.dp),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Reports are grouped by their formatted update date, each group under its own header
        reports?.groupBy { DateFormats.formatMonthDay(DateParser.parseDate(it.updatedDate)) }
            ?.forEach { (date, groupReports) ->
                item {
                    Text(
                        text = date,
                        color = sectionHeaderColor,
                        style = textStyles.subtitle2
                    )
                }
                // Every report in a group becomes its own row.
                items(groupReports) { creditReport ->
                    ReportItem(borrowerNames, creditReport) { report -> reportClicked(report) }
                }
            }
    }
}
