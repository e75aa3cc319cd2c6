/*
 * Describes one bottom navigation entry and routes a tap to its select or reselect callback.
 */
package app.ui2

import app.bridge2.MenuItemType as NavItemType

data class BottomNavItem(
    val type: NavItemType,
    val selected: Boolean = false,
    val showBadge: Boolean = false,
    val badgeCount: Int? = null,
    private val onReselect: () -> Unit = {  },
    private val onSelect: () -> Unit = {  },
) {
    // Both callbacks default to no-ops, so unset handlers ignore taps.
    fun invokeSelectedAction() {
        if (selected) {
            onReselect()
        } else {
            onSelect()
        }
    }
}
