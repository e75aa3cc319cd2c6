/*
 * Builds the pieces of a tab bar. showTextButton marks its selected state through the label's
 * typography. showPagerTabs stacks a transparent TabRow over a 2dp base line and ties the selected
 * tab and the indicator to a pager's state. Callers supply the tab composables themselves.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import app.design.ThemeAccessors
import com.google.accompanist.pager.pagerTabIndicatorOffset
import app.design.secondaryTint
import app.design.surfaceBright

@Composable
fun showTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val rippleColor = secondaryTint
    // enabled is passed as the tab's selected flag. Because Text sets its own color,
    // selectedContentColor changes the ripple and the local content color but not the label.
    Tab(
        selected = enabled,
        onClick = {
            onClick.invoke()
        },
        modifier = modifier,
        text = {
            val typography = if (enabled) {
                // The selected tab uses the button style and the others use body2, so selection
                // shows through the type style rather than the text color.
                ThemeAccessors.typography.button
            } else {
                ThemeAccessors.typography.body2
            }
            Text(
                text = text,
                color = ThemeAccessors.colors.onSurface,
                style = typography
            )
        },
        selectedContentColor = rippleColor,
    )
}

@Composable
fun showPagerTabs(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeAccessors.colors.background,
    tabs: @Composable () -> Unit,
    ) = Box(
    modifier = modifier.background(containerColor)
) {
    // Bottom line drawn beneath the tab row
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(surfaceBright, ThemeAccessors.shapes.small)
            .align(Alignment.BottomCenter)
    )
    // This row is drawn after the base line, so its indicator of the same height covers that line
    // under the current tab. selectedTabIndex follows pagerState.currentPage.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.align(Alignment.TopCenter),
        backgroundColor = Color.Transparent,
        contentColor = secondaryTint,
        indicator = { tabPositions ->
            Box(
                modifier = Modifier
                    .pagerTabIndicatorOffset(pagerState, tabPositions)
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(secondaryTint, ThemeAccessors.shapes.small)
            )
        },
    ) {
        // The tabPositions given to the indicator come from the tabs emitted here, so matching
        // pages to tabs by index relies on one tab per page, in the same order.
        tabs()
    }
}
