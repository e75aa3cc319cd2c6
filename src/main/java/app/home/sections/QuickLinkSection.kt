/*
 * Draws a quick-link card: a full-width Card inside ContentScreen holding a column of rows, one
 * per QuickLink. Each row shows the link title with a trailing icon, and tapping anywhere on the
 * row passes that QuickLink to the click callback. Dividers are placed using the position of each
 * link among the QuickLink entries only.
 */
package app.home.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.common.theme.DrawableIds
import app.design.Content as ContentScreen
import app.design.TextStyles
import app.design.ThemeAccessors
import app.home.sections.ProgressIndicator as renderDivider
import app.ui.content.CardItem
import app.graphql.ResourceIds2

@Composable
fun QuickLinkCard(card: CardItem.QuickLinkCard, click: (CardItem) -> Unit) {
    ContentScreen {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = ThemeAccessors.localShapes.Shadow1
        ) {
            Column {
                // Index and count both consider only QuickLink entries, so other entries in links
                // do not affect divider placement. For example, with 3 QuickLinks the count is 3
                // and index 2 skips the divider, leaving dividers after indices 0 and 1. With no
                // QuickLinks the column stays empty.
                card.links.filterIsInstance<CardItem.QuickLink>().forEachIndexed { index, quickLink ->
                    quickLinkSection(quickLink, click)
                    // Dividers only go between links, not after the last one
                    if (index != card.links.count { it is CardItem.QuickLink } - 1) renderDivider()
                }
            }
        }
    }
}

@Composable
fun quickLinkSection(quickLink: CardItem.QuickLink, click: (CardItem) -> Unit) {
    // Passes straight through to the private row renderer.
    quickLinkRow(quickLink, click)
}

@Composable
private fun quickLinkRow(quickLink: CardItem.QuickLink, click: (CardItem) -> Unit) {
    // The whole row is the tap target, and click receives the QuickLink itself typed as CardItem.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { click(quickLink) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all width the icon does not use, which pushes the icon to
        // the end. A null title shows as empty text.
        Text(
            text = quickLink.title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 18.dp, bottom = 18.dp),
            color = MaterialTheme.colors.onSurface,
            style = TextStyles.getTypography().body,
        )
        // The icon's accessibility description is read from a string resource through the current
        // Context.
        Icon(ImageVector.vectorResource(DrawableIds.ic_quick_link),
            contentDescription = LocalContext.current.getString(ResourceIds2.quick_link_icon_description),
            modifier = Modifier.padding(end = 16.dp),
            tint = MaterialTheme.colors.onSurface)
    }
}
