/*
 * Converts the dashboard's card models (the DashboardCardItem types, imported under that alias)
 * into this package's CardItem types, with one extension function per card kind that copies the
 * fields across. Three list mappers decide which kinds are kept where: toDashboardItems for the
 * top level, toItemList for a FeedCard's content, and toDisplayItems for a TaskListGroup's two
 * task lists. Each of them drops kinds it does not handle instead of failing. Nested cards recurse
 * through these mappers, so a FeedCard or TaskListGroup is converted together with its children.
 * DashboardMapper.toDashboardItems is the untyped entry point, which first filters a raw value
 * down to DashboardCardItems.
 */
package app.ui.content

import app.dashboard.mapper2.CardItem as DashboardCardItem
import app.feed2.TaskStatus

fun DashboardCardItem.CallToActionCard.toAlertItem(): CardItem.CallToActionCard {
    return CardItem.CallToActionCard(
        title = this.title,
        subtitle = this.subtitle,
        illustration = this.illustration,
        actionText = this.actionText,
        actionUrl = this.actionUrl,
        action = this.action
    )
}

fun DashboardCardItem.Divider.toHeaderItem(): CardItem.Divider {
    return CardItem.Divider(show = show)
}

/**
 * Content goes through toItemList, so only dividers, milestones, tidbit rows, tidbits, titles and
 * zero-state cards survive inside a feed card.
 */
fun DashboardCardItem.FeedCard.toLoanItem(): CardItem.FeedCard {
    return CardItem.FeedCard(
        title = this.title,
        subtitle = this.subtitle,
        illustration = this.illustration,
        showTitleDivider = this.showTitleDivider,
        content = this.content.toItemList(),
        footerText = this.footerText,
        footerAction = this.footerAction,
    )
}

fun DashboardCardItem.Milestone.toProgressItem(): CardItem.Milestone {
    return CardItem.Milestone(
        stepNumber = this.stepNumber,
        totalSteps = this.totalSteps,
        currentStep = this.currentStep,
        nextStep = this.nextStep,
        complete = this.complete,
        title = this.title,
        subtitle = this.subtitle
    )
}

fun DashboardCardItem.QuickLink.toLinkItem(): CardItem.QuickLink? {
    return CardItem.QuickLink(
        title = this.title,
        action = this.action,
        actionUrl = this.actionUrl,
        launchBrowser = this.launchBrowser
    )
}

/**
 * Each link is converted in order through toLinkItem.
 */
fun DashboardCardItem.QuickLinkCard.toSectionItem(): CardItem.QuickLinkCard {
    return CardItem.QuickLinkCard(
        links = this.links.mapNotNull { quicklink ->
            quicklink.toLinkItem()
        }
    )
}

fun DashboardCardItem.SmallButton.toCardItem(): CardItem.SmallButton {
    return CardItem.SmallButton(
        title = this.title,
        icon = this.icon,
        action = this.action,
        actionIcon = this.actionIcon,
        wrapInCard = this.wrapInCard,
        style = this.style,
        cardColor = this.cardColor,
        appendedIcon = this.appendedIcon,
        appendedIconText = this.appendedIconText,
        loanAppGuid = this.loanAppGuid,
        loanGuid = this.loanGuid
    )
}

fun DashboardCardItem.Spacer.toSpacerItem(): CardItem.Spacer {
    return CardItem.Spacer(space = space)
}

/**
 * A missing status falls back to the name "incomplete" before TaskStatus.fromName resolves it.
 */
fun DashboardCardItem.TaskCard.toTaskItem(): CardItem.TaskCard {
    return CardItem.TaskCard(
        title = this.title,
        subtitle = this.subtitle,
        icon = this.icon,
        accentColor = this.accentColor,
        status = TaskStatus.fromName(this.status ?: "incomplete"),
        action = this.action,
        actionIcon = this.actionIcon,
        guid = this.guid,
        docGuids = this.docGuids,
        guidType = this.guidType,
        activationRoute = this.activationRoute,
        unactionableText = this.unactionableText
    )
}

/**
 * Both task lists go through toDisplayItems, so either section holds only spacers, titles, task
 * cards, zero-state cards and small buttons, in their original order.
 */
fun DashboardCardItem.TaskListGroup.toSummaryItem(): CardItem.TaskListGroup {
    return CardItem.TaskListGroup(
        incompleteTasksTitle = this.incompleteTasksTitle,
        incompleteTasks = this.incompleteTasks.toDisplayItems(),
        completeTasksTitle = this.completeTasksTitle,
        completeTasks = this.completeTasks.toDisplayItems()
    )
}

