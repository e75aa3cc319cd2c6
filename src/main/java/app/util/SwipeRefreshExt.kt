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
