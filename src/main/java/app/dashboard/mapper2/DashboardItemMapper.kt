/*
 * Turns GraphQL borrower-dashboard query results and their fragments into flat lists of CardItem.
 * Each query-level extension on g_2 casts c to one query's Data, walks its nullable lists, and
 * hands each BorrowerDashboardItemsFragment to toItems, which picks a single mapper by the first
 * non-null fragment field. Container fragments such as feed cards, expansion panels and task-list
 * groups call the smaller mappers and flatten nested content into one list. Null lists become
 * empty lists, and unrecognised entries are dropped, except in toItems, which adds a blank Title.
 * The only state carried between items is the milestone flag inside one expansion card.
 */
package app.dashboard.mapper2

import A3.g_2
import app.graphql.fragments.BorrowerDashboardItemsFragment
import app.graphql.fragments.CallToActionCardFragment
import app.graphql.fragments.DividerFragment
import app.graphql.fragments.ExpansionCardFragment
import app.graphql.fragments.ExpansionPanelFragment
import app.graphql.fragments.FeedCardFragment
import app.graphql.fragments.FlexRowFragment
import app.graphql.fragments.MilestoneFragment
import app.graphql.fragments.QuickLinkCard
import app.graphql.fragments.QuickLinkFragment
import app.graphql.fragments.SmallButtonFragment
import app.graphql.fragments.SpacerFragment
import app.graphql.fragments.TaskCardFragment
import app.graphql.fragments.TaskListFragment
import app.graphql.fragments.TaskListGroupFragment
import app.graphql.fragments.TidbitFragment
import app.graphql.fragments.TidbitSubtitleFragment
import app.graphql.fragments.TitleFragment
import app.graphql.fragments.ZeroStateCard
import app.graphql.queries.BorrowerDashboardLoanDetailsQuery
import app.graphql.queries.BorrowerDashboardLoanProgressQuery
import app.graphql.queries.BorrowerDashboardQuery
import app.graphql.queries.BorrowerDashboardQuickLinksQuery
import app.graphql.queries.BorrowerDashboardTasksQuery

/**
 * completedCurrent is supplied by toSectionItems and is true only when the preceding milestone in
 * the same card was the current step.
 */
internal fun MilestoneFragment.toLinkItem(completedCurrent: Boolean): CardItem = CardItem.Milestone(
    stepNumber,
    totalSteps,
    currentStep,
    completedCurrent,
    complete,
    title,
    subtitle
)

/**
 * A missing count becomes 0.
 */
internal fun TitleFragment.toCounterItem(): CardItem =
    CardItem.Title(title, headingLevel, count ?: 0, countColor)

internal fun TidbitFragment.toTidbitItem(): CardItem =
    CardItem.Tidbit(key, value, size)

internal fun TidbitSubtitleFragment.toMessageItem(): CardItem =
    CardItem.TidbitSubtitle(icon, subtitle)

/**
 * A missing show flag becomes false, so the divider is hidden.
 */
internal fun DividerFragment.toToggleItem(): CardItem =
    CardItem.Divider(show ?: false)

internal fun ZeroStateCard.toIllustrationItem(): CardItem {
    // Any image name starting with "sn-illustration-open-box", for example
    // "sn-illustration-open-box-small", is replaced by "sn-illustration-empty-box". The match is
    // case-sensitive, and a null image stays null.
    val iconImage = if (image?.startsWith("sn-illustration-open-box", ignoreCase = false) == true) {
        "sn-illustration-empty-box"
    } else {
        image
    }
    return CardItem.ZeroStateCard(title, subtitle, primaryColor, iconImage)
}

internal fun ExpansionCardFragment.toSectionItems(): List<CardItem> {
    // Each milestone is told whether the milestone before it was the current step
    var lastStepCompleted = false
    // The flag starts at false on every call, so a card's first milestone always gets false. For
    // milestones whose currentStep values are false, true, false, the passed flags are false,
    // false, true. Dividers, tidbits and titles in between leave the flag unchanged.
    return items?.mapNotNull { item ->
        val contentItems = item.cardContentItemsFragment
        // The first non-null branch wins, so an entry carrying several fragments maps only to the
        // earliest one. An entry with none becomes null and is removed by mapNotNull.
        when {
            contentItems.dividerFragment != null -> contentItems.dividerFragment.toToggleItem()
            contentItems.milestoneFragment != null -> contentItems.milestoneFragment.toLinkItem(lastStepCompleted)
                .also { lastStepCompleted = contentItems.milestoneFragment.currentStep }
            contentItems.tidbitFragment != null -> contentItems.tidbitFragment.toTidbitItem()
            contentItems.titleFragment != null -> contentItems.titleFragment.toCounterItem()
            contentItems.zeroStateCardFragment != null -> contentItems.zeroStateCardFragment.toIllustrationItem()
            else -> null
        }
    } ?: emptyList()
}

