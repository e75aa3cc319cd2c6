/*
 * Builds an Android view for each DocumentPortalItem by inflating a layout binding chosen by
 * subtype and filling it from the item's fields. createView is the single entry point: it
 * dispatches on subtype, then attaches a click listener that hands the item back to the
 * ValvoRioActivity. Icons arrive as names and are resolved to drawable resources at build time,
 * with hyphens turned into underscores. Margins come from dimension resources, and the plain
 * margin is read once per factory.
 */
package app.valvorio

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import app.ui.binding.CardImageTextBinding
import databinding.CardSliderBlockAdapter
import app.ui.binding.CardTextBinding
import databinding.DocumentFolderCardBinding
import app.ui.binding.IconTextBinding
import databinding.LoanIntroRowBinding
import databinding.SummaryCardBinding
import databinding.SummaryImageCardBinding
import app.ui.binding.TwoTextBinding2
import design.R
import model.DocumentPortalItem
import app.util.dpToPixelsFloat
import app.util.hide
import app.util.ViewExtensions.setHtmlText
import app.util.ViewExtensions.setMarginBottom
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight
import app.util.ViewExtensions.setMarginTop
import app.util.show

class ValvoRioViewFactory(
    private val context: Context
) {
    /**
     * Read once; getDimension returns pixels, which are truncated to an Int.
     */
    private val margin: Int = context.resources.getDimension(R.dimen.plainMargin).toInt()

    /**
     * Builds a fresh view on every call and caches nothing, so calling it twice for one item gives
     * two views.
     */
    fun createView(valvoRioItem: DocumentPortalItem): View {
        return when (valvoRioItem) {
            is DocumentPortalItem.TitleItem -> buildTitleRow(valvoRioItem)
            is DocumentPortalItem.ButtonItem -> buildButton(valvoRioItem)
            is DocumentPortalItem.SpacerItem -> buildSpacer(valvoRioItem)
            is DocumentPortalItem.Document -> buildDocumentCard(valvoRioItem)
            is DocumentPortalItem.Notice -> buildNotice(valvoRioItem)
            is DocumentPortalItem.SummaryItem -> buildSummaryCard(valvoRioItem)
            is DocumentPortalItem.CardSliderItem -> buildCardSlider(valvoRioItem)
            else -> View(context)
        }.apply {
            // Every view gets this listener, including the blank fallback. The cast requires the
            // factory's context to be a ValvoRioActivity.
            setOnClickListener {
                // the view's own context hosts the portal
                (context as ValvoRioActivity).openDocumentItem(valvoRioItem)
            }
        }
    }

    private fun buildCardSlider(item: DocumentPortalItem.CardSliderItem): View {
        val blockBinding = CardSliderBlockAdapter.inflate(LayoutInflater.from(context))
        // The margins inset the row at both ends. The first card gets a small left margin, and
        // every card gets plain bottom and right margins. Afterwards the last card's right margin
        // is reduced to the small one. With three cards the right margins are plain, plain, small.
        // A single card ends up with small margins on both sides.
        item.cards.forEach { folderItem ->
            blockBinding.cardSlider.let { cardSlider ->
                val childCount = cardSlider.childCount
                val cardView = buildFolderCard(folderItem)
                // childCount is read before addView, so it is 0 only for the first card.
                if (childCount == 0) {
                    cardView.setMarginLeft(
                        cardView.resources.getDimension(R.dimen.plainMarginSmall).toInt()
                    )
                }
                cardView.elevation = 3f.dpToPixelsFloat(cardView.resources)
                cardView.setMarginBottom(
                    cardView.resources.getDimension(R.dimen.plainMargin).toInt()
                )
                cardView.setMarginRight(
                    cardView.resources.getDimension(R.dimen.plainMargin).toInt()
                )
                cardSlider.addView(cardView)
            }
        }
        // Runs after all the cards are added; with no cards there is no child and nothing changes.
        blockBinding.cardSlider.children.lastOrNull()?.setMarginRight(
            context.resources.getDimension(R.dimen.plainMarginSmall).toInt()
        )
        return blockBinding.root
    }

    private fun buildDocumentCard(item: DocumentPortalItem.Document): View {
        return ValvoRioDocCard(
            context
        ).apply {
            setUpData(item)
        }
    }

    private fun buildFolderCard(item: DocumentPortalItem.FolderItem): View {
        return DocumentFolderCardBinding.inflate(LayoutInflater.from(context)).apply {
            // Android resource names cannot hold hyphens, so an icon named "file-text" is looked
            // up as "file_text". getIdentifier returns 0 when no drawable matches.
            val iconID = context.resources.getIdentifier(
                item.icon?.replace('-', '_'),
                "drawable",
                context.packageName
            )
            // An unknown icon name hides the icon view instead of loading a drawable.
            if (iconID != 0) icon.setImageDrawable(context.resources.getDrawable(iconID, null)) else icon.hide()
            title.text = item.title
            subtitle.text = item.subtitle
            // The card handles its own taps, separately from the listener that createView puts on
            // the whole slider.
            root.setOnClickListener {
                onFolderCardClick(item, it)
            }
        }.root
    }

    private fun onFolderCardClick(itemFolder: DocumentPortalItem.FolderItem, view: View) {
        (context as ValvoRioActivity).openDocumentItem(itemFolder)
    }

    private fun buildSummaryCard(item: DocumentPortalItem.SummaryItem): View {
        // Resolved once and shared by all three layouts below.
        val iconID = context.resources.getIdentifier(
            item.image?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        // fullScreen takes precedence over wrapInCard. An item with both set uses the intro row,
        // and one with neither uses the plain summary card.
        return if (item.fullScreen) {
            LoanIntroRowBinding.inflate(
                LayoutInflater.from(context)
            ).apply {
                image.setImageDrawable(
                    context.resources.getDrawable(iconID, null)
                )
                title.text = item.title
                subtitle.text = item.subtitle
            }.root
        } else if (item.wrapInCard) {
            SummaryImageCardBinding.inflate(
                LayoutInflater.from(context)
            ).apply {
                image.setImageDrawable(
                    context.resources.getDrawable(iconID, null)
                )
                title.text = item.title
                subtitle.text = item.subtitle
            }.root
        } else {
            val binding = SummaryCardBinding.inflate(LayoutInflater.from(context))
            binding.apply {
                image.setImageDrawable(
                    context.resources.getDrawable(iconID, null)
                )
                title.text = item.title
                subtitle.text = item.subtitle
            }
            return binding.root
        }
    }

    /** A notice in place of an empty list: its illustration, title and description. */
    private fun buildNotice(item: DocumentPortalItem.Notice): View {
        val iconID = context.resources.getIdentifier(
            item.drawableId?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        // Reuses the summary card layout and hides the image when the name resolves to 0.
        return SummaryCardBinding.inflate(LayoutInflater.from(context)).apply {
            if (iconID != 0) image.setImageDrawable(context.resources.getDrawable(iconID, null)) else image.hide()
            title.text = item.title
            subtitle.text = item.description
        }.root
    }

    private fun buildButton(item: DocumentPortalItem.ButtonItem): View {
        // Picks one of three layouts. An in-card button with style "secondary" becomes a text-only
        // card coloured by cardColor. A button that is not in a card becomes an icon and HTML
        // label row. Every other in-card button becomes a card with a tinted icon and an optional
        // action icon. Style is checked only for in-card buttons, so a secondary button with
        // inCard false still gets the row.
        if (item.inCard && item.style == "secondary") {
            return CardTextBinding.inflate(LayoutInflater.from(context)).apply {
                root.elevation = 2f.dpToPixelsFloat(context.resources)
                root.setMarginLeft(margin)
                root.setMarginRight(margin)
                root.setMarginTop(margin)
                titleText.text = item.title
                // cardColor is parsed as a colour string such as "#FFFFFF".
                root.setBackgroundColor(Color.parseColor(item.cardColor))
            }.root
        } else if (!item.inCard) {
            return IconTextBinding.inflate(LayoutInflater.from(context)).apply {
                root.setMarginLeft(margin)
                root.setMarginRight(margin)
                root.setMarginTop(margin)
                // The title is rendered as HTML; a null title is shown as empty text.
                label.setHtmlText(item.title ?: "")
                if (item.icon != null) {
                    val iconID = context.resources.getIdentifier(
                        item.icon?.replace('-', '_'),
                        "drawable",
                        context.packageName
                    )
                    icon.setImageDrawable(
                        context.resources.getDrawable(iconID, null)
                    )
                } else {
                    icon.hide()
                }
            }.root
        } else {
            return CardImageTextBinding.inflate(LayoutInflater.from(context)).apply {
                root.elevation = 2f.dpToPixelsFloat(context.resources)
                root.setMarginLeft(margin)
                root.setMarginRight(margin)
                root.setMarginTop(margin)
                title.text = item.title
                val iconID = context.resources.getIdentifier(
                    item.icon?.replace('-', '_'),
                    "drawable",
                    context.packageName
                )

                // The main icon is always tinted with borrowerPrimary, whatever drawable its name
                // resolves to.
                secondImage.setImageDrawable(
                    context.resources.getDrawable(
                        iconID,
                        null
                    ).apply { setTint(context.resources.getColor(R.color.borrowerPrimary, null)) }
                )
                // The action icon view is shown only when actionIcon is set; otherwise it keeps
                // the visibility the layout gives it.
                if (item.actionIcon != null) {
                    val actionIconID = context.resources.getIdentifier(
                        item.actionIcon?.replace('-', '_'),
                        "drawable",
                        context.packageName
                    )
                    firstImage.setImageDrawable(
                        context.resources.getDrawable(actionIconID, null)
                    )
                    firstImage.show()
                }
            }.root
        }
    }

    private fun buildSpacer(item: DocumentPortalItem.SpacerItem): View {
        return View(context).apply {
            // space is in dp: 16 at density 2.0 gives 32 px, with any fraction truncated. This
            // sets a minimum height, not a fixed one.
            val pxHeight = (item.space * resources.displayMetrics.density).toInt()
            minimumHeight = pxHeight
        }
    }

    private fun buildTitleRow(item: DocumentPortalItem.TitleItem): View {
        return TwoTextBinding2.inflate(LayoutInflater.from(context)).apply {
            root.setMarginLeft(margin)
            root.setMarginRight(margin)
            root.setMarginTop(margin)
            secondaryText.text = item.title
            // Unknown or null heading levels fall back to the title style. Both texts share the
            // chosen appearance so that the count matches the heading.
            val textStyle = when (item.headingLevel) {
                "sn-title-1" -> R.style.TitleTypography
                "sn-title-2" -> R.style.HeadlineTypography
                "sn-title-3" -> R.style.SubHeadLineTypography
                else -> R.style.TitleTypography
            }
            secondaryText.setTextAppearance(textStyle)
            primaryText.setTextAppearance(textStyle)
            // The count is appended in brackets, so 3 shows " (3)" after the title in countColor.
            // A count of 0, the mapper's default, leaves primaryText as inflated.
            if (item.count > 0) {
                primaryText.text = " (${item.count})"
                primaryText.setTextColor(Color.parseColor(item.countColor))
            }
        }.root
    }
}
