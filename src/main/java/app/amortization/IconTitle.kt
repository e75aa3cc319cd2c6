/*
 * Draws a one-row heading: a themed icon followed by a title, both centred vertically. The
 * caller's modifier is applied to the row, so the caller controls its placement and size.
 */
package app.amortization

import app.design.IconType
import app.design.ThemeAccessors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon

@Composable
fun IconTitle(icon: IconType, title: String, modifier: Modifier = Modifier) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        // The 16dp end padding sits on the icon, not on the row, so it is the only gap between the
        // icon and the title.
        EnumIcon(icon = icon,
            modifier = Modifier.padding(end = 16.dp),
            tint = ThemeAccessors.localColorScheme.primary,
            backgroundColor = ThemeAccessors.localColorScheme.gray01)
        Text(text = title,
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.localRipple.titleSmall)
    }
}
