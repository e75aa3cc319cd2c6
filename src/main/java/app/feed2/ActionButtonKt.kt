/*
 * Draws a full-width card that works as one tap target. A title of up to two lines fills the left
 * side, and a fixed icon sits centred on a surfaceLight strip at the right edge. The card's shape,
 * shadow, text style and colours all come from ThemeAccessors, so its look follows the theme.
 */
package app.feed2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.theme.DrawableIds
import app.design.ColorTokens
import app.design.ThemeAccessors

@Composable
fun ActionButton(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so any size or padding it sets applies outside the full
    // width and click handling added here, and a tap anywhere on the card calls onClick.
    Card(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        shape = ThemeAccessors.shapes.medium,
        elevation = ThemeAccessors.localShapes.Shadow2,
    ) {
        // Intrinsic height lets the trailing icon box stretch to the text's height
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all the width the icon strip leaves. The two positional
            // paddings are start and top, and text past two lines ends in an ellipsis.
            Text(
                title,
                modifier = Modifier.weight(1f).padding(16.dp, 16.dp,
                    end = 8.dp,
                    bottom = 16.dp),
                color = ThemeAccessors.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ThemeAccessors.typography.body1
            )
            // Filling the row's intrinsic height makes the tinted strip run the card's full
            // height, even when the title wraps to a second line.
            Box(
                modifier = Modifier.background(ColorTokens.surfaceLight).fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // With 16dp padding around a 24dp icon, the strip is 56dp wide and the row is at
                // least 56dp tall.
                Icon(
                    imageVector = ImageVector.vectorResource(DrawableIds.actionIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp).size(24.dp),
                    tint = ThemeAccessors.colors.primary,
                )
            }
        }

    }
}
