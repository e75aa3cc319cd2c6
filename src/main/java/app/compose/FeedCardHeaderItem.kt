/*
 * Draws the header at the top of the feed card list: a 64dp gap, a centred title, a centred
 * subtitle, an optional short divider and a 16dp gap. While either loading flag is set, missing
 * text is replaced by shimmer boxes and the divider shimmers too. It emits its parts with no
 * wrapping layout, so the caller's scope decides how they stack.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.design.surfaceBright as HeaderDivider
import app.design.white as White
import app.forms3.skeletonShimmer as shimmer
import app.ui.content.CardItem

@Composable
internal fun FeedCardHeaderItem(
    feedCard: CardItem.FeedCard?,
    showTitle: Boolean,
    showSubtitle: Boolean
) {
    Spacer(Modifier.height(64.dp))
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // A null card and a null title both fall through to the placeholder check.
        if (feedCard?.title != null) {
            Text(
                feedCard.title,
                Modifier.fillMaxWidth(),
                White,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.h5
            )
        } else if (showTitle || showSubtitle) {
            // The title placeholder is 150 by 22dp with 4dp below it.
            Box(
                Modifier
                    .padding(bottom = 4.dp)
                    .size(150.dp, 22.dp)
                    .clip(AppTheme.shapes.medium)
                    .shimmer(true)
            )
        }
    }
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (feedCard?.subtitle != null) {
            Text(
                feedCard.subtitle,
                Modifier.fillMaxWidth(),
                AppTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body1
            )
        } else if (showTitle || showSubtitle) {
            // The subtitle placeholder is wider and taller, 300 by 32dp.
            Box(
                Modifier
                    .size(300.dp, 32.dp)
                    .clip(AppTheme.shapes.medium)
                    .shimmer(true)
            )
        }
    }
    // && binds first, so this reads (card present and showTitleDivider) or showSubtitle or
    // showTitle; either loading flag forces the divider even with a null card.
    if (feedCard != null && feedCard.showTitleDivider || showSubtitle || showTitle) {
        Row(
            Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                Modifier.width(88.dp).shimmer(showSubtitle || showTitle),
                color = HeaderDivider,
                thickness = 2.dp
            )
        }
    }
    Spacer(Modifier.height(16.dp))
}
