/*
 * Draws an outlined, enabled slot card with a chevron that lists the services switched on in a
 * ServicesState, plus an optional count badge. The label for each enabled flag is appended in a
 * fixed order, and the joined text is trimmed before display. The badge column is drawn only when
 * badgeCount is positive.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui2.CountBadge as Badge
import app.ui2.SlotCardContent
import sylavio.ServicesState

object ServicesSection {
    @Composable
    fun drawServicesState(
        modifier: Modifier = Modifier,
        servicesState: ServicesState,
        badgeCount: Int,
        onClick: () -> Unit
    ) {
        SlotCardContent(
            outlined = true,
            enabled = true,
            showChevron = true,
            modifier = modifier,
            onClick = onClick,
        ) {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(ResourceIds2.servicesTitle),
                    color = ColorTokens.secondaryTint,
                    style = ThemeAccessors.localRipple.titleLarge
                )
                // Labels are joined with no separator added here, so any separator has to come
                // from the label strings themselves.
                var servicesText = ""
                // The order of these checks sets the order in which labels appear in the text.
                if (servicesState.hasAusEnabled) {
                    servicesText += stringResource(ResourceIds2.firstServiceLabel)
                }
                if (servicesState.hasLoPrequalEnabled) {
                    servicesText += stringResource(ResourceIds2.secondServiceLabel)
                }
                if (servicesState.hasVoieEnabled) {
                    servicesText += stringResource(ResourceIds2.thirdServiceLabel)
                }
                if (servicesState.hasVoaEnabled) {
                    servicesText += stringResource(ResourceIds2.fourthServiceLabel)
                }
                if (servicesState.hasAppraisalsEnabled) {
                    servicesText += stringResource(ResourceIds2.fifthServiceLabel)
                }
                // Whichever enabled label comes last in this order loses its final two characters.
                // With no flag set the text stays empty, since dropLast on an empty string gives
                // an empty string.
                if (servicesState.loanActivityEnabled) {
                    servicesText += stringResource(ResourceIds2.sixthServiceLabel)
                }
                // The joined labels are shown without their last two characters.
                Text(
                    text = servicesText.dropLast(2),
                    color = ColorTokens.primaryTint,
                    style = ThemeAccessors.localRipple.bodyLarge
                )
            }
            // A count of zero or below draws no badge, so badgeCount 0 leaves only the text column
            // inside the card.
            if (badgeCount > 0) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Badge(count = badgeCount)
                }
            }
        }
    }
}
