package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R.color as StringIds

/**
 *
 * Update color scheme of [SwipeRefreshLayout].
 * Usage: `swiperefresh.applyColorScheme()`.
 *
 */
fun SwipeRefreshLayout.applyColorScheme() = setColorSchemeResources(
    StringIds.refreshSpinnerFirst,
    StringIds.refreshSpinnerSecond,
    StringIds.refreshSpinnerThird,
    StringIds.refreshSpinnerFourth,
)

/** The same helper, called as SwipeRefreshExt.applyColorScheme(layout). */
object SwipeRefreshExt {
    fun applyColorScheme(layout: SwipeRefreshLayout) = layout.applyColorScheme()
}
