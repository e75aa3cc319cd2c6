/*
 * Draws one clickable card row with a round icon badge next to a title and an optional one-line
 * subtitle. The row appears only when an action is given, and a null action emits nothing, which
 * is how callers hide a row. The click callback is handed straight to SNUISlotCardButton.
 */
package app.credit3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import components.SNUISlotCardButton
import app.design.AppTheme
import theme.iconBackground
import theme.subtitleColor

@Composable
fun IconTitleCard(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    action: (() -> Unit)?
) {
    if (action != null) {
        SNUISlotCardButton(false, true, true, click = action) {
            // Clipping comes before the background, so the fill is drawn as a circle, and the 24
            // dp icon centred in the 40 dp badge leaves an 8 dp ring on each side, since (40 - 24)
            // / 2 = 8.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(CircleShape)
                    .background(iconBackground)
                    .size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // The content description is formatted from the title, so an accessibility reader
                // names the icon after its card.
                Icon(
                    icon,
                    stringResource(R.string.card_icon_description, title),
                    Modifier.size(24.dp),
                    AppTheme.colors.primary
                )
            }
            Column {
                Text(title, color = AppTheme.colors.onBackground, style = AppTheme.typography.h6)
                // With a null subtitle only the title shows, and a long subtitle is cut to one
                // line ending in an ellipsis.
                if (subtitle != null) {
                    Text(
                        subtitle,
                        Modifier.padding(top = 4.dp),
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}
