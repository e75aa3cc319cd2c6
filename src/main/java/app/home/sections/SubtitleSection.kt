/*
 * Draws one subtitle row with an icon slot and a text slot, vertically centred, whose contents
 * switch on the loading flag. When not loading, a null icon name or null subtitle text becomes an
 * empty string, so both slots are always drawn.
 */
package app.home.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.animation.NamedIcon as NamedResourceIcon
import app.design.blendedPrimary
import app.design.seedColor
import app.design.ThemeAccessors
import app.forms3.skeletonShimmer as skeletonPlaceholder
import app.ui.content.CardItem.TidbitSubtitle

// While loading, skeleton placeholders stand in for the icon and the text.
@Composable
fun renderSubtitle(subtitle: TidbitSubtitle, modifier: Modifier = Modifier, loading: Boolean = false) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (loading) {
            // This fixed 40 dp circle holds the icon slot; unlike the loaded icon it has no end
            // padding, so the text placeholder sits right beside it.
            Box(Modifier.size(40.dp).clip(CircleShape).skeletonPlaceholder(visible = true))
        } else {
            NamedResourceIcon(
                icon = subtitle.icon ?: "",
                modifier = Modifier.padding(end = 16.dp),
                tint = seedColor,
                backgroundColor = blendedPrimary
            )
        }
        if (loading) {
            // weight(1f) lets the text placeholder fill all row width left after the circle, and
            // the fixed 30 dp height stands in for text that has no size yet.
            Box(
                Modifier.weight(1f)
                    .height(30.dp)
                    .clip(ThemeAccessors.shapes.small)
                    .skeletonPlaceholder(visible = true)
            )
        } else {
            // The loaded text takes only its own width, unlike the weighted placeholder.
            Text(
                text = subtitle.subTitle ?: "",
                color = ThemeAccessors.colors.primary,
                style = ThemeAccessors.localRipple.headlineSmall
            )
        }
    }
}
