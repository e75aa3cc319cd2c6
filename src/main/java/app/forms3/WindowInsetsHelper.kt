package app.forms3

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets as ComposeWindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.network.ConnectivityMonitor

/**
 * Hides system bars for full-screen experience. Uses the WindowInsetsController on API 30+ and
 * the legacy system UI flags on older versions.
 */
fun Context.hideSystemBars() {
    // windowInsetsController on a View exists only from API 30, so older versions fall back to the
    // deprecated flag. A context with no activity behind it makes either branch do nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Modern API for Android 11+ (API 30+)
        findActivity(this)?.window?.decorView?.windowInsetsController?.hide(WindowInsets.Type.systemBars())
    } else {
        // Deprecated API for older versions
        @Suppress("DEPRECATION")
        findActivity(this)?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

/**
 * Modifier extension to add system bars padding with background color.
 */
@Composable
fun Modifier.systemBarsPaddingWithColor(
    color: Color = ThemeAccessors.localColorScheme.background,
): Modifier {
    // The background comes before the padding, so the color also fills the inset area under the
    // bars. Swapping the two would leave the bars uncolored.
    return this.background(color).systemBarsPadding()
}

/**
 * Modifier extension to add status bars padding with background color.
 */
@Composable
fun Modifier.statusBarPaddingWithColor(
    color: Color = ThemeAccessors.localColorScheme.background,
): Modifier {
    // The background goes first so the color reaches under the status bar as well.
    return this.background(color).statusBarsPadding()
}

/**
 * Modifier extension to add keyboard (IME) padding with background color.
 */
@Composable
fun Modifier.imePaddingWithColor(
    color: Color = ThemeAccessors.localColorScheme.background,
): Modifier {
    // The background goes first so the color also fills the space above the keyboard.
    return this.background(color).imePadding()
}

/**
 * Modifier extension to add navigation bar padding with background color.
 */
@Composable
fun Modifier.navBarPaddingWithColor(
    color: Color = ThemeAccessors.localColorScheme.background,
): Modifier {
    // The background goes first so the color reaches under the navigation bar as well.
    return this.background(color).navigationBarsPadding()
}

/**
 * Composable state for network connectivity, starting as available.
 */
@Composable
fun rememberConnectivityState() =
    ConnectivityMonitor(LocalContext.current).observeStatus().collectAsState(ConnectivityMonitor.ConnectivityStatus.Available)

/** Composable state that is true while the bottom window inset is greater than zero. */
@Composable
fun rememberLargeScreenState() =
    rememberUpdatedState(
        newValue = ComposeWindowInsets.ime.getBottom(LocalDensity.current) > 0
    )

/**
 * Enables edge-to-edge display for the status bar of the activity behind this context.
 *
 * @param enable Whether to enable or disable edge-to-edge mode
 * @return Unit if an activity was found, null otherwise
 */
fun Context.enableEdgeToEdge(enable: Boolean = true): Unit? =
    findActivity(this)?.let { activity -> activity.setEdgeToEdge(enable) }

/**
 * Sets the edge-to-edge status bar style on this activity.
 *
 * @param enable Whether to enable or disable edge-to-edge mode
 */
fun ComponentActivity.setEdgeToEdge(enable: Boolean) {
    // Both branches call enableEdgeToEdge. The flag only picks the status bar style, and the
    // navigation bar keeps the default style.
    if (enable) {
        // auto with 0 scrims gives a transparent bar in both modes, and its icons follow the
        // system light or dark setting.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(0, 0))
    } else {
        // dark keeps light status bar icons whatever the system mode is.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(0))
    }
}

/**
 * Enables edge-to-edge display with custom status bar scrim colors.
 *
 * @param lightScrim Status bar scrim color used in light mode (ARGB format)
 * @param darkScrim Status bar scrim color used in dark mode (ARGB format)
 */
fun ComponentActivity.setEdgeToEdgeScrims(
    lightScrim: Int = ColorTokens.white.toArgb(),
    darkScrim: Int = 0,
) {
    // Only the status bar gets these scrims. The navigation bar keeps the default style of
    // enableEdgeToEdge.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(lightScrim, darkScrim),
    )
}

/**
 * Applies the same edge-to-edge style to both the status and navigation bars of this activity.
 *
 * @param enable Whether to enable or disable edge-to-edge mode
 */
fun ComponentActivity.setEdgeToEdgeAllBars(enable: Boolean = true) {
    // One style object is shared by both bars, so the two can never differ here.
    val style = if (enable) SystemBarStyle.auto(0, 0) else SystemBarStyle.dark(0)
    enableEdgeToEdge(statusBarStyle = style, navigationBarStyle = style)
}

