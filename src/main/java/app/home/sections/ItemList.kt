/*
 * Builds a vertically scrolling list that turns each CardItem into its matching composable, with
 * items spaced 8dp apart. The caller supplies the items through itemsProvider and receives taps
 * through click, which each clickable entry calls with the item it shows. Titles, task cards,
 * call-to-action cards, quick-link cards, zero-state cards, dividers and spacers each get their
 * own renderer, and any other CardItem subtype takes up a slot but draws nothing.
 */
package app.home.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.Identifier
import app.feed2.StatusItem
import app.ui.content.CardItem
import app.compose.renderActionItem
import app.home.sections.ProgressIndicator as renderDivider
import app.forms3.placeholder as loadingPlaceholder

@Composable
fun renderItemList(
    itemsProvider: () -> List<CardItem>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    enabled: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    click: (CardItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = contentPadding,
    ) {
        // The provider is called inside the LazyColumn content block, so the list is read whenever
        // that block runs rather than once when renderItemList is called.
        val source = itemsProvider()
        items(
            count = source.size,
            key = null,
            contentType = { null }
        ) { index ->
            when (val item = source[index]) {
                is CardItem.Title -> {
                    renderTitle(item)
                }
                is CardItem.TaskCard -> {
                    // Blank counts as absent: an action of "  " gives hasAction false, so the icon
                    // is hidden.
                    val hasUnactionable = !item.unactionableText.isNullOrBlank()
                    val hasAction = !item.action.isNullOrBlank()
                    // A missing icon name is passed on as the empty string instead of null.
                    val icon = Identifier.iconFor(item.icon ?: "")
                    // The placeholder look is driven by enabled, which defaults to false.
                    StatusItem(
                        modifier = Modifier.loadingPlaceholder(enabled),
                        selected = hasUnactionable,
                        showIcon = hasAction,
                        icon = icon,
                        title = item.subtitle ?: "",
                        subtitle = item.buildIconText(),
                        status = item.status,
                        onClick = { click(item) }
                    )
                }
                is CardItem.CallToActionCard -> {
                    renderActionItem(item, onClick = { click(item) })
                }
                is CardItem.QuickLinkCard -> {
                    QuickLinkCard(item, click)
                }
                is CardItem.ZeroStateCard -> {
                    renderZeroStateCard(item)
                }
                is CardItem.Divider -> {
                    renderDivider()
                }
                is CardItem.Spacer -> {
                    // Space is a minimum height in dp, so a space of 24 gives a gap of at least
                    // 24dp.
                    Spacer(Modifier.heightIn(min = item.space.dp))
                }
                else -> {}
            }
        }
    }
}
