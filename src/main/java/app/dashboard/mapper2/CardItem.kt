/*
 * Defines the dashboard's card model as a closed set of data classes, one per kind of card or card
 * element. Container types nest other items: FeedCard and TaskListGroup hold any CardItem, while
 * TidbitRow and QuickLinkCard hold lists of one specific subclass. Being data classes, all of them
 * get value equality, hashCode and copy from their constructor properties.
 */
package app.dashboard.mapper2

/**
 * Sealed, so a `when` over CardItem can be exhaustive without an else branch, and adding a
 * subclass breaks such expressions at compile time.
 */
sealed class CardItem {
    /**
     * Every field has a default, so Title() yields a heading with null texts and count 0.
     */
    data class Title(
        val title: String?=null,
        val headingLevel: String?=null,
        val count: Int=0,
        val countColor: String?=null
    ) : CardItem()

    data class Tidbit(val key: String, val value: String, val size: String?) : CardItem()
    /**
     * Accepts only Tidbit entries, not arbitrary CardItems.
     */
    data class TidbitRow(val tidbits: List<Tidbit>):CardItem()
    /**
     * content can hold any CardItem, including other cards, so feed cards can nest.
     */
    data class FeedCard(
        val title: String?,
        val subtitle: String?,
        val illustration: String?,
        val showTitleDivider: Boolean,
        val content: List<CardItem>,
        val footerText: String?,
        val footerAction: String?
    ) : CardItem()

    data class TaskCard(
        val title: String?,
        val subtitle: String?,
        val icon: String?,
        val accentColor: String?,
        val status: String?,
        val action: String?,
        val actionIcon: String?,
        val guid: String?,
        val docGuids: List<String>,
        val guidType: String?,
        val activationRoute: String?,
        val unactionableText: String?
    ) : CardItem()

    data class Spacer(val space: Double) : CardItem()
    data class QuickLinkCard(val links: List<QuickLink>) : CardItem()
    /**
     * QuickLink is both a standalone CardItem and the element type of QuickLinkCard.links.
     */
    data class QuickLink(
        val title: String?,
        val action: String?,
        val actionUrl: String?,
        val launchBrowser: Boolean
    ) : CardItem()

    /**
     * clickable is the only var in the hierarchy; as a constructor property it affects equals and
     * hashCode, so mutating it while stored in a hash set or map key can hide the entry.
     */
    data class SmallButton(
        val title: String? = null,
        val icon: String? = null,
        val action: String? = null,
        val actionIcon: String? = null,
        val wrapInCard: Boolean = true,
        val style: String? = null,
        val cardColor: String? = null,
        val appendedIcon: Boolean = false,
        val appendedIconText: String? = null,
        val loanAppGuid: String? = null,
        val loanGuid: String? = null,
        var clickable:Boolean = true
    ) : CardItem()

    data class TidbitSubtitle(val icon: String?, val subTitle: String?) : CardItem()

    data class CallToActionCard(
        val title: String,
        val subtitle: String,
        val illustration: String,
        val actionText: String,
        val action: String,
        val actionUrl: String?
    ) : CardItem()

    data class Divider(val show: Boolean) : CardItem()

    /**
     * Both task lists default to empty, so an omitted group renders no tasks.
     */
    data class TaskListGroup(
        val incompleteTasksTitle: String? = null,
        val completeTasksTitle: String? = null,
        val incompleteTasks: List<CardItem> = emptyList(),
        val completeTasks: List<CardItem> = emptyList()
    ) : CardItem()

    data class Milestone(
        val stepNumber: Int,
        val totalSteps: Int,
        val currentStep: Boolean,
        val nextStep: Boolean,
        val complete: Boolean,
        val title: String?,
        val subtitle: String?
    ) : CardItem()

    data class ZeroStateCard(
        val title: String?,
        val subtitle: String?,
        val primaryColor: String?,
        val image: String?
    ) : CardItem()
}
