/*
 * Renders a zero-state card as a raised surface with the theme's medium shape, holding one row of
 * an illustration followed by a subtitle. The illustration is looked up by the card's title, and
 * it takes 65% of the row width after its padding, so the text gets the rest.
 */
package app.home.sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.illustrationByName
import app.design.surfaceLight as CardBackground
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.ui.content.CardItem.ZeroStateCard

@Composable
fun renderZeroStateCard(zeroStateCard: ZeroStateCard, modifier: Modifier = Modifier) {
    // This value is used only as the Surface elevation below.
    val padding = ThemeAccessors.localShapes.Shadow1
    val shapes = ThemeAccessors.shapes
    // The card is raised by the theme's small shadow level.
    Surface(
        modifier = modifier,
        shape = shapes.medium,
        color = CardBackground,
        elevation = padding
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            illustrationByName(
                name = zeroStateCard.title ?: "",
                modifier = Modifier.padding(end = 24.dp).fillMaxWidth(0.65f)
            )
            // A null subtitle renders as empty text, and the illustration stays in place.
            Text(text = zeroStateCard.subtitle ?: "", color = ColorTokens.primaryVariant, style = ThemeAccessors.typography.body1)
        }
    }
}
