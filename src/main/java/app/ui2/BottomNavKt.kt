package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.bridge2.MenuItemType
import app.design.IconType
import app.design.ThemeAccessors
import app.R
import app.design.AppTheme
import app.forms3.testTagged

/**
 * A single slot of the bottom navigation bar: the item's icon with an optional
 * badge, and its label.
 *
 * @param item The bottom nav item for which this composable is created.
 * @param modifier The modifier to be applied to the navigation item.
 */
@Composable
private fun RowScope.BottomNavItem(
    item: BottomNavItem,
    modifier: Modifier = Modifier,
) {
    // The theme's label font size is read as a dp value and converted to sp,
    // so the label does not scale with the user's font size setting.
    val labelFontSize = with(LocalDensity.current) {
        // toSp divides by the font scale, so a 12 label at a font scale of 1.3 becomes about
        // 9.2sp, which still draws 12dp tall.
        AppTheme.typography.caption.fontSize.value.dp.toSp()
    }
    // The 78dp height matches the bar's minimum height, so items fill the bar. The tag ids come
    // from the resolved label string, so they follow the current language.
    NavigationBarItem(
        modifier = modifier
            .height(78.dp)
            .testTagged("bottom_nav:" + toIdentifier(stringResource(item.type.title)) + "_btn_id"),
        selected = item.selected,
        colors = NavigationBarItemDefaults.colors(indicatorColor = AppTheme.colors.surface),
        onClick = { item.invokeSelectedAction() },
        icon = {
            Box(contentAlignment = Alignment.Center) {
                EnumIconWithLabel(
                    item.type.icon,
                    tint = if (item.selected) AppTheme.colors.secondary else AppTheme.colors.onPrimary,
                )
                if (item.showBadge) {
                    // The Box centers the badge on the icon; the offset moves it 14dp right and
                    // 12dp up, toward the icon's top-right corner.
                    CountBadge(
                        Modifier
                            .testTagged("bottom_nav:" + toIdentifier(stringResource(item.type.title)) + "_badge_id")
                            .offset(x = 14.dp, y = (-12).dp),
                        item.badgeCount,
                        AppTheme.colors.primary,
                        false,
                    )
                }
            }
        },
        label = {
            Text(
                text = stringResource(item.type.title),
                style = AppTheme.typography.caption,
                color = if (item.selected) AppTheme.colors.secondary else AppTheme.colors.onPrimary,
                fontSize = labelFontSize,
                overflow = TextOverflow.Ellipsis,
                fontWeight = if (item.selected) FontWeight.Bold else null,
                maxLines = 1,
            )
        },
    )
}

/**
 * The launcher's bottom navigation bar. Fades in when shown and fades out while
 * shrinking when hidden.
 *
 * @param navItems The items shown in the bar, each in an equally weighted slot.
 * @param modifier The modifier to be applied to the bar.
 * @param visible Whether the bar is shown.
 */
@Composable
fun BottomNavBar(
    navItems: List<BottomNavItem>,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // Only the exit shrinks, so the space collapses as the bar fades out. On enter the bar takes
    // its full height at once and only fades in. The IntSize threshold ends the spring once the
    // size is within a pixel of its target.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut() + shrinkVertically(
            spring(stiffness = Spring.StiffnessHigh, visibilityThreshold = IntSize.VisibilityThreshold)
        ),
    ) {
        // Box stacks its children at the top-start, so the divider is drawn over the bar's top
        // edge rather than below it.
        Box {
            // The bar has zero elevation, so the divider is the only visible edge.
            BottomNavigation(
                modifier = Modifier.heightIn(min = 78.dp),
                backgroundColor = AppTheme.colors.primary,
                elevation = 0.dp,
            ) {
                for (item in navItems) {
                    // Equal weights give every item the same share of the width. An empty list
                    // leaves an empty bar.
                    BottomNavItem(item, Modifier.weight(1f))
                }
            }
            Divider(color = ThemeAccessors.localColorScheme.gray03)
        }
    }
}

/** A label as a test-tag fragment: "My Loans" -> "my_loans". */
private fun toIdentifier(label: String): String = label.trim().lowercase().replace(' ', '_')