/**
 * Each card is mapped separately, so the milestone flag does not carry from one card into the
 * next.
 */
internal fun ExpansionPanelFragment.toItemList(): List<CardItem> = cards?.flatMap {
    it.expansionCardFragment.toSectionItems()
} ?: emptyList()

internal fun FlexRowFragment.toTidbitSection(): CardItem = CardItem.TidbitRow(content?.map {
    it?.tidbitFragment?.toTidbitItem() as CardItem.Tidbit
}?.toList() ?: emptyList())

internal fun FeedCardFragment.toCardItem(): CardItem {
    // flatMap lets an expansion panel add all of its cards' items in place. Null entries and
    // entries with no known fragment add nothing.
    val itemList: List<CardItem> = content?.filterNotNull()?.flatMap {
        when {
            it.dividerFragment != null -> listOf(it.dividerFragment.toToggleItem())
            it.expansionPanelFragment != null -> it.expansionPanelFragment.toItemList()
            it.flexRowFragment != null -> listOf(it.flexRowFragment.toTidbitSection())
            it.tidbitSubtitleFragment != null -> listOf(it.tidbitSubtitleFragment.toMessageItem())
            it.spacerFragment != null -> listOf(it.spacerFragment.toHeaderItem())
            else -> emptyList()
        }
    } ?: emptyList()
    return CardItem.FeedCard(
        title,
        cardSubtitle,
        illustration,
        titleDivider ?: false,
        itemList,
        mobileFooterText,
        mobileFooterAction
    )
}

internal fun SpacerFragment.toHeaderItem(): CardItem = CardItem.Spacer(space)

internal fun QuickLinkFragment.toBadge(): CardItem.QuickLink =
    CardItem.QuickLink(title, action, actionUrl, launchBrowser ?: false)

/**
 * The text falls back from description to callToActionSubtitle and then to an empty string. A
 * missing illustration becomes "snIconQuestionMark".
 */
internal fun CallToActionCardFragment.toActionItem(): CardItem = CardItem.CallToActionCard(
    title,
    description ?: callToActionSubtitle ?: "",
    illustration ?: "snIconQuestionMark",
    callToActionText,
    actionType,
    actionUrl
)

/**
 * Only entries that hold a quick link are kept. Each one becomes a separate item rather than a
 * row.
 */
internal fun FlexRowFragment.toList(): List<CardItem> =
    content?.mapNotNull { it?.quickLinkFragment?.toBadge() } ?: emptyList()

internal fun QuickLinkCard.toGroupItem(): CardItem =
    CardItem.QuickLinkCard(quickLinks.map { it.quickLinkFragment.toBadge() })

/**
 * For example, taskStatus "INCOMPLETE" with urgent true gives "urgent". A non-urgent task with
 * completedCurrent true gives "pending". A null status on a non-current task gives "incomplete".
 */
internal fun TaskCardFragment.toTaskItem(completedCurrent: Boolean = false): CardItem {
    var status = taskStatus?.lowercase()
    // An urgent incomplete task stays "urgent" even when it is the current one
    if (urgent == true && status == "incomplete") {
        status = "urgent"
    } else if (completedCurrent) {
        status = "pending"
    }
    return CardItem.TaskCard(
        title,
        subtitle,
        taskCardFragmentIcon,
        accentColor,
        status ?: "incomplete",
        action,
        taskCardFragmentActionIcon,
        guid,
        docGuids ?: listOf(),
        guidType,
        activationRoute,
        unactionableText
    )
}

/**
 * A null fragment or an unrecognised task-list entry is left out of the lists.
 */
internal fun TaskListGroupFragment.toSliderItem(): CardItem = CardItem.TaskListGroup(
    incompleteTasks = incompleteTasks.mapNotNull { it.taskListFragment?.toDashboardItem() }.toList(),
    completeTasks = completeTasks.mapNotNull { it.taskListFragment?.toDashboardItem() }.toList()
)

/**
 * Each fragment adds exactly one item, except a flex row, which adds zero or more quick links.
 * When no fragment field is set, an empty Title is added.
 */
