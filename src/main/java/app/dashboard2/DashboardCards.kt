package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dashboard.AnalyticEvent
import app.dashboard.LODashboardTaskCardState
import app.design.ThemeAccessors
import app.forms3.debouncedClickable
import app.tasks.model.ActivityEntry

/**
 * The dashboard's analytics: a card for each event, two to a row of [scale] dp; a tap opens the
 * event's list. Skeleton cards stand in while [isLoading]; nothing shows while [isHidden] (the
 * dashboard failed to load).
 */
@Composable
fun AnalyticsCard(
    analytics: () -> List<AnalyticEvent>,
    isLoading: Boolean,
    isHidden: Boolean,
    modifier: Modifier = Modifier,
    scale: Float,
    onAnalyticClicked: (AnalyticEvent) -> Unit,
) {
    if (isHidden) return
    val spacing = 16.dp
    val cardSize = (scale.dp - spacing) / 2
    // Two cards to a Row: a Row asks its cards' heights at their own width (a FlowRow asks them at
    // its whole width, so under the dashboard row's IntrinsicSize.Min height a card whose subtitle
    // wraps came out short, and the FlowRow left out the second row, which no longer fitted)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        if (isLoading) {
            repeat(2) { Row(horizontalArrangement = Arrangement.spacedBy(spacing)) { repeat(2) { skeletonCard(cardSize) } } }
        } else {
            analytics().chunked(2).forEach { pair ->
                Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                    pair.forEach { analytic ->
                        analyticsIconButtonCard(analytic, enabled = false, size = cardSize, onClick = onAnalyticClicked)
                    }
                }
            }
        }
    }
}

/**
 * The user's open loan tasks: each task's title and borrower; a tap opens the task, the footer the
 * task list. The card shows its retry content while [isHidden].
 */
@Composable
fun TasksCard(
    taskCardState: () -> LODashboardTaskCardState?,
    isLoading: () -> Boolean,
    isHidden: () -> Boolean,
    modifier: Modifier = Modifier,
    onTaskClicked: (ActivityEntry) -> Unit,
    onHomeClicked: () -> Unit,
    onRefresh: () -> Unit,
) {
    val state = taskCardState()
    ErrorCard(
        modifier = modifier,
        isLoading = isLoading(),
        showError = isHidden(),
        title = stringResource(R.string.dashboard_tasks_subtitle, state?.unresolvedLoanTasksCount ?: 0),
        errorTitle = stringResource(R.string.dashboard_tasks_error),
        label = stringResource(R.string.dashboard_tasks_title),
        footerText = stringResource(R.string.dashboard_view_all),
        onFooterClick = onHomeClicked,
        onReload = onRefresh,
    ) {
        val tasks = state?.tasks.orEmpty()
        if (tasks.isEmpty() && !isLoading()) {
            Text(
                text = stringResource(R.string.dashboard_tasks_empty),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeAccessors.colors.textSecondary,
            )
        }
        tasks.forEach { task ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable(true) { onTaskClicked(task) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(text = task.title, color = ThemeAccessors.colors.onSurface, style = ThemeAccessors.typography.body2)
                task.contactName?.takeIf { it.isNotBlank() }?.let {
                    Text(text = it, color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.typography.caption)
                }
            }
        }
    }
}
