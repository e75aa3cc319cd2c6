package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R.color as ColorIds

/**
 *
 * Update color scheme of [SwipeRefreshLayout].
 * Usage: `swiperefresh.applyColorScheme()`.
 *
 */
fun SwipeRefreshLayout.applyColorScheme() = setColorSchemeResources(
    ColorIds.refreshSpinnerFirst,
    ColorIds.refreshSpinnerSecond,
    ColorIds.refreshSpinnerThird,
    ColorIds.refreshSpinnerFourth,
)

/** The same helper, called as SwipeRefreshExt.applyColorScheme(layout). */
object SwipeRefreshExt {
    fun applyColorScheme(layout: SwipeRefreshLayout) = layout.applyColorScheme()
}
