/*
 * Shows an icon and a message side by side in a row, 4 dp apart and vertically centered. The
 * message slot is wrapped in ProvideTextStyle using the theme's body1 style recolored with the
 * error color. Text inside the slot takes that style unless it sets its own.
 */
package app.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

@Composable
fun MessageScreen(
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    message: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a custom icon, the default alert icon is shown
        if (icon == null) {
            EnumIconWithLabel(
                ThemeAccessors.localSizes.warning,
                tint = ThemeAccessors.colors.error
            )
        } else {
            icon()
        }
        // copy keeps every other body1 attribute and replaces only the color.
        ProvideTextStyle(
            value = ThemeAccessors.typography.body1.copy(
                color = ThemeAccessors.colors.error
            )
        ) {
            message()
        }
    }
}
