/*
 * Draws dashboard cards in lazy lists by switching on the CardItem subtype found at a given index.
 * ListItemRenderer holds the items, the loading flag, the action callback and a Context.
 * renderListItem picks one composable per subtype, and the private helpers build the
 * call-to-action card's header and footer button. Both top-level lazy-item functions wrap one item
 * in a one-element renderer and draw index 0. Card clicks come back as the clicked CardItem
 * through onAction, while compliance-footer links open through an ACTION_VIEW intent.
 */
package app.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui3.SnuiButtons
import app.ui.cards.CardFooter
import app.ui.cards.IllustratedEmptyStateLayout
import app.ui.cards.SNUICard
import app.design.Identifier
import app.design.ThemeAccessors
import app.design.parseIllustrationType as toIcon
import app.feed2.ActionButton
import app.feed2.FeedCard
import app.feed2.StatusItem
import app.ui.content.CardItem
import app.forms3.placeholder
import app.home.sections.showProfileSection
import app.home.sections.showTitle
import app.home.sections.ProgressIndicator
import app.home.sections.QuickLinkCard
import app.home.sections.SmallButton
import app.home.sections.renderTitle

/**
 * One dashboard card in a lazy list: [item] drawn by [ListItemRenderer], [isLoading] as its
 * highlighted flag, every action of the card reported through [click].
 */
@Composable
fun LazyItemScope.DashboardCard(item: CardItem, isLoading: Boolean, click: (CardItem) -> Unit, context: Context) {
    // A new renderer is built on every call around a one-element list, so index 0 is always in
    // range.
    ListItemRenderer(listOf(item), isLoading, click, context).renderListItem(this, 0)
}

/** A call-to-action card in a lazy list, drawn as the dashboard draws it; its action calls [onClick]. */
@Composable
fun LazyItemScope.renderActionItem(item: CardItem.CallToActionCard, onClick: () -> Unit) {
    // The card is never highlighted here, and the clicked item passed to the callback is dropped
    // before onClick runs.
    DashboardCard(item, false, { onClick() }, LocalContext.current)
}

/**
 * Renders one CardItem per lazy-list index. The highlighted flag (the list is loading) covers task
 * cards and titles with the loading placeholder and gives titles a fixed size. Every card action reports its item through onAction.
 */
class ListItemRenderer(
    private val items: List<CardItem>,
    private val highlighted: Boolean,
    private val onAction: (CardItem) -> Unit,
    private val context: Context
) {

    @Composable
    fun renderListItem(scope: LazyItemScope, index: Int) {
        // The index must be in 0 until items.size; any other value throws
        // IndexOutOfBoundsException.
        val item = items[index]
        when (item) {
            is CardItem.Title -> {
                val baseModifier = Modifier
                // A highlighted title gets a fixed 200x32 dp box, clipped to the small theme shape
                // and covered by the loading placeholder. Otherwise the modifier stays empty.
                val highlightModifier = if (highlighted) {
                    baseModifier
                        .size(width = 200.dp, height = 32.dp)
                        .clip(ThemeAccessors.shapes.small)
                        .placeholder(true)
                } else baseModifier
                // Chaining onto the empty Modifier leaves highlightModifier unchanged, so an
                // unhighlighted title gets no size, clip or placeholder.
                renderTitle(item, Modifier.then(highlightModifier))
            }

            is CardItem.CenteredHeaderTitle -> {
                showTitle(item, isLoading = highlighted)
            }

            is CardItem.TaskCard -> {
                // A non-blank unactionableText marks the row selected, and a non-blank action
                // shows its icon. Text of only spaces, such as "  ", counts as blank.
                val failed = !item.unactionableText.isNullOrBlank()
                val complete = !item.action.isNullOrBlank()
                // A null icon or title is replaced with an empty string instead of being passed on
                // as null.
                val iconId = Identifier.iconFor(item.icon ?: "")
                val title = item.title ?: ""
                val info = item.buildIconText()
                val status = item.status
                StatusItem(
                    modifier = Modifier.placeholder(highlighted),
                    selected = failed,
                    showIcon = complete,
                    icon = iconId,
                    title = title,
                    subtitle = info,
                    status = status,
                    onClick = { onAction(item) }
                )
            }

            is CardItem.SmallButton -> {
                SmallButton(item, highlighted) { onAction(item) }
            }

            is CardItem.QuickLinkCard -> {
                // The callback itself is handed over instead of a closure, so QuickLinkCard
                // chooses which item it reports.
                QuickLinkCard(item, onAction)
            }

            is CardItem.Divider -> {
                ProgressIndicator()
            }

            is CardItem.Spacer -> {
                // space is read as dp and used only as a minimum height. For example, space = 16
                // gives a spacer at least 16 dp tall.
                Spacer(Modifier.heightIn(min = item.space.dp))
            }

            is CardItem.ComplianceFooter -> {
                val profile = item.loProfile
                // With no loProfile, the compliance footer draws nothing. Otherwise its links open
                // through a new UriLauncher built on each recomposition.
                if (profile != null) {
                    showProfileSection(
                        item.showWaterMark,
                        profile,
                        UriLauncher(context)
                    )
                }
            }

            is CardItem.QuickLink -> {
                ActionButton(item.title ?: "", onClick = { onAction(item) })
            }

            is CardItem.FeedCard -> {
                FeedCard(item) { onAction(item) }
            }

            is CardItem.CallToActionCard -> {
                // The header shows the illustration with the title and subtitle. The body holds
                // the outlined action button, and the footer slot takes the shared
                // SnuiCardComposables.cardContent.
                SNUICard(
                    showClip = true,
                    headerContent = { renderCard(item) },
                    footerContent = SnuiCardComposables.cardContent,
                    bodyContent = { renderCardBody(item) }
                )
            }

            else -> {}
        }
    }

    @Composable
    private fun renderCard(item: CardItem.CallToActionCard) {
        // The illustration string goes through parseIllustrationType, imported as toIcon, and the
        // layout is padded by 8 dp horizontally and 24 dp vertically.
        IllustratedEmptyStateLayout.skeletonLayoutWithIcon(
            context = item.illustration.toIcon(),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 24.dp),
            primaryContent = { PrimaryActionContent(item) },
            secondaryContent = { SecondaryActionContent(item) }
        )
    }

    @Composable
    private fun PrimaryActionContent(item: CardItem.CallToActionCard) {
        Text(item.title)
    }

    @Composable
    private fun SecondaryActionContent(item: CardItem.CallToActionCard) {
        Text(item.subtitle)
    }

    @Composable
    private fun renderCardBody(item: CardItem.CallToActionCard) {
        CardFooter {
            renderCardFooter(item)
        }
    }

    @Composable
    private fun BoxScope.renderCardFooter(item: CardItem.CallToActionCard) {
        // The button is centred in the footer's box with 16 dp padding, and its click reports the
        // card through onAction.
        SnuiButtons.drawOutlinedTextButton(
            text = { Material3Text(item.actionText) },
            modifier = Modifier.align(Alignment.Center).padding(16.dp),
            leadingContent = SnuiCardComposables.colorContent
        ) {
            invokeFooterAction(item)
        }
    }

    private fun invokeFooterAction(item: CardItem.CallToActionCard) {
        onAction(item)
    }

    /**
     * Turns each Uri into an ACTION_VIEW intent and starts it from the Context it was built with.
     */
    private inner class UriLauncher(private val ctx: Context) : (Uri) -> Unit {
        override fun invoke(uri: Uri) {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
