/*
 * Turns the provider's untyped list into the bottom bar. Every entry that is not a BottomNavItem
 * is dropped, so a mixed list needs no cast.
 */
package borrower.dashboard.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.BottomNavBar as BottomNavigation
import app.ui2.BottomNavItem
import app.forms3.navBarPaddingWithColor

@Composable
internal fun ScaffoldListContent(bottomNavListStateProvider: () -> List<*>) {
    BottomNavigation(
        bottomNavListStateProvider().filterIsInstance<BottomNavItem>(),
        modifier = Modifier.navBarPaddingWithColor()
    )
}