internal fun BorrowerDashboardItemsFragment.toItems(
    loanAppGuid: String? = null,
    loanGuid: String? = null,
    taskGuid: String? = null
): List<CardItem> {
    val result = ArrayList<CardItem>()
    when {
        smallButtonFragment != null -> result.add(smallButtonFragment.toLoanItem(loanAppGuid, loanGuid))
        titleFragment != null -> result.add(titleFragment.toCounterItem())
        spacerFragment != null -> result.add(spacerFragment.toHeaderItem())
        zeroStateCardFragment != null -> result.add(zeroStateCardFragment.toIllustrationItem())
        // A task counts as current when its guid equals taskGuid. Because the comparison is ==, a
        // null taskGuid also matches a task whose guid is null.
        taskCardFragment != null -> result.add(taskCardFragment.toTaskItem(taskCardFragment.guid == taskGuid))
        taskListGroupFragment != null -> result.add(taskListGroupFragment.toSliderItem())
        quickLinkCardFragment != null -> result.add(quickLinkCardFragment.toGroupItem())
        quickLinkFragment != null -> result.add(quickLinkFragment.toBadge())
        feedCardFragment != null -> result.add(feedCardFragment.toCardItem())
        flexRowFragment != null -> result.addAll(flexRowFragment.toList())
        callToActionCardFragment != null -> result.add(callToActionCardFragment.toActionItem())
        else -> result.add(CardItem.Title())
    }
    return result
}

/**
 * Every non-null content entry of every non-null dashboardDetails entry is expanded in order, and
 * the three guids are passed through. A null c or a null list gives an empty result.
 */
internal fun g_2<*>.toLinkItems(
    loanAppGuid: String? = null,
    loanGuid: String? = null,
    taskGuid: String? = null
): List<CardItem> {
    val result = ArrayList<CardItem>()
    (this.c as BorrowerDashboardQuery.Data?)?.dashboardDetails?.filterNotNull()?.forEach { detailsItem ->
        detailsItem.content?.filterNotNull()?.forEach { contentItem ->
            result.addAll(contentItem.borrowerDashboardItemsFragment.toItems(loanAppGuid, loanGuid, taskGuid))
        }
    }
    return result
}

/**
 * Quick links are expanded with no guids, so no task counts as current and the buttons carry null
 * loan guids.
 */
internal fun g_2<*>.toMessageItems(): List<CardItem> {
    val result = ArrayList<CardItem>()
    (this.c as BorrowerDashboardQuickLinksQuery.Data?)?.dashboardQuickLinks?.filterNotNull()?.forEach {
        result.addAll(it.borrowerDashboardItemsFragment.toItems(null, null, null))
    }
    return result
}

internal fun g_2<*>.toGroupItems(): List<CardItem> {
    val result = ArrayList<CardItem>()
    (this.c as BorrowerDashboardLoanDetailsQuery.Data?)?.dashboardLoanDetails?.forEach {
        result.addAll(it.borrowerDashboardItemsFragment.toItems(null, null, null))
    }
    return result
}

internal fun g_2<*>.toCardItems(): List<CardItem> {
    val result = ArrayList<CardItem>()
    (this.c as BorrowerDashboardLoanProgressQuery.Data?)?.dashboardProgress?.forEach {
        result.addAll(it.borrowerDashboardItemsFragment.toItems(null, null, null))
    }
    return result
}

/**
 * Only entries holding a task-list group are kept. All other entries in the task list are skipped.
 */
internal fun g_2<*>.toSliderItems(): List<CardItem> {
    val result = ArrayList<CardItem>()
    (this.c as BorrowerDashboardTasksQuery.Data?)?.dashboardTasklist?.filterNotNull()?.forEach {
        if (it.taskListGroupFragment != null) {
            result.add(it.taskListGroupFragment.toSliderItem())
        }
    }
    return result
}

/**
 * The guids are set only when the button is reached through toItems with guids. Missing inCard
 * defaults to true and missing appendedIcon to false.
 */
internal fun SmallButtonFragment.toLoanItem(loanAppGuid: String? = null, loanGuid: String? = null): CardItem = CardItem.SmallButton(
    title,
    icon,
    action,
    actionIcon,
    inCard ?: true,
    style,
    cardColor,
    appendedIcon ?: false,
    appendedIconText,
    loanAppGuid,
    loanGuid
)

/**
 * Used for task-list group entries, where a task card is never treated as current. Returning null
 * lets toSliderItem drop entries that have no known fragment.
 */
internal fun TaskListFragment.toDashboardItem(): CardItem? = when {
    spacerFragment != null -> spacerFragment.toHeaderItem()
    titleFragment != null -> titleFragment.toCounterItem()
    taskCardFragment != null -> taskCardFragment.toTaskItem()
    zeroStateCardFragment != null -> zeroStateCardFragment.toIllustrationItem()
    smallButtonFragment != null -> smallButtonFragment.toLoanItem()
    else -> null
}
