package model

import androidx.lifecycle.MutableLiveData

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

    /**
     * A card that ValvoRioDocCard shows: a document of the portal (DocumentItem) or a scan not sent
     * yet (DraftCard). status is its upload state, which the card observes.
     */
    sealed class Document : DocumentPortalItem() {
        enum class SubmitState { SUBMITTING, SUBMITTED, FAILED }

        abstract val title: String?
        abstract val subtitle: String?
        /** The badge's colour, as Color.parseColor reads it. */
        abstract val color: String
        /** Drawable names ('-' for '_') of the status icon and of the preview. */
        abstract val iconName: String?
        abstract val thumbnailName: String?
        /** Where the document's preview is; the status line changes only for a card that has one. */
        abstract val previewUrl: String?

        val status: MutableLiveData<SubmitState> = MutableLiveData()
    }

    data class DocumentItem(
        override val title: String = "",
        override val subtitle: String = "",
        val icon: String = "",
        val iconColor: String = "",
        val actionIcon: String = "",
        val documentType: String = "",
        val guid: String = "",
        val assignmentGuid: String? = null,
    ) : Document() {
        override val color: String get() = iconColor
        override val iconName: String get() = icon
        override val thumbnailName: String get() = actionIcon
        override val previewUrl: String? get() = null
    }

    /** A scanned document of the "not-sent" folder; it is sent with ValvoRioViewModel.submitDraft. */
    class DraftCard(val document: app.documents.Document? = null) : Document() {
        override val title: String? get() = document?.name
        override val subtitle: String? get() = document?.getFormattedTimestamp()
        override val color: String get() = "#F5A623"
        override val iconName: String? get() = null
        override val thumbnailName: String? get() = null
        override val previewUrl: String? get() = document?.externalPath

        fun updateTitle(title: String) {
            document?.setNameWithExtension(title)
        }
    }

    /** A message card in place of an empty list: a title, a description and an illustration. */
    data class Notice(
        val title: String,
        val description: String,
        val drawableId: String? = null,
        val corners: Boolean = false,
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
        var subtitle: String = "",
        val icon: String? = null,
        val guid: String = "",
    ) : DocumentPortalItem()

    data class CardSliderItem(val cards: List<FolderItem>) : DocumentPortalItem()
}
