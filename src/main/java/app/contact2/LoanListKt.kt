/*
 * Renders a white section with a title and subtitle from string resources, followed by a lazily
 * composed list with one outlined card per loan. Each card reports its whole LoanInfo when
 * clicked, and the public function passes only that loan's id on to the caller's handler.
 */
package app.contact2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.forms3.formatDateOrToday
import app.graphql.ResourceIds2
import app.loan2.LoanInfo
import app.loan2.LoanKey
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.ui2.SlotCardContent

/**
 * Shows a titled list of loans; selecting a loan passes its id to [clickHandler].
 */
@Composable
fun showLoanList(
    loans: List<LoanInfo>,
    clickHandler: (LoanKey) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.white)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(ResourceIds2.loanListTitle),
            color = ThemeAccessors.localColorScheme.text,
            style = ThemeAccessors.typography.h6,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Text(
            text = stringResource(ResourceIds2.loanListSubtitle),
            color = ThemeAccessors.localColorScheme.subText,
            style = ThemeAccessors.localExtras.caption,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 2.dp)
        )
        // The list's own background and top padding set it apart from the heading; with an empty
        // loans list no rows are composed, but the title and subtitle still show.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(ThemeAccessors.localColorScheme.background)
        ) {
            // The index is only needed for the divider check; e.g. with 3 loans, lastIndex is 2,
            // so dividers follow rows 0 and 1 only.
            itemsIndexed(loans) { index, loan ->
                showLoanCard(loan) { clickHandler(it.id) }
                // Separator between cards, none after the last one
                val isNotLast = index < loans.lastIndex
                if (isNotLast) {
                    Divider(
                        color = ThemeAccessors.colors.divider,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * The card hands back the loan it was built with, so the caller chooses which field to use; here
 * showLoanList uses only the id.
 */
@Composable
private fun showLoanCard(loan: LoanInfo, click: (LoanInfo) -> Unit) {
    SlotCardContent(
        outlined = true,
        enabled = true,
        showChevron = true,
        onClick = { click(loan) },
    ) {
        Column(
            modifier = Modifier,
        ) {
            // Only the last four characters of the number are shown, e.g. "12345678" becomes
            // "5678"; a number shorter than four characters is shown whole.
            Text(
                text = stringResource(
                    ResourceIds2.loanNumberFormat,
                    loan.number.takeLast(4)
                ),
                style = ThemeAccessors.typography.body1,
                color = ThemeAccessors.localColorScheme.text
            )
            // The creation date is formatted with both relative-day options switched off before
            // being placed into the format string.
            Text(
                text = stringResource(
                    ResourceIds2.loanCreatedAtFormat,
                    loan.createdAt.formatDateOrToday(showToday = false, showTomorrowOrYesterday = false)
                ),
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.localExtras.caption,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
