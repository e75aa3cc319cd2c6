package com.ralmetia.snui.demo

/**
 * Data class holding the toolbar configuration used by the demo
 */
data class DemoToolbar(
    val title: String?,
    val subtitle: String? = null,
    val notificationCount: Int = 0,
    val navigationIcon: DemoToolbar.NavigationIcon? = NavigationIcon.Back,
    val showActions: Boolean = false,
    val showAvatar: Boolean = false,
    val showCenterContent: Boolean = false
) {
    /**
     * Navigation icon types for demo
     */
    enum class NavigationIcon {

        /**
         * Menu navigation icon.
         */
        Menu,

        /**
         * Back arrow navigation icon.
         */
        Back,

        /**
         * Exit navigation icon.
         */
        Exit
    }
}
