/*
 * Renders a clickable card for loan documents. It has a fixed title and a second line that depends
 * only on the optional date. When the date is null, the line shows a fallback string. Otherwise it
 * shows the date, formatted as month and day, inside another string resource.
 */
package app.loan.ui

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
import app.design.ThemeAccessors
import app.res.ResourceIds
import app.ui2.SlotCardContent
import app.util.DateFormats
import java.util.Date

/**
 * Card for showing loan docs status
 */
@Composable
fun showLoanDocs(
    modifier: Modifier = Modifier,
    loanDocs: List<*>,
    date: Date?,
    onClick: () -> Unit,
) {
    SlotCardContent(true, true, true, onClick = onClick, modifier = modifier) {
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val typography = ThemeAccessors.typography
            Text(
                text = stringResource(ResourceIds.loanDocsTitle),
                color = ThemeAccessors.colors.onSurface,
                style = typography.h6,
            )
            Text(
                text =
                if (date == null) {
                    stringResource(ResourceIds.loanDocsNoDate)
                } else {
                    // The month-and-day result becomes the format argument of the loanDocsDate
                    // string resource.
                    stringResource(ResourceIds.loanDocsDate, DateFormats.formatMonthDay(date))
                },
                color = ColorTokens.primaryTint,
                style = typography.body1,
            )
        }
    }
}
