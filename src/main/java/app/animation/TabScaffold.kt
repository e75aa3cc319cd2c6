package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.ThemeAccessors
import app.ui2.showPagerTabs

/**
 * A paged screen: [topBar] (given the content colour), the [tabs] row on [tabColor] while
 * [showTabs] is set, and below them the page that [pagerState] is on, drawn by [content]. The
 * pager's page count is [pagerState]'s, which callers create with [pageCount] pages.
 */
@Composable
fun TabScaffold(
    pageCount: Int,
    showTabs: Boolean,
    pagerState: PagerState,
    tabColor: androidx.compose.ui.graphics.Color,
    topBar: @Composable (androidx.compose.ui.graphics.Color) -> Unit,
    tabs: @Composable () -> Unit,
    content: @Composable (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        topBar(ThemeAccessors.colors.onSurface)
        AnimatedVisibility(visible = showTabs && pageCount > 1) {
            showPagerTabs(pagerState = pagerState, containerColor = tabColor, tabs = tabs)
        }
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            content(page)
        }
    }
}
