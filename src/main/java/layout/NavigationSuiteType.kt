package layout

import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType

/**
 * The navigation suite of a screen with bottom navigation items (the calculator's): a navigation
 * rail on a large screen, otherwise what Material picks for the window.
 */
fun navigationSuiteTypeFor(adaptiveInfo: WindowAdaptiveInfo, isLarge: Boolean): NavigationSuiteType =
    if (isLarge) NavigationSuiteType.NavigationRail
    else NavigationSuiteScaffoldDefaults.calculateFromAdaptiveInfo(adaptiveInfo)
