/*
 * Wraps the Material 3 top app bars so that each one takes its colors, heights and text styles
 * from TitleBarDefaults. It also shows an optional subtitle under the title. The medium and large
 * variants read the scroll behavior's collapsedFraction and turn it into a single collapsed flag.
 * That flag picks the title style and hides the subtitle once the bar is more than half collapsed.
 * The large variant goes further and animates a blend between the two title styles whenever the
 * flag flips.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp

/**
 * The default for sizes refers to subtitle, which Kotlin allows because subtitle is an earlier
 * parameter. A bar with a subtitle gets the with-subtitle medium sizes, so the extra text line has
 * room.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun plainTitleBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TitleBarDefaults.TitleBarColors = TitleBarDefaults.colors(),
    sizes: TitleBarDefaults.TitleBarSizes = if (subtitle != null)
        TitleBarDefaults.mediumSizesWithSubtitle() else TitleBarDefaults.mediumSizes(),
    textStyles: TitleBarDefaults.TitleBarTextStyles = TitleBarDefaults.smallTextStyles(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // The bar counts as collapsed once it has scrolled past half its range
    val collapsed by remember {
        derivedStateOf {
            // With no scroll behavior the fraction is 0, so the bar never counts as collapsed. The
            // check is strict, so a fraction of 0.5 still counts as expanded and 0.51 counts as
            // collapsed.
            val progress = scrollBehavior?.state?.collapsedFraction ?: 0f
            progress > 0.5
        }
    }
    MediumTopAppBar(
        title = {
            Column {
                //Title
                ProvideTextStyle(
                    value = textStyles.titleStyle(collapsed).value.copy(color = colors.titleColor)
                ) { title() }
                // The subtitle and its 4dp spacer are removed together, so a collapsed bar keeps
                // only the title line. Without a subtitle no spacer is added either.
                if (!collapsed && subtitle != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    //Subtitle
                    ProvideTextStyle(
                        value = textStyles.subtitleStyle.copy(color = colors.subtitleColor)
                    ) { subtitle() }
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        collapsedHeight = sizes.collapsedHeight,
        expandedHeight = sizes.expandedHeight,
        windowInsets = windowInsets,
        colors = colors.appBarColors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * This bar has one fixed height, and its title always uses expandedTitleStyle whatever the scroll
 * position. It has no collapsed flag and no subtitle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun simpleTitle(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TitleBarDefaults.TitleBarColors = TitleBarDefaults.colors(),
    sizes: TitleBarDefaults.TitleBarSizes = TitleBarDefaults.pinnedSizes(),
    textStyles: TitleBarDefaults.TitleBarTextStyles = TitleBarDefaults.smallTextStyles(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // TopAppBar takes only expandedHeight, so sizes.collapsedHeight is ignored here.
    TopAppBar(
        title = {
            ProvideTextStyle(
                value = textStyles.expandedTitleStyle.copy(color = colors.titleColor)
            ) { title() }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        expandedHeight = sizes.expandedHeight,
        windowInsets = windowInsets,
        colors = colors.appBarColors,
        scrollBehavior = scrollBehavior
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun animatedTitleBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TitleBarDefaults.TitleBarColors = TitleBarDefaults.colors(),
    sizes: TitleBarDefaults.TitleBarSizes = TitleBarDefaults.largeSizes(),
    textStyles: TitleBarDefaults.TitleBarTextStyles = TitleBarDefaults.largeTextStyles(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // The bar counts as collapsed once it has scrolled past half its range
    val collapsed by remember {
        derivedStateOf {
            val progress = scrollBehavior?.state?.collapsedFraction ?: 0f
            progress > 0.5
        }
    }
    // The animation starts at 0, the expanded style. If the first composition is already
    // collapsed, the effect below animates it up to 1.
    val animation = remember { Animatable(0f) }

    // Title style blends from the expanded style (0) to the collapsed style (1)
    val animatedTextStyle by remember(animation.value) {
        derivedStateOf {
            lerp(textStyles.expandedTitleStyle, textStyles.collapsedTitleStyle, animation.value)
        }
    }

    // The effect restarts every time the collapsed flag flips, which cancels any animation still
    // running. animateTo then continues from the current value instead of jumping back to 0 or 1.
    LaunchedEffect(collapsed) {
        animation.animateTo(if (collapsed) 1f else 0f)
    }

    // LargeTopAppBar is given both the collapsed and expanded heights, and scrollBehavior moves
    // the bar between them. The title style follows only the half-way flag.
    LargeTopAppBar(
        title = {
            Column {
                //Title
                ProvideTextStyle(
                    value = animatedTextStyle.copy(color = colors.titleColor)
                ) { title() }
                // Here the subtitle disappears at the same half-way threshold as in the medium
                // bar, but no spacer separates it from the title.
                if (!collapsed && subtitle != null) {
                    //Subtitle
                    ProvideTextStyle(
                        value = textStyles.subtitleStyle.copy(color = colors.subtitleColor)
                    ) { subtitle() }
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        collapsedHeight = sizes.collapsedHeight,
        expandedHeight = sizes.expandedHeight,
        windowInsets = windowInsets,
        colors = colors.appBarColors,
        scrollBehavior = scrollBehavior
    )
}
