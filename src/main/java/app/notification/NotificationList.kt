/*
 * Shows a screen listing notifications, each with a read dot, a title, a message, an optional
 * context chip and a relative date. NotificationListScreen reads its data through a provider
 * lambda and feeds the list into a LazyColumn of NotificationItem rows. The same state's
 * refreshing flag and onRefresh callback drive the pull-to-refresh gesture and its indicator. List
 * scrolling goes through a nested scroll connection so the title bar can collapse and expand as
 * the list moves. formatRelativeDate turns each creation date into a string using the current
 * Android context.
 */
package app.notification

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import notifications2.Notification as Notification2
import notifications2.NotificationsState
import app.design.ThemeAccessors
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag as debugTag
import app.ui2.InputChip as SNUIChip
import app.util.StringHelpers
import app.util.formatRelativeDay
import java.util.Date
import app.ui2.animatedTitleBar
import app.ui2.tertiaryButton

/**
 * Draws one row. An unread row gets a tinted background and a primary-colored dot, and both fade
 * to transparent once the notification is marked as read.
 */
@Composable
private fun NotificationItem(
    notification: Notification2,
    modifier: Modifier = Modifier,
) {
    // animateColorAsState fades between the two colors whenever markedAsRead changes, so the
    // change animates instead of snapping.
    val backgroundColor =
        animateColorAsState(
            if (notification.markedAsRead) Color.Transparent else MaterialTheme.colorScheme.surfaceVariant,
            label = "notification background",
        ).value
    // Only the end and vertical edges get 16dp of padding here; the space on the start side comes
    // from the dot's own 8dp horizontal padding.
    Row(
        modifier =
            modifier.background(backgroundColor)
                .padding(end = 16.dp)
                .padding(vertical = 16.dp)
                .debugTag(
                    "markedAsRead=" +
                        notification.markedAsRead +
                        " " +
                        notification.effectiveTitle +
                        " " +
                        notification.message +
                        " " +
                        notification.contextTitle +
                        " " +
                        formatRelativeDate(notification.createdAt)
                ),
    ) {
        // Top padding that centers the dot on the first line of the title
        val dotTopPadding =
            with(LocalDensity.current) {
                (MaterialTheme.typography.titleMedium.lineHeight.value.sp.toDp() - 8.dp) / 2
            }
        // If the title line height is 24sp at font scale 1, the top padding is (24 − 8) / 2 = 8dp,
        // so the 8dp dot sits in the middle of the first line. A read dot becomes transparent
        // rather than being removed, so the text never shifts sideways.
        Box(
            modifier =
                Modifier.padding(horizontal = 8.dp)
                    .padding(top = dotTopPadding)
                    .clip(CircleShape)
                    .size(8.dp)
                    .background(
                        animateColorAsState(
                            if (notification.markedAsRead) Color.Transparent else MaterialTheme.colorScheme.primary,
                            label = "read dot",
                        ).value
                    ),
        )
        // weight(1f) gives the text column all the width left over after the dot and the date, so
        // a long title wraps instead of pushing the date off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(notification.effectiveTitle, style = MaterialTheme.typography.titleMedium)
            Text(notification.message, style = MaterialTheme.typography.bodySmall)
            // The chip shows only when contextTitle is neither null nor blank, and that check lets
            // the next lines use it as a non-null String.
            if (!notification.contextTitle.isNullOrBlank()) {
                SNUIChip {
                    Text(
                        notification.contextTitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // The date keeps its natural width at the end of the row, with an 8dp gap from the text.
        Text(
            formatRelativeDate(date = notification.createdAt),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The opt-ins are needed because the pull-refresh APIs and the top bar scroll behavior are
 * experimental. Each stateProvider() call reads the state again, so every use gets the latest
 * value.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun NotificationListScreen(
    stateProvider: () -> NotificationsState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    // The indicator further down is given the same refreshing flag, so the gesture and the spinner
    // stay in step.
    val pullRefreshState = rememberPullRefreshState(stateProvider().refreshing, stateProvider().onRefresh)
    val listState = rememberLazyListState()
    val topAppBarState = rememberTopAppBarState()
    // derivedStateOf makes readers recompose only when the bar switches between fully expanded and
    // partly collapsed. For example, a collapsedFraction of 0.3 gives true and 0 gives false.
    val topAppBarCollapsed by remember { derivedStateOf { topAppBarState.collapsedFraction > 0f } }
    // The bar reacts to scroll only while the list is being scrolled or the bar is already partly
    // collapsed, so a collapsed bar can still expand back.
    val scrollBehavior =
        TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
            topAppBarState,
            canScroll = remember(listState) { { listState.isScrollInProgress || topAppBarCollapsed } },
        )
    val containerColor = MaterialTheme.colorScheme.background

    // With zero contentWindowInsets, the content padding holds only the top bar's size and no
    // system bar insets.
    Scaffold(
        modifier = modifier,
        topBar = {
            animatedTitleBar(
                title = { Text("Notifications") },
                navigationIcon = {
                    val onBackClick = remember(onBack) { { onBack() } }
                    tertiaryButton(onClick = onBackClick)
                },
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = containerColor,
        contentWindowInsets = WindowInsets(0.dp),
    ) { contentPadding ->
        Box(
            modifier = Modifier.padding(contentPadding).pullRefresh(pullRefreshState),
        ) {
            // The nested scroll connection passes the list's scroll deltas to the top bar's scroll
            // behavior first.
            LazyColumn(
                modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
                state = listState,
            ) {
                val notifications = stateProvider().notificationList
                // Using the id as the key keeps each row's remembered animation state with its
                // notification across refreshes. Compose requires these keys to be unique, and
                // duplicate ids fail at runtime.
                items(
                    items = notifications,
                    key = { it.id },
                ) { notification ->
                    NotificationItem(notification)
                }
            }
            // The indicator is declared after the list, so it is drawn on top of it, pinned to the
            // top center of the box.
            PullRefreshIndicator(
                stateProvider().refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/** The day of [date] as the lists show it: its time today, yesterday by name, else its date. */
@Composable
private fun formatRelativeDate(date: Date): String =
    with(StringHelpers) { formatRelativeDay(date).resolveResourceString(LocalContext.current) }
