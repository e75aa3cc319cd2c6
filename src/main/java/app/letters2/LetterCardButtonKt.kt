/*
 * Renders one letter as a clickable card row: a circular icon badge, then the letter's amount as
 * currency above its creation date. A tap reports the letter's guid to the caller. LetterList
 * builds one of these cards for each letter it shows.
 */
package app.letters2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.util.formatSlashDate
import app.letter.Letter
import app.animation.EnumIconWithLabel as ResourceIcon
import strings.StringIds
import app.ui2.SlotCardContent
import app.util.StringHelpers.formatCurrency

@Composable
fun LetterButton(
    letter: Letter,
    onClick: (String) -> Unit
) {
    // The three positional flags go to SlotCardContent unchanged. The click handler forwards
    // letter.guid only when it is non-null, so a letter without a guid still renders but its taps
    // do nothing.
    SlotCardContent(
        true,
        true,
        true,
        onClick = {
            letter.guid?.let(onClick)
        },
    ) {
        // Draws a 40dp circle filled with surfaceLight, with the tinted icon centered inside it.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(ColorTokens.surfaceLight, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            ResourceIcon(
                ThemeAccessors.localSizes.mail,
                tint = ColorTokens.secondaryTint
            )
        }

        // The 8dp start padding separates the text column from the badge.
        Column(
            modifier = Modifier.padding(start = 8.dp)
        ) {
            Text(
                formatCurrency(letter.letterAmount),
                style = ThemeAccessors.typography.h5
            )
            // The date from formatSlashDate is passed as the argument of the letterCreatedDate
            // string resource. The surrounding wording therefore comes from the resource.
            Text(
                stringResource(
                    StringIds.letterCreatedDate, formatSlashDate(letter.createdAt)
                ),
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.typography.body1
            )
        }
    }
}
