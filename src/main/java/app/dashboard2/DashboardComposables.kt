/*
 * Renders a dashboard card that summarizes activity tasks, wrapped in ErrorCard so network-error
 * and loading handling sit around the body. DashboardCard reads task state through provider
 * lambdas and builds the title and subtitle strings. It then shows one of three bodies: a loading
 * skeleton, an empty-state illustration, or one TaskItemContent row per task. TaskItemContent maps
 * each task's state to icon colors, and LoadingSkeleton draws placeholder rows. A click on a row
 * passes that task to onTaskClick, while the view-all and reload callbacks go straight to
 * ErrorCard.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tasks.model.ActivityEntry
import app.animation.EnumIcon
import app.dashboard.DashboardTaskCardState
import app.design.ThemeAccessors
import app.forms3.skeletonPlaceholder
import app.forms3.testTagged
import app.resources.PluralIds
import app.resources.StringIds
import app.ui2.TitledCard
import app.ui2.showIllustration

@Composable
fun DashboardCard(
    stateProvider: () -> DashboardTaskCardState,
    loading: () -> Boolean,
    networkError: () -> Boolean,
    onTaskClick: (ActivityEntry) -> Unit,
    onViewAllClick: () -> Unit,
    onReload: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The title is cached and rebuilt only when the task list or the urgent count changes. The
    // urgent count is checked first. With 3 urgent tasks the plural resource is used. With 0
    // urgent tasks and a non-empty list the title is the no-urgent string. With an empty list it
    // is the no-tasks string.
    val urgentTitle = remember(stateProvider().tasks, stateProvider().urgentLoanTasksCount) {
        if (stateProvider().urgentLoanTasksCount > 0) {
            val count = stateProvider().urgentLoanTasksCount
            // The count is passed twice: once to pick the plural form and once to fill the number
            // into the text.
            context.resources.getQuantityString(
                PluralIds.urgentTasksCount,
                count,
                count
            )
        } else if (stateProvider().tasks.isNotEmpty()) {
            context.getString(StringIds.noUrgentTasks)
        } else {
            context.getString(StringIds.noTasks)
        }
    }
    // This is keyed only on the unresolved count. A count of 0 gives the no-unresolved string, and
    // any other value, such as 5, is formatted into the count string.
    val unresolvedTasks = remember(stateProvider().unresolvedLoanTasksCount) {
        if (stateProvider().unresolvedLoanTasksCount == 0) {
            context.getString(StringIds.noUnresolvedTasks)
        } else {
            context.getString(StringIds.unresolvedTasksCount, stateProvider().unresolvedLoanTasksCount)
        }
    }
    // stringResource is composable, so it is called here and not inside the non-composable
    // remember blocks above.
    val errorTitle = stringResource(StringIds.errorTitle)
    val errorMessage = stringResource(StringIds.errorMessage)
    ErrorCard(
        modifier = modifier,
        networkError = networkError(),
        loading = loading(),
        title = urgentTitle,
        message = errorTitle,
        action = errorMessage,
        subtitle = unresolvedTasks,
        onViewAllClick = onViewAllClick,
        onReload = onReload,
        content = {
            if (loading()) {
                // loading() is read again inside content. While it returns true, the skeleton
                // replaces the whole body, whatever the task list holds.
                LoadingSkeleton(Modifier.padding(bottom = 16.dp))
            } else {
                if (stateProvider().tasks.isEmpty()) {
                    // The weighted spacer takes up the leftover space before the illustration, so
                    // the illustration sits after the free area instead of at the start.
                    Spacer(
                        modifier = Modifier.weight(
                            weight = 1f
                        )
                    )
                    // This is shown only when the list is empty and loading has finished.
                    showIllustration(
                        themeId = ThemeAccessors.localLayout.emptyIllustration(),
                        modifier = Modifier.fillMaxWidth(),
                        preview = PreviewLambdas.instance.buttonPreview
                    )
                } else {
                    // Every task is enabled, including the last one.
                    stateProvider().tasks.forEachIndexed { i, task ->
                        TaskItemContent(
                            task = task,
                            enabled = true,
                            onClick = {
                                onTaskClick(task)
                            }
                        )
                    }

                }
            }

        }
    )
}

@Composable
private fun TaskItemContent(
    task: ActivityEntry,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The test tag joins date and title with a space, so two tasks with the same date and title
    // get the same tag.
    TitledCard(
        modifier = modifier.testTagged("${task.date()} ${task.title()}"),
        title = { Text(task.title()) },
        icon = {
            EnumIcon(
                iconEnum = task.state().icon,
                modifier = Modifier,
                color = if (task.state().isUrgent) {
                    // Urgent tasks get the urgent color and the urgent tint as background. Every
                    // other state gets the normal pair. The same isUrgent flag drives both
                    // choices.
                    ThemeAccessors.localColorScheme.urgentColor()
                } else {
                    ThemeAccessors.localColorScheme.normalColor()
                },
                bgColor = if (task.state().isUrgent) {
                    ThemeAccessors.localColorScheme.urgentTint()
                } else {
                    ThemeAccessors.localColorScheme.normalTint()
                }
            )
        },
        extra = PreviewLambdas.instance.listItemPreview,
        padding = PaddingValues(16.dp),
        onClick = onClick,
        enabled = enabled,
        content = {
            Text(task.date(), style = ThemeAccessors.localExtras.captionStyle())
        }
    )
}

@Composable
private fun LoadingSkeleton(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Three identical placeholder rows are drawn. Each has a 40dp square beside two 24dp bars,
        // and the second bar fills 85% of the width.
        repeat(3) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 8.dp
                )
            ) {
                // The square uses the base skeleton color, while both bars use the highlight
                // color.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .skeletonPlaceholder(
                            color = ThemeAccessors.localEmptyState.skeletonBase()
                        )
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        space = 8.dp
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth()
                            .skeletonPlaceholder(
                                color = ThemeAccessors.localEmptyState.skeletonHighlight()
                            )
                    )
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(fraction = .85f)
                            .skeletonPlaceholder(
                                color = ThemeAccessors.localEmptyState.skeletonHighlight()
                            )
                    )
                }
            }
        }
    }
}
