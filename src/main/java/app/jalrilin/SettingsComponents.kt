/*
 * Builds the reusable pieces of the settings screen: a clickable row with an icon, a title and an
 * optional count badge, a centred version footer, and a centred profile header. The row hands card
 * styling and click handling to SlotCardContent and only lays out the slot content. Both headers
 * take their colours and text styles from ThemeAccessors. The profile header pulls its text from
 * an AccountMainScreenState supplier at each read instead of holding a copy.
 */
package app.jalrilin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.design.IconType
import app.design.ThemeAccessors
import app.ui2.CountBadge
import app.ui2.SlotCardContent
import account.state.AccountMainScreenState

/**
 * The title stays on one line and ends in an ellipsis when it is too long, and the card is at
 * least 56dp tall. A badge is drawn whenever badgeCount is non-null, so a count of 0 still shows
 * one.
 */
@Composable
fun SettingsItem(
    leadingIcon: IconType,
    title: String,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    onClick: () -> Unit
) {
    SlotCardContent(
        true,
        true,
        true,
        slot = {
            EnumIcon(leadingIcon)
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = ThemeAccessors.typography.subtitle1,
            )

            if (badgeCount != null) {
                // The weighted spacer takes up the leftover width of the slot, which pushes the
                // badge away from the title.
                Spacer(modifier = Modifier.weight(1f))
                CountBadge(count = badgeCount)
            }
        },
        onClick = onClick,
        modifier = modifier.heightIn(min = 56.dp)
    )
}

@Composable
fun AppVersionHeader(
    appVersion: String,
    showBadge: Boolean,
    modifier: Modifier = Modifier
) {
    // spacedBy puts 8dp between every pair of children, the spacers included, so with a blank
    // version and no badge the header is 32 + 8 + 40 = 80dp tall.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // A blank version string leaves out the text and the 8dp gap it would add.
        if (appVersion.isNotBlank()) {
            Text(
                text = appVersion,
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.typography.caption
            )
        }

        if(showBadge) {
            CountBadge()
        }

        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * The supplier is called at each use, so fullName and subtitle come from the state current at that
 * moment. The subtitle line is left out when it is blank.
 */
@Composable
fun UserProfileHeader(
    stateProvider: () -> AccountMainScreenState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stateProvider().fullName,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.h5
        )

        if (stateProvider().subtitle.isNotBlank()) {
            Text(
                text = stateProvider().subtitle,
                color = ThemeAccessors.localColorScheme.subText,
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.subtitle2
            )
        }
    }
}
