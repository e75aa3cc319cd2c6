/*
 * Draws one feed card list element by its CardItem subtype. Tidbit rows, subtitles and milestones
 * get 16dp side padding, and a divider is a 1dp line.
 */
package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.surfaceBright as ListDivider
import app.home.sections.drawMilestone
import app.home.sections.renderSubtitle as drawSubtitle
import app.home.sections.drawTidbitRow
import app.ui.content.CardItem

@Composable
internal fun ListItemContent(
    item: CardItem,
    showTitle: Boolean,
    showSubtitle: Boolean
) {
    // Subtypes not listed here draw nothing, and a Spacer's height is its space value taken as dp.
    when (item) {
        is CardItem.TidbitRow -> drawTidbitRow(
            item,
            Modifier.padding(horizontal = 16.dp),
            showSubtitle
        )
        is CardItem.Divider -> Divider(
            color = ListDivider,
            thickness = 1.dp
        )
        is CardItem.TidbitSubtitle -> drawSubtitle(
            item,
            Modifier.padding(horizontal = 16.dp),
            showSubtitle
        )
        is CardItem.Spacer -> Spacer(Modifier.height(item.space.dp))
        is CardItem.Milestone -> drawMilestone(
            item,
            Modifier.padding(horizontal = 16.dp),
            isLoading = showTitle
        )
        else -> {}
    }
}