fun DashboardCardItem.Tidbit.toStepItem(): CardItem.Tidbit {
    return CardItem.Tidbit(
        key = this.key,
        value = this.value,
        size = this.size
    )
}

/**
 * Every tidbit goes through toStepItem in order; unlike the other list mappers, nothing is dropped
 * here.
 */
fun DashboardCardItem.TidbitRow.toGroupItem(): CardItem.TidbitRow {
    return CardItem.TidbitRow(
        tidbits = tidbits.map { tidbit ->
            tidbit.toStepItem()
        }
    )
}

fun DashboardCardItem.Title.toBannerItem(): CardItem.Title {
    return CardItem.Title(
        title = this.title,
        headingLevel = this.headingLevel,
        count = this.count,
        countColor = this.countColor
    )
}

fun DashboardCardItem.ZeroStateCard.toNoteItem(): CardItem.ZeroStateCard {
    return CardItem.ZeroStateCard(
        title = this.title,
        subtitle = this.subtitle,
        primaryColor = this.primaryColor,
        image = this.image
    )
}

/**
 * Divider, Milestone, Tidbit and TidbitRow have no branch here and map to null, so they appear
 * only when nested in a FeedCard's content; any other unlisted kind also gives null.
 */
fun DashboardCardItem.toDashboardItem(): CardItem? {
    return when (this) {
        is DashboardCardItem.Title -> this.toBannerItem()
        is DashboardCardItem.Spacer -> this.toSpacerItem()
        is DashboardCardItem.SmallButton -> this.toCardItem()
        is DashboardCardItem.ZeroStateCard -> this.toNoteItem()
        is DashboardCardItem.TaskCard -> this.toTaskItem()
        is DashboardCardItem.TaskListGroup -> this.toSummaryItem()
        is DashboardCardItem.QuickLinkCard -> this.toSectionItem()
        is DashboardCardItem.QuickLink -> this.toLinkItem()
        is DashboardCardItem.FeedCard -> this.toLoanItem()
        is DashboardCardItem.CallToActionCard -> this.toAlertItem()
        else -> null
    }
}

/**
 * A null receiver gives an empty list rather than null, and null results are filtered out, e.g.
 * [Title, Divider, TaskCard] becomes [Title, TaskCard].
 */
fun List<DashboardCardItem>?.toDashboardItems(): List<CardItem> {
    return this?.mapNotNull {
        it.toDashboardItem()
    } ?: emptyList()
}

/**
 * Kinds outside the six branches, such as TaskCard or SmallButton, are dropped from a feed card's
 * content.
 */
fun List<DashboardCardItem>.toItemList(): List<CardItem> {
    return this.mapNotNull { item: DashboardCardItem ->
        when (item) {
            is DashboardCardItem.Divider -> item.toHeaderItem()
            is DashboardCardItem.Milestone -> item.toProgressItem()
            is DashboardCardItem.TidbitRow -> item.toGroupItem()
            is DashboardCardItem.Tidbit -> item.toStepItem()
            is DashboardCardItem.Title -> item.toBannerItem()
            is DashboardCardItem.ZeroStateCard -> item.toNoteItem()
            else -> null
        }
    }
}

fun List<DashboardCardItem>.toDisplayItems(): List<CardItem> {
    // Being local, this helper is visible only inside toDisplayItems; unhandled kinds return null
    // and are skipped by mapNotNull below.
    fun DashboardCardItem.toDisplayItem(): CardItem? {
        return when (this) {
            is DashboardCardItem.Spacer -> {this.toSpacerItem()}
            is DashboardCardItem.Title -> this.toBannerItem()
            is DashboardCardItem.TaskCard -> this.toTaskItem()
            is DashboardCardItem.ZeroStateCard -> this.toNoteItem()
            is DashboardCardItem.SmallButton -> this.toCardItem()
            else -> null
        }
    }
    return this.mapNotNull { item ->
        item.toDisplayItem()
    }
}

/**
 * Reads the dashboard's items from a response holder's value (app.network.ResponseHolder), which
 * the dashboard loaders (app.dashboard.mapper2) fill with their CardItems, each mapped by
 * toDashboardItems above; anything else gives no items.
 */
object DashboardMapper {
    /**
     * A null or non-list value fails the safe cast and yields an empty list; list elements that
     * are not DashboardCardItem are removed before mapping, so listOf(title, "x", 3) gives one
     * Title item.
     */
    fun toDashboardItems(value: Any?): List<CardItem> =
        (value as? List<*>)?.filterIsInstance<DashboardCardItem>().toDashboardItems()
}