/**
 * Enables or disables edge-to-edge separately for the status and navigation bars of the
 * activity behind this context.
 *
 * @return Unit if an activity was found, null otherwise
 */
fun Context.enableEdgeToEdgeBars(statusBars: Boolean, navigationBars: Boolean): Unit? =
    findActivity(this)?.let { activity -> activity.setEdgeToEdgeBars(statusBars, navigationBars) }

/**
 * Enables or disables edge-to-edge separately for the status and navigation bars.
 */
fun ComponentActivity.setEdgeToEdgeBars(statusBars: Boolean, navigationBars: Boolean) {
    // Each bar picks its style on its own, so one bar can follow the system mode while the other
    // stays dark.
    enableEdgeToEdge(
        statusBarStyle = if (statusBars) SystemBarStyle.auto(0, 0) else SystemBarStyle.dark(0),
        navigationBarStyle = if (navigationBars) SystemBarStyle.auto(0, 0) else SystemBarStyle.dark(0),
    )
}

/**
 * Enables edge-to-edge with the same scrim colors for both status and navigation bars.
 *
 * @param lightScrim Scrim color used in light mode
 * @param darkScrim Scrim color used in dark mode
 */
fun ComponentActivity.setEdgeToEdgeStyle(
    lightScrim: Int = ColorTokens.white.toArgb(),
    darkScrim: Int = 0,
) {
    // Both bars get identical light and dark scrims.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(lightScrim, darkScrim),
        navigationBarStyle =
            SystemBarStyle.auto(lightScrim, darkScrim),
    )
}

/**
 * Applies the system bar insets as top and bottom margins of this view.
 */
fun View.applyInsetMargins() {
    // A view holds one such listener, so this replaces any listener already set on it.
    ViewCompat.setOnApplyWindowInsetsListener(this, ::applyInsetMarginsTo)
}

/**
 * Applies WindowInsets to view margins and consumes them.
 * The view's layout params must be MarginLayoutParams.
 */
private fun applyInsetMarginsTo(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    // Apply insets as margins so content doesn't overlap with system bars
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    // Throws ClassCastException if the parent gave layout params without margins.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // Only top and bottom are set, and left and right margins are left as they were.
    params.topMargin = insets.top
    params.bottomMargin = insets.bottom
    // Assigning the params back triggers a layout pass, so the new margins take effect.
    view.layoutParams = params
    // The insets are consumed so children do not apply the same system bar space again.
    return WindowInsetsCompat.CONSUMED
}

/**
 * Shows system bars (status bar and navigation bar). Uses the WindowInsetsController on API 30+
 * and the legacy system UI flags on older versions.
 */
fun Context.showSystemBars() {
    // Same API split as hideSystemBars, with the same no-op when no activity is found.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Modern approach for API 30+ (Android 11+)
        findActivity(this)?.window?.decorView?.windowInsetsController?.show(WindowInsets.Type.systemBars())
    } else {
        // Deprecated approach for older versions
        @Suppress("DEPRECATION")
        findActivity(this)?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

/**
 * Applies the same edge-to-edge style to both bars of the activity behind this context.
 *
 * @param enable Whether to enable or disable edge-to-edge
 * @return Unit if an activity was found, null otherwise
 */
fun Context.enableEdgeToEdgeAllBars(enable: Boolean = true): Unit? =
    findActivity(this)?.let { activity ->
        activity.setEdgeToEdgeAllBars(enable)
    }

/**
 * Finds the Activity from the context, traversing through ContextWrapper if necessary.
 *
 * @param context The context to find the Activity from
 * @return The Activity if found, null otherwise
 */
private fun findActivity(context: Context): ComponentActivity? = when (context) {
    is ComponentActivity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

/**
 * Enables edge-to-edge with the status bar scrims of setEdgeToEdgeScrims on the activity behind
 * this context.
 *
 * @return Unit if an activity was found, null otherwise
 */
fun Context.enableEdgeToEdgeScrims(): Unit? =
    findActivity(this)?.let { activity -> activity.setEdgeToEdgeScrims() }

/** The edge-to-edge helpers, called as WindowInsetsHelper.name(context, ...). */
object WindowInsetsHelper {
    /** [Context.enableEdgeToEdge] on [context]: false keeps the status bar's icons light. */
    fun enableEdgeToEdge(context: Context, enable: Boolean): Unit? = context.enableEdgeToEdge(enable)
}
