/*
 * Shows a clickable slot card with an info icon beside a title and a one-line subtitle, and leaves
 * the card frame, click handling and chevron to SlotCardContent. The card is always enabled and
 * always shows the chevron, so callers supply only the texts and the click action.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.design.ThemeAccessors
import app.ui2.SlotCardContent

@Composable
fun showSlotCardButton(
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    // onClick is forwarded unchanged, so each tap on the card calls the caller's action. The
    // leading positional false is passed as it stands.
    SlotCardContent(
        false,
        enabled = true,
        showChevron = true,
        onClick = onClick
    ) {
        EnumIcon(
            icon = ThemeAccessors.localSizes.info,
            tint = ThemeAccessors.localColorScheme.subText,
            backgroundColor = Color.Transparent
        )

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = ThemeAccessors.localColorScheme.text,
                style = ThemeAccessors.localExtras.h4
            )

            // Only the subtitle is cut to one line with an ellipsis and set 4dp below the title,
            // while the title may wrap.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = subtitle,
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.localExtras.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
