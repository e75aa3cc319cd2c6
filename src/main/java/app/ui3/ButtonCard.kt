package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.debouncedClickable

/**
 * A card that a tap anywhere on it reports to [onClick]: [leadingContent], then [headlineContent]
 * above [supportingContent], then [trailingContent], in a row. The leading and trailing slots get
 * the card's icon colour as their tint.
 */
@Composable
fun ButtonCard(
    headlineContent: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null,
    colors: CardColors = CardDefaults.colors(),
    elevation: Dp = CardDefaults.elevation(),
    leadingContent: (@Composable (Color) -> Unit)? = null,
    trailingContent: (@Composable (Color) -> Unit)? = null,
) {
    Card(
        modifier = modifier.fillMaxWidth().debouncedClickable(true, onClick = onClick),
        shape = ThemeAccessors.shapes.medium,
        backgroundColor = colors.containerColor,
        contentColor = colors.contentColor,
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            leadingContent?.invoke(colors.iconColor)
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                headlineContent()
                supportingContent?.invoke()
            }
            trailingContent?.invoke(colors.iconColor)
        }
    }
}

/** The colours of a [ButtonCard]: its container, its content and the tint of its icons. */
@Immutable
class CardColors(val containerColor: Color, val contentColor: Color, val iconColor: Color)

/** The colours of a [ButtonCard]'s texts: its headline. */
@Immutable
class CardTextColors(val headline: Color)
