/*
 * Renders a clickable card that says when something was last updated. It shows a title, then a
 * line holding the date as formatted by formatDateTime and inserted into a string resource. A
 * count badge at the right is added only when the count is positive.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.formatDateTime
import app.res.ResourceIds
import app.ui2.CountBadge as Badge
import app.ui2.SlotCardContent
import java.util.Date

@Composable
fun showLastUpdated(
    modifier: Modifier = Modifier,
    lastUpdatedDate: Date,
    badgeCount: Int = 0,
    onClick: () -> Unit,
) {
    SlotCardContent(true, true, true, onClick = onClick, modifier = modifier) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val typography = ThemeAccessors.typography
            Text(
                text = stringResource(ResourceIds.lastUpdatedTitle),
                color = ThemeAccessors.colors.onSurface,
                style = typography.h6
            )
            // The formatted date becomes the format argument of the lastUpdatedDate string
            // resource.
            Text(
                text = stringResource(
                    ResourceIds.lastUpdatedDate,
                    formatDateTime(lastUpdatedDate, true, false, false)
                ),
                color = ThemeAccessors.colors.textSecondary,
                style = typography.body1
            )
        }
        // The default badgeCount of 0 hides the badge, as does any negative count, while a count
        // of 3 shows a badge reading that count.
        if (badgeCount > 0) {
            // fillMaxWidth together with Alignment.End pushes the badge to the right end of
            // whatever width this column receives.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                Badge(
                    count = badgeCount,
                )
            }
        }
    }
}
