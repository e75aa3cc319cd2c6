package app.valvorio

import A3.g_2
import app.graphql.ValvoRioQuery
import app.loan.graphql.CardSliderFragment
import app.loan.graphql.DocumentCardButtonFragment
import app.loan.graphql.DocumentFolderCardFragment
import app.loan.graphql.ValvoRioItemsFragment
import app.loan.graphql.HeroBannerFragment
import app.loan.graphql.SmallButtonFragment
import app.loan.graphql.SpacerFragment
import app.loan.graphql.TitleFragment
import model.DocumentPortalItem

/**
 * Flattens every valvoRio entry into display items, in query order. If c or valvoRio
 * is null, the result is an empty list.
 */
fun g_2<ValvoRioQuery.Data>.toFolderItems(): List<DocumentPortalItem> {
    return mutableListOf<DocumentPortalItem>().also { list ->
        c?.run {
            // Null entries are dropped; each remaining entry can add zero, one or two items.
            valvoRio?.filterNotNull()?.forEach {
                list.addAll(it.valvoRioItemsFragment.toDocumentItems())
            }
        }
    }
}

fun ValvoRioItemsFragment.toDocumentItems(): List<DocumentPortalItem> {
    val list = mutableListOf<DocumentPortalItem>()
    // The fragments are copied into locals so that the null checks below can smart-cast them.
    val smallButtonFragment = smallButtonFragment
    val titleFragment = titleFragment
    val spacerFragment = spacerFragment
    val heroBannerFragment = heroBannerFragment
    val documentCardButtonFragment = documentCardButtonFragment
    val cardSliderFragment = cardSliderFragment
    // Only the first non-null fragment in this order is used, so an entry that sets several yields
    // one result. An entry that sets none yields an empty list.
    when {
        smallButtonFragment != null -> list.add(smallButtonFragment.toButtonItem())
        titleFragment != null -> list.add(titleFragment.toTextItem())
        spacerFragment != null -> list.add(spacerFragment.toSpacerItem())
        heroBannerFragment != null -> list.add(heroBannerFragment.toSectionItem())
        documentCardButtonFragment != null -> list.add(documentCardButtonFragment.toDocumentItem())
        cardSliderFragment != null -> list.addAll(cardSliderFragment.toLoanDocumentItems())
    }
    return list
}

fun HeroBannerFragment.toSectionItem(): DocumentPortalItem.SummaryItem {
    return DocumentPortalItem.SummaryItem(
        title = bannerTitle,
        subtitle = subtitle,
        fullScreen = fullScreen,
        wrapInCard = wrapInCard,
        image = image
    )
}

fun DocumentCardButtonFragment.toDocumentItem(): DocumentPortalItem.DocumentItem {
    return DocumentPortalItem.DocumentItem(
        title,
        docButtonSubtitle,
        docButtonIcon,
        docButtonIconColor,
        docButtonActionIcon,
        documentType,
        documentGuid
    )
}

fun CardSliderFragment.toLoanDocumentItems(): List<DocumentPortalItem> {
    // A slider always becomes two items: its title, or a blank TitleItem when it has none,
    // followed by the cards.
    return mutableListOf<DocumentPortalItem>().also { list ->
        list.add(
            (sliderTitle?.titleFragment?.toTextItem()
                ?: DocumentPortalItem.TitleItem())
        )
        list.add(
            DocumentPortalItem.CardSliderItem(
                cards?.map {
                    // A card without a folder fragment becomes a blank FolderItem, so the card
                    // count and order match the response; null cards give an empty slider.
                    it.cardSliderItemsFragment.documentFolderCardFragment?.toDocumentReference()
                        ?: DocumentPortalItem.FolderItem()
                } ?: emptyList()
            )
        )
    }
}

fun DocumentFolderCardFragment.toDocumentReference(): DocumentPortalItem.FolderItem {
    return DocumentPortalItem.FolderItem(
        title = title,
        subtitle = subtitle,
        icon = image,
        guid = guid
    )
}

fun TitleFragment.toTextItem(): DocumentPortalItem.TitleItem {
    // A missing count becomes 0, which the view factory's title row treats as no count to show.
    return DocumentPortalItem.TitleItem(
        title = title,
        headingLevel = headingLevel,
        count = count ?: 0,
        countColor = countColor
    )
}

fun SmallButtonFragment.toButtonItem(): DocumentPortalItem.ButtonItem {
    // A missing inCard defaults to true, which steers the view factory to one of its card layouts.
    return DocumentPortalItem.ButtonItem(
        title = title,
        icon = icon,
        action = action,
        actionIcon = actionIcon,
        inCard = inCard ?: true,
        style = style,
        cardColor = cardColor
    )
}

fun SpacerFragment.toSpacerItem(): DocumentPortalItem.SpacerItem {
    return DocumentPortalItem.SpacerItem(
        space = space
    )
}
