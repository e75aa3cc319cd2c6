/*
 * Shows a card's header title as centered text in a full-width row, and while content loads it
 * replaces the text's look with a fixed-size shimmering skeleton.
 */
package app.home.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.skeletonShimmer as skeletonPlaceholder
import app.ui.content.CardItem

@Suppress("ComposeComposableModifier")
@Composable
fun showTitle(
    title: CardItem.CenteredHeaderTitle,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.then(
                if (isLoading) {
                    // While loading, the Text is forced to 200 by 24 dp, clipped to the theme's
                    // small shape and covered by the shimmer, so the placeholder's size does not
                    // depend on the title's length.
                    Modifier
                        .size(200.dp, 24.dp)
                        .clip(ThemeAccessors.shapes.small)
                        .skeletonPlaceholder(visible = true)
                } else {
                    // When not loading, no size is set, so the text measures to its content.
                    Modifier
                }
            ),
            text = title.title,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.localExtras.h4,
        )
    }
}
