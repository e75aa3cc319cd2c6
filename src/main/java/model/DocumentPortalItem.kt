package model

/**
 * One display item of the document portal (ValvoRio), mapped from the portal query's fragments and
 * turned into a view by ValvoRioViewFactory. The no-argument TitleItem and FolderItem are the
 * placeholders the mapper uses for a slider without a title and for a card that is not a folder.
 */
sealed class DocumentPortalItem {
    data class TitleItem(
        val title: String = "",
        val headingLevel: String? = null,
        val count: Int = 0,
        val countColor: String? = null,
    ) : DocumentPortalItem()

    data class ButtonItem(
        val title: String?,
        val icon: String?,
        val action: String,
        val actionIcon: String?,
        val inCard: Boolean,
        val style: String?,
        val cardColor: String?,
    ) : DocumentPortalItem()

    data class SpacerItem(val space: Double) : DocumentPortalItem()

    data class DocumentItem(
        val title: String,
        val subtitle: String,
        val icon: String,
        val iconColor: String,
        val actionIcon: String,
        val documentType: String,
        val guid: String,
    ) : DocumentPortalItem()

    data class SummaryItem(
        val title: String?,
        val subtitle: String?,
        val fullScreen: Boolean,
        val wrapInCard: Boolean,
        val image: String?,
    ) : DocumentPortalItem()

    data class FolderItem(
        val title: String = "",
        val subtitle: String = "",
        val icon: String? = null,
        val guid: String = "",
    ) : DocumentPortalItem()

    data class CardSliderItem(val cards: List<FolderItem>) : DocumentPortalItem()
}
