/*
 * Draws a clickable slot card that sums up loan partners as a title, a count line and a centred
 * stack of small avatars. The count line uses a plural string for a non-empty list and a separate
 * string when the list is empty. Avatars are built from each partner's image URL and names. They
 * are remembered per partners list, so they are rebuilt only when the list changes.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.graphql.PluralResourceIds
import app.graphql.ResourceIds2
import app.ui2.AvatarState
import app.ui2.AvatarStack
import app.ui2.SlotCardContent
import app.ui2.SnuiAvatarSize
import loan.Partner

object PartnersSection {
    @Composable
    fun partnerCards(
        modifier: Modifier = Modifier,
        partners: List<Partner?>,
        onClick: () -> Unit = {}
    ) {
        SlotCardContent(
            true,
            true,
            true,
            modifier = modifier,
            onClick = onClick,
        ) {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(ResourceIds2.partnersTitle),
                    color = ColorTokens.secondaryTint,
                    style = ThemeAccessors.localRipple.titleLarge
                )
                // Null entries still count toward the size, so a list holding one partner and one
                // null reads as two partners.
                val text = if (partners.isEmpty()) {
                    stringResource(ResourceIds2.noPartners)
                } else {
                    // partners.size is passed twice, once to pick the plural form and once as the
                    // format argument.
                    pluralStringResource(PluralResourceIds.partnersCount, partners.size,  partners.size)
                }
                Text(
                    text = text,
                    color = ColorTokens.primaryTint,
                    style = ThemeAccessors.localRipple.bodyLarge
                )
            }
            // A null partner still yields an avatar with no image and empty first and last names,
            // so the stack has one avatar per list entry, nulls included.
            val avatars = remember(partners) {
                partners.map {
                    AvatarState(
                        it?.profileImageUrl,
                        null,
                        it?.firstName ?: "",
                        it?.lastName ?: "",
                        SnuiAvatarSize.Small,
                    )
                }
            }
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AvatarStack(avatars)
            }
        }
    }
}
